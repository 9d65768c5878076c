package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;

/**
 * Stand-in for the runtime's string and note commands.
 */
public class BasicCommand {
	/**
	 * Stores the text from offset up to the separator or a line end; strsize is the characters
	 * consumed with the separator, 0 at the end of the text.
	 */
	public static void getstr(Context context, Operand dest, int destIndex, Operand src, int srcIndex, int offset, int separator) {
		String s = src.toString(srcIndex);
		int end = offset;
		while (end < s.length() && "\r\n".indexOf(s.charAt(end)) < 0 && s.charAt(end) != separator) {
			end++;
		}
		dest.assign(destIndex, s.substring(offset, end));
		int used = end - offset;
		if (end < s.length()) {
			used += s.startsWith("\r\n", end) ? 2 : 1;
		}
		context.strsize.value = used;
	}

	public static void notesel(Context context, Operand note, int noteIndex) {
		context.note = note;
		context.noteIndex = noteIndex;
	}

	/** Line n of the selected note, "" past its end. */
	public static void noteget(Context context, Operand dest, int destIndex, int n) {
		dest.assign(destIndex, context.note.toString(context.noteIndex).lines().skip(n).findFirst().orElse(""));
	}
}
