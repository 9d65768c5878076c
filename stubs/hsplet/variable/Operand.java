/*
 * Any element can be assigned any index without a size check, and the array never grows, unlike
 * HSP arrays, which extend themselves on assignment past their end.
 */
package hsplet.variable;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the runtime's variable: an array of ints or strings whose first index runs fastest.
 */
public class Operand {
	private static final Pattern leadingInt = Pattern.compile("^-?\\d+");

	private final Object[] values;
	private final int width;

	public Operand(int width, int height, Object fill) {
		this.width = width;
		values = new Object[width * height];
		Arrays.fill(values, fill);
	}

	Object get(int i) {
		return values[i];
	}

	public int getIndex(int x, int y) {
		return y * width + x;
	}

	public int toInt() {
		return toInt(0);
	}

	/** A string reads as its leading digits, as HSP does. */
	public int toInt(int i) {
		Object v = get(i);
		if (v instanceof Integer) {
			return (Integer) v;
		}
		Matcher m = leadingInt.matcher((String) v);
		return m.find() ? Integer.parseInt(m.group()) : 0;
	}

	public String toString(int i) {
		return String.valueOf(get(i));
	}

	public Operand dup(int i) {
		return Scalar.fromValue(get(i));
	}

	public void assign(int value) {
		values[0] = value;
	}

	public void assign(int i, String value) {
		values[i] = value;
	}

	public void assign(int i, Operand src, int srcIndex) {
		values[i] = src.get(srcIndex);
	}

	public void inc() {
		values[0] = toInt(0) + 1;
	}

	public Operand div(int i, Operand o, int oi) {
		return Scalar.fromValue(toInt(i) / o.toInt(oi));
	}

	public Operand gt(int i, Operand o, int oi) {
		return Scalar.fromValue(toInt(i) > o.toInt(oi) ? 1 : 0);
	}
}
