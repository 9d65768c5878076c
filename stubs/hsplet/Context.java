package hsplet;

import hsplet.variable.IntScalar;
import hsplet.variable.Operand;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.IntFunction;

/**
 * Stand-in for the runtime's context: the running code's labels, the current call's arguments,
 * repeat loops with cnt, strsize and the selected note.
 */
public class Context {
	public final IntScalar cnt = new IntScalar();
	public final IntScalar strsize = new IntScalar();
	/** Runs a label of the running code; set by the code when it starts. */
	public IntFunction<FlagObject> program;
	public Operand[] args = {};
	public Operand note;
	public int noteIndex;
	/** Each open loop: the outer cnt and the end. */
	private final Deque<int[]> loops = new ArrayDeque<>();

	/** By reference: a write lands in the caller's variable. */
	public Operand getArgument(int i) {
		return args[i];
	}

	public boolean startLoop(int count, int start) {
		if (count <= 0) {
			return false;
		}
		loops.push(new int[] { cnt.value, start + count });
		cnt.value = start;
		return true;
	}

	public boolean nextLoop() {
		if (++cnt.value < loops.peek()[1]) {
			return true;
		}
		endLoop();
		return false;
	}

	public void endLoop() {
		cnt.value = loops.pop()[0];
	}
}
