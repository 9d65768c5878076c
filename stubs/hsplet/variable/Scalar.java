package hsplet.variable;

/**
 * Stand-in for the runtime's one-element variables.
 */
public class Scalar {
	/** A one-element variable holding an Integer or a String. */
	public static Operand fromValue(Object value) {
		return new Operand(1, 1, value);
	}
}
