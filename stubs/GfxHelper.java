import hsplet.Context;
import hsplet.variable.Operand;

/**
 * Stand-in, part of the renderer: the colour filter on the staged picture. It prints its arguments.
 */
public class GfxHelper {
	public static void gfini(Context context, Operand w, int wIndex, Operand h, int hIndex) {
		System.out.println("gfini " + w.toInt(wIndex) + "," + h.toInt(hIndex));
	}

	public static void gfdec2(int r, int g, int b) {
		System.out.println("gfdec2 " + r + "," + g + "," + b);
	}
}
