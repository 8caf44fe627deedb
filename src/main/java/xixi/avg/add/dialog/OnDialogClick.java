package xixi.avg.add.dialog;

public interface OnDialogClick {
	/** type 0 press, 1 release. */
	void onclick(SimpleDialog dia, byte type);
}
