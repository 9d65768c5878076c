/*
 * Abstract access to filter count, filter strings and the slash-filter splitter.
 */
package org.yi.jdstroy.elona;

import hsplet.variable.Operand;

public abstract class ElonaSymbols {
	public Operand filterMax;
	public Operand filterN;

	public abstract void fltn(String str);
}
