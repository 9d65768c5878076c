import hsplet.Context;
import hsplet.FlagObject;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import org.yi.jdstroy.elona.ElonaSymbols;

/**
 * Stand-in for the game's compiled class: it keeps the context, holds the game variables with plain
 * values and sends each label to its subroutine. The game's own subroutines are not rebuilt.
 */
public abstract class start extends ElonaSymbols {
	public final Context context;
	public final Operand language = Scalar.fromValue(0);
	public final Operand fontNameJp = Scalar.fromValue("Gothic");
	public final Operand fontNameEn = Scalar.fromValue("Arial");
	public final Operand fontSizeBase = Scalar.fromValue(0);
	public final Operand curIndex = Scalar.fromValue(0);
	public final Operand prevGsel = Scalar.fromValue(0);
	public final Operand index = Scalar.fromValue(0);
	public final Operand zoomX = Scalar.fromValue(800);
	public final Operand zoomY = Scalar.fromValue(600);
	public final Operand baseX = Scalar.fromValue(0);
	public final Operand posY = Scalar.fromValue(0);
	public final Operand noteBuf = Scalar.fromValue("");
	public final Operand newRank = Scalar.fromValue(0);
	public final Operand noteVal = new Operand(40, 1, "");
	public final Operand gtTarget = Scalar.fromValue(48);
	/** x, y, w, h of each sprite id in window 5: 100 cells of 96 px a row, below y 1056. */
	public final Operand gfxBuffers = new Operand(4, 10000, 96);
	/** r, g, b of each colour index. */
	public final Operand colorTable = new Operand(3, 30, 128);

	public start(Context C) {
		context = C;
		filterN = new Operand(5, 1, "");
		filterMax = Scalar.fromValue(0);
		for (int c = 0; c < 10000; c++) {
			gfxBuffers.assign(gfxBuffers.getIndex(0, c), Scalar.fromValue(c % 100 * 96), 0);
			gfxBuffers.assign(gfxBuffers.getIndex(1, c), Scalar.fromValue(1056 + c / 100 * 96), 0);
		}
		for (int i = 0; i < 30; i++) {
			colorTable.assign(colorTable.getIndex(0, i), Scalar.fromValue(i * 8), 0);
			colorTable.assign(colorTable.getIndex(1, i), Scalar.fromValue(255 - i * 8), 0);
		}
		C.program = this::run;
	}

	/** Sends a label to its subroutine. */
	protected FlagObject run(int label) {
		switch (label) {
		case 45:
			return m8(label);
		case 46:
			return m9(label);
		case 239:
			return m202(label);
		case 343:
			return m305(label);
		case 985:
			return m933(label);
		default:
			throw new IllegalArgumentException("no label " + label);
		}
	}

	protected abstract FlagObject m8(int calledLabel);

	protected abstract FlagObject m9(int calledLabel);

	protected abstract FlagObject m202(int calledLabel);

	protected abstract FlagObject m305(int calledLabel);

	protected abstract FlagObject m933(int calledLabel);
}
