package hsplet.function;

import hsplet.Context;
import hsplet.FlagObject;
import hsplet.variable.Operand;

/**
 * Stand-in for the runtime's subroutine call.
 */
public class ProgramCommand {
	/** Runs label with args, then gives the caller's arguments back. */
	public static FlagObject call(Operand[] args, Context context, int label) {
		Operand[] callers = context.args;
		context.args = args;
		try {
			return context.program.apply(label);
		} finally {
			context.args = callers;
		}
	}
}
