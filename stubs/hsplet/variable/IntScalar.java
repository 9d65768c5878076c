package hsplet.variable;

/**
 * Stand-in for the runtime's int system variables (cnt, strsize), read and set through value.
 */
public class IntScalar extends Operand {
	public int value;

	public IntScalar() {
		super(1, 1, 0);
	}

	@Override
	Object get(int i) {
		return value;
	}

	@Override
	public void assign(int value) {
		this.value = value;
	}
}
