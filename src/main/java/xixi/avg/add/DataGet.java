/*
 * Reads one chapter file in 512-byte steps, keeping the stream, byte buffer, byte count and
 * finished lines as static state shared by both methods. When the stream ends, the buffer is split
 * into lines and the stream is closed. getLevel calls getData until that chapter's lines exist,
 * then filters them.
 */
package xixi.avg.add;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

/**
 * 读取章节的关卡数据 assets/data/mapN.txt (N = 章节 1..4), 一次读一块, 以便载入条显示进度.
 */
public class DataGet {
	private static int chapter;
	private static InputStream in;
	private static ByteArrayOutputStream buf;
	private static int read;
	/** 已读完的章节文件的行, 读取中为null */
	private static String[] lines;

	/**
	 * 读下一块, 返回读取进度 0..1; 读完后(同一章节)一直返回1. 换章节时重新开始读.
	 */
	public static float getData(int ch) {
		try {
			// Restarts on a new chapter or before anything has begun; the first call has chapter
			// 0, with lines and in both null.
			if (ch != chapter || lines == null && in == null) {
				if (in != null)
					in.close();
				chapter = ch;
				lines = null;
				read = 0;
				buf = new ByteArrayOutputStream();
				in = AAndroidLibgdxActivity.context.getAssets().open("data/map" + ch + ".txt");
			}
			if (lines != null)
				return 1;
			byte[] b = new byte[512];
			int n = in.read(b);
			if (n < 0) {
				in.close();
				in = null;
				// Split on "\n" only; getLevel's trim removes any trailing "\r".
				lines = buf.toString("UTF-8").split("\n");
				return 1;
			}
			buf.write(b, 0, n);
			read += n;
			// Progress uses available() as the estimate of what is left; for example 512 read with
			// 1536 available gives 0.25.
			return read * 1f / (read + in.available());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 关卡 level (1..31) 的数据行: "L level" 之后到下一个 "L" 之前 */
	public static ArrayList<String> getLevel(int level) {
		// Ten levels per chapter: levels 1 to 10 map to chapter 1, level 11 to chapter 2, and
		// level 31 to chapter 4.
		int ch = (level - 1) / 10 + 1;
		while (lines == null || chapter != ch)
			getData(ch);
		ArrayList<String> l = new ArrayList<String>();
		boolean inLevel = false;
		for (String s : lines) {
			String[] t = s.trim().split("\\s+");
			if (t[0].equals("L"))
				inLevel = Integer.parseInt(t[1]) == level;
			else if (inLevel)
				l.add(s.trim());
		}
		return l;
	}
}
