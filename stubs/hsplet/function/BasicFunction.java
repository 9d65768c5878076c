package hsplet.function;

import hsplet.Context;

/**
 * Stand-in for the runtime's note functions.
 */
public class BasicFunction {
	/** The number of lines of the selected note. */
	public static int noteinfo(Context context, int mode) {
		return (int) context.note.toString(context.noteIndex).lines().count();
	}
}
