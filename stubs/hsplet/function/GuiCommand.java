/*
 * mes prints at the last pos but, unlike HSP, never moves the position down a line afterwards, and
 * redraw prints only its mode, ignoring the region arguments that HSP uses.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;

/**
 * Stand-in for the runtime's drawing commands, which are a renderer: nothing is drawn, and each
 * call prints one line of what it would draw. pos only moves the position.
 */
public class GuiCommand {
	private static int x;
	private static int y;

	private static void draw(String line) {
		System.out.println(line);
	}

	private static String at() {
		return " " + x + "," + y + " ";
	}

	public static void font(Context context, String name, Operand size, int sizeIndex, int style) {
		draw("font " + name + " " + size.toInt(sizeIndex) + " " + style);
	}

	public static void gsel(Context context, int id, int mode) {
		draw("gsel " + id + " " + mode);
	}

	public static void color(Context context, int r, int g, int b) {
		draw("color " + r + "," + g + "," + b);
	}

	public static void boxf(Context context, int x1, int y1, Operand x2, int x2Index, Operand y2, int y2Index) {
		draw("boxf " + x1 + "," + y1 + " " + x2.toInt(x2Index) + "," + y2.toInt(y2Index));
	}

	public static void pos(Context context, Operand px, int pxIndex, Operand py, int pyIndex) {
		x = px.toInt(pxIndex);
		y = py.toInt(pyIndex);
	}

	public static void gcopy(Context context, int id, int sx, int sy, Operand w, int wIndex, Operand h, int hIndex) {
		draw("gcopy" + at() + id + " " + sx + "," + sy + " " + w.toInt(wIndex) + "," + h.toInt(hIndex));
	}

	public static void redraw(Context context, Operand mode, int modeIndex, int px, int py, Operand w, int wIndex, Operand h, int hIndex) {
		draw("redraw " + mode.toInt(modeIndex));
	}

	public static void gmode(Context context, int mode, int w, int h, int alpha) {
		draw("gmode " + mode + " " + w + "," + h + " " + alpha);
	}

	public static void gzoom(Context context, int w, int h, int id, int sx, int sy, Operand sw, int swIndex, Operand sh, int shIndex, int mode) {
		draw("gzoom" + at() + w + "," + h + " " + id + " " + sx + "," + sy + " " + sw.toInt(swIndex) + "," + sh.toInt(shIndex) + " " + mode);
	}

	public static void mes(Context context, String text) {
		draw("mes" + at() + text);
	}

	public static void grotate(Context context, int id, int sx, int sy, double angle, Operand w, int wIndex, Operand h, int hIndex) {
		draw("grotate" + at() + id + " " + sx + "," + sy + " " + angle + " " + w.toInt(wIndex) + "," + h.toInt(hIndex));
	}
}
