/*
 * Saves and loads GameData by reflecting over its public fields into a Properties text file.
 * writeData and readData are static synchronized, so they share the class lock and never overlap.
 */
package xixi.avg.data.save;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

/**
 * 存档: 应用私有文件 gamedata, 纯文本 key=value (GameData 的公有字段, 数组以逗号分隔).
 */
public class GameSave {
	private static final String NAME = "gamedata";

	public static synchronized void writeData(GameData d) {
		Properties p = new Properties();
		try {
			for (Field f : GameData.class.getFields()) {
				Object v = f.get(d);
				// An int[] becomes a bare list with the brackets and spaces removed, so [1, 0, 0]
				// is saved as "1,0,0"; other values become text by string concatenation.
				String s = v instanceof int[] ? Arrays.toString((int[]) v).replaceAll("[\\[\\] ]", "") : "" + v;
				p.setProperty(f.getName(), s);
			}
			OutputStream out = AAndroidLibgdxActivity.context.openFileOutput(NAME, Context.MODE_PRIVATE);
			p.store(out, null);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 没有存档 (文件不存在或为空) 时为null; 缺少的键保持默认值 */
	public static synchronized GameData readData() {
		Properties p = new Properties();
		try {
			InputStream in = AAndroidLibgdxActivity.context.openFileInput(NAME);
			p.load(in);
			in.close();
		} catch (Exception e) {
			return null;
		}
		if (p.isEmpty()) return null;
		GameData d = new GameData();
		try {
			for (Field f : GameData.class.getFields()) {
				String s = p.getProperty(f.getName(), "").trim();
				// A missing or blank key leaves the field at its GameData default.
				if (s.length() == 0) continue;
				if (f.getType() == int.class) {
					f.setInt(d, Integer.parseInt(s));
				} else {
					// Fills the existing array in place: a shorter saved list leaves the rest at
					// their defaults, and extra values are ignored.
					int[] a = (int[]) f.get(d);
					String[] v = s.split(",");
					for (int i = 0; i < a.length && i < v.length; i++) {
						a[i] = Integer.parseInt(v[i].trim());
					}
				}
			}
		} catch (Exception e) {
			// A parse error ends the loop, and the partly filled object is still returned with the
			// remaining fields at their defaults.
			e.printStackTrace();
		}
		return d;
	}
}
