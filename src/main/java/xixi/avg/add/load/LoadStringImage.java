/*
 * paths, xs and ys are read at the same index, so xs and ys must be at least as long as paths.
 */
package xixi.avg.add.load;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/** 按路径读入一组贴图, 第i张放在 (xs[i], ys[i]) */
public class LoadStringImage {

	public static ImageGroup getTS(String[] paths, float[] xs, float[] ys) {
		TextTureSp[] t = new TextTureSp[paths.length];
		for (int i = 0; i < t.length; i++) {
			t[i] = new TextTureSp(Utils.getTosdcardImage(paths[i]), xs[i], ys[i]);
		}
		return new ImageGroup(t);
	}
}
