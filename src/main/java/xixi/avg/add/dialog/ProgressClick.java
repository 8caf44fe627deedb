package xixi.avg.add.dialog;

/** Slider callbacks; v is the new value 0..1. */
public interface ProgressClick {
	void up(int x, int y, float v);

	void move(int x, int y, float v);

	void down(int x, int y, float v);
}
