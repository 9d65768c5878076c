package hsplet;

import hsplet.variable.Operand;
import hsplet.variable.Scalar;

/**
 * Stand-in for what a subroutine hands back: value is its returned value, or null.
 */
public class FlagObject {
	public final Operand value;

	private FlagObject(Operand value) {
		this.value = value;
	}

	public static FlagObject getFO(Operand value) {
		return new FlagObject(value);
	}

	public static FlagObject getFlagObject(String value) {
		return getFO(Scalar.fromValue(value));
	}

	public static FlagObject getFlagObject() {
		return getFO(null);
	}
}
