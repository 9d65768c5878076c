/*
 * Each test gets a fresh Context and ElonaExt, reaches a subroutine by its number through
 * Main.call (start.run sends 45, 46, 239, 343 and 985 to their subroutines), and checks either the
 * returned value or the lines that the drawing stubs print, which draw collects by swapping
 * System.out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hsplet.Context;
import hsplet.variable.Operand;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.yi.jdstroy.elona.ElonaSymbols;

/**
 * One test a job, each reached the way the game reaches it.
 */
public class ElonaExtTest {
	private final Context context = new Context();
	private final ElonaExt ext = new ElonaExt(context);

	private String call(int label, Object... values) {
		Operand value = Main.call(context, label, values);
		// A subroutine that returns no value hands back a null Operand, and this passes that on as
		// null.
		return value == null ? null : value.toString(0);
	}

	/** What the drawing stand-ins print during the call. */
	private String draw(int label, Object... values) {
		PrintStream out = System.out;
		ByteArrayOutputStream drawn = new ByteArrayOutputStream();
		// The swap is undone in finally, so a failing call cannot leave later output captured.
		System.setOut(new PrintStream(drawn));
		try {
			call(label, values);
		} finally {
			System.setOut(out);
		}
		return drawn.toString();
	}

	@Test
	public void langPicksFirstTextWhenLanguageIsSet() {
		ext.language.assign(1);
		// Label 45 returns its first text when language is 1 and its second when language is 0.
		assertEquals("A", call(45, "A", "B"));
		ext.language.assign(0);
		assertEquals("B", call(45, "A", "B"));
	}

	@Test
	public void rankOrdinals() {
		String ranks = "";
		for (int n : new int[] { 1, 2, 3, 4, 11, 12, 13, 22 }) {
			ranks += call(46, n) + " ";
		}
		// 11, 12 and 13 take "th" although they end in 1, 2 and 3, while 22 takes "nd".
		assertEquals("1st 2nd 3rd 4th 11th 12th 13th 22nd ", ranks);
		ext.language.assign(1);
		assertEquals("22", call(46, 22));
	}

	@Test
	public void csvSplitsAndEmptiesTheSlotAfter() {
		// The "x" fill proves that the slot after the last field is emptied: the four slots join
		// to "a b c ".
		Operand fields = new Operand(ElonaExt.maxCsvInt, 1, "x");
		call(239, fields, "a,b,c", 44);
		assertEquals("a b c ", fields.toString(0) + " " + fields.toString(1) + " " + fields.toString(2) + " " + fields.toString(3));
		call(239, fields, "", 44);
		assertEquals("", fields.toString(0));
	}

	@Test
	public void fltnWrapsAtMostFivePiecesAndCountsThisCall() {
		ElonaSymbols symbols = ext;
		// Six pieces go in but only five are kept, and filterMax counts the pieces of this call
		// only.
		symbols.fltn("1/2/3/4/5/6");
		assertEquals(5, ext.filterMax.toInt(0));
		assertEquals("/5/", ext.filterN.toString(4));
		symbols.fltn("c");
		assertEquals(1, ext.filterMax.toInt(0));
		assertEquals("/c/", ext.filterN.toString(0));
	}

	@Test
	public void picColourFromThousandsOrArgument() {
		ext.prevGsel.assign(3);
		// Sprite 2005 sits in cell 5 of row 20, so it is copied from 480,2976; its thousands
		// digit, 2, selects colour 2, which is 16,239,128. The selection then returns to prevGsel,
		// 3.
		String drawn = draw(343, 2005, 0);
		assertEquals(2, ext.curIndex.toInt(0));
		assertTrue(drawn.contains("gcopy 0,960 5 480,2976 96,96\ngfini 96,96\ngfdec2 16,239,128\ngsel 3 0\n"));
		// A nonzero second argument replaces the thousands digit: colour 7 is 56,199,128.
		assertTrue(draw(343, 2005, 7).contains("gfdec2 56,199,128\n"));
		assertEquals(7, ext.curIndex.toInt(0));
	}

	@Test
	public void rankingRowsFromTheNote() {
		ext.noteBuf.assign(0, "-\nAlice\nLv 3\n120,2005\n-\nBob\nLv 1\n80,7\n");
		ext.newRank.assign(2);
		String drawn = draw(985);
		// Each entry of the note takes four lines. Rows are 46 px apart (190, 236, 282, 328), so
		// 55,328 is the fourth row.
		for (String row : new String[] { "55,190  1st", "135,180 Alice", "135,200 Lv 3", "615,200 120", "135,226 Bob", "55,282 New!", "135,272 no entry", "55,328  4th" }) {
			assertTrue(row, drawn.contains("mes " + row + "\n"));
		}
		ext.newRank.assign(10);
		// The first rank shown moves with newRank: 10 starts the list at 7th, and 78 puts 80th on
		// the eighth row, at y 512.
		assertTrue(draw(985).contains("mes 55,190  7th\n"));
		ext.newRank.assign(78);
		assertTrue(draw(985).contains("mes 55,512  80th\n"));
	}
}
