/*
 * Callback pair: initBitmaps loads a screen's images, clean releases them.
 */
package xixi.avg.shop;

/** 由ThBitmapLoading回调: 载入与清理图片 */
public interface ThBitmapI {

	void initBitmaps();

	void clean();
}
