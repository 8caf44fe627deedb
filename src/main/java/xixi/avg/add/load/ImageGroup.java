/*
 * Holds the positioned textures that LoadStringImage.getTS builds for Loading1.Init.
 */
package xixi.avg.add.load;

import xixi.avg.sprite.TextTureSp;

/** 一组已读入并放好位置的贴图 (LoadStringImage.getTS 的结果) */
public class ImageGroup {
	public final TextTureSp[] images;

	public ImageGroup(TextTureSp[] images) {
		this.images = images;
	}
}
