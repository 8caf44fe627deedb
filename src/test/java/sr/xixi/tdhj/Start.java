/*
 * Runs the game under Robolectric from the command line. With no play file it waits for the main
 * menu and saves a screenshot; otherwise it replays each line of the file as a Host action. A save
 * given by property is copied in before the activity starts, so the game reads it at start.
 */
package sr.xixi.tdhj;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: mvn -q test -Dtest=Start [-Dplay=STEPS] [-Dsave=FILE]. Runs the game on a 1280x720
 * host and plays the steps of a text file, one a line ('#' starts a comment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Start {

	@Test
	public void play() throws Exception {
		String save = System.getProperty("save"), play = System.getProperty("play");
		if (save != null && !save.isEmpty()) Host.installSave(new File(save));
		Host h = new Host().start();
		if (play == null || play.isEmpty()) {
			// Up to 500 frames for the opening to give way to the menu (MsState 2), then 30 more
			// so the menu is drawn.
			for (int i = 0; i < 500 && MyScene.MsState != 2; i++) h.frames(1);
			h.frames(30);
			System.out.println("screenshot: " + h.shot("menu").getAbsolutePath());
			return;
		}
		for (String line : Files.readAllLines(new File(play).toPath())) {
			// Strips everything from '#', so "tap 466 231 # start" runs as "tap 466 231" and
			// comment-only lines are skipped.
			String s = line.replaceAll("#.*", "").trim();
			if (s.isEmpty()) continue;
			System.out.println("> " + s);
			String[] a = s.split("\\s+");
			switch (a[0]) {
			case "frames": h.frames(Integer.parseInt(a[1])); break;
			case "tap": h.tap(f(a[1]), f(a[2])); break;
			case "down": h.down(f(a[1]), f(a[2])); break;
			case "move": h.move(f(a[1]), f(a[2])); break;
			case "up": h.up(f(a[1]), f(a[2])); break;
			case "back": h.back(); break;
			case "pause": h.controller.pause(); break;
			case "resume": h.controller.resume(); break;
			case "restart": h.restart(); break;
			// Any word other than "ok" presses the negative button.
			case "dialog": h.dialog("ok".equals(a[1])); break;
			case "wait": h.waitMs(Long.parseLong(a[1])); break;
			case "shot": System.out.println("screenshot: " + h.shot(a[1]).getAbsolutePath()); break;
			// Unknown steps are printed and skipped, and play goes on.
			default: System.out.println("unknown step: " + s);
			}
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
