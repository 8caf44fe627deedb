/*
 * Callbacks a scene gives the canvas: drawing, logic, touch, keys, pause and resume.
 */
package sr.xixi.tdhj;

/** 场景: 由MyGameCanvas每帧调用 */
public interface MenuHelp {

	void draw(android.graphics.Canvas c);

	void deal();

	void touch(int x, int y, int point, byte type);

	void keyClick(int key);

	void onPause();

	void onResume();
}
