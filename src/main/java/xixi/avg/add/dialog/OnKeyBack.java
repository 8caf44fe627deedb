package xixi.avg.add.dialog;

public interface OnKeyBack {
	/** The back key while dia is the top dialog. */
	boolean keyBack(SimpleDialog dia);
}
