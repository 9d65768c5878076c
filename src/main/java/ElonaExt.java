/*
 * Adds helpers on top of the generated `start` class: language-dependent text and fonts, English
 * ordinal ranks, splitting delimited strings into arrays, preparing a character picture in an
 * off-screen buffer, drawing the rankings screen, and splitting slash-separated filters. They
 * share inherited state such as `language`, `gfxBuffers`, `noteBuf`, `noteVal` and
 * `context.cnt`/`strsize`. `m933` reads four note lines per ranking entry and uses `csvsortExt` to
 * split the score line. It calls `chara_preparePic_label` for each entry before `grotate` copies
 * from the `selChr` buffer at y 960.
 */
import hsplet.Context;
import hsplet.FlagObject;
import hsplet.function.BasicCommand;
import hsplet.function.BasicFunction;
import hsplet.function.GuiCommand;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;

public class ElonaExt extends start {
	//-------------------------------------------------------------------

	protected static final Operand zeroOpe = Scalar.fromValue(0);
	/**
	 * Written into each array slot before `getstr`, so a slot left unfilled never keeps a stale
	 * value.
	 */
	protected static final Operand emptyStringOpe = Scalar.fromValue("");

	//-------------------------------------------------------------------

	public static final int maxBonesInt = 80;
	/**
	 * Upper bound on the fields taken from one delimited string by `m202` and `csvsortExt`.
	 */
	public static final int maxCsvInt = 40;

	/**
	 * Buffer where character pictures are composed at y 960 and later read by `grotate`.
	 */
	public static final int selChr = 5;

	/**
	 * Label ids for `ProgramCommand.call`; in this class only `chara_preparePic_label` is called.
	 */
	protected static final int lang_label = 45;
	protected static final int cnvRank_label = 46;
	protected static final int csvsort_label = 239;
	protected static final int chara_preparePic_label = 343;
	protected static final int dead_draw_label = 985;

	//-------------------------------------------------------------------

	public ElonaExt(Context C) {
		super(C);
		System.out.println("Called ElonaExt Constructor");
	}

	//-------------------------------------------------------------------

	protected void fontSize(int size, int style) {
		// The font size shrinks by twice `fontSizeBase`: size 14 with base 1 gives 12.
		GuiCommand.font(context,
				langExt(fontNameJp.toString(0), fontNameEn.toString(0)),
				Scalar.fromValue(size - fontSizeBase.toInt(0) * 2),
				style,
				0);
	}

	//-------------------------------------------------------------------

	protected FlagObject m8(int calledLabel) {
		// Language 0 returns argument 1, any other language returns argument 0.
		int isEnglish = (language.toInt(0) == 0 ? 1 : 0);
		return FlagObject.getFO(context.getArgument(isEnglish).dup(0));
	}

	protected String langExt(String A, String B) {
		// A nonzero language yields `A`, zero yields `B`.
		return (language.toInt(0) != 0) ? A : B;
	}

	protected FlagObject m9(int calledLabel) {
		Operand value = context.getArgument(0);

		if (language.toInt(0) != 0) {
			return FlagObject.getFlagObject(value.toString(0));
		}

		int valueInt = value.toInt(0);
		// 22 gives "22nd"; 11, 12 and 13 are excluded so they fall through to "th".
		if ((valueInt % 10) == 1 && valueInt != 11) {
			return FlagObject.getFlagObject(value.toString(0) + "st");
		}
		if ((valueInt % 10) == 2 && valueInt != 12) {
			return FlagObject.getFlagObject(value.toString(0) + "nd");
		}
		if ((valueInt % 10) == 3 && valueInt != 13) {
			return FlagObject.getFlagObject(value.toString(0) + "rd");
		}
		return FlagObject.getFlagObject(value.toString(0) + "th");
	}

	protected String cnvRankExt(int value) {
		if (language.toInt(0) != 0) {
			// A nonzero language returns the bare number; callers append their own suffix.
			return value + "";
		}

		if ((value % 10) == 1 && value != 11) {
			return value + "st";
		}
		if ((value % 10) == 2 && value != 12) {
			return value + "nd";
		}
		if ((value % 10) == 3 && value != 13) {
			return value + "rd";
		}

		return value + "th";
	}

	/**
	 * Splits argument 1 into array argument 0 on the character code in argument 2, one field per
	 * loop count, advancing `p` by each read's `strsize`.
	 */
	protected FlagObject m202(int calledLabel) {
		int p = 0;
		Operand array = context.getArgument(0);
		Operand string = context.getArgument(1);
		int separator = context.getArgument(2).toInt(0);
		
		if (context.startLoop(maxCsvInt, 0)) {
			do {
				// Clearing first means a field past the end of the string stays empty.
				array.assign(context.cnt.value, emptyStringOpe, 0);
				BasicCommand.getstr(context,
						array, context.cnt.toInt(), string, 0, p, separator);
				// A zero-length read means the string is used up; `endLoop` runs before `break` so
				// the loop started by `startLoop` is closed.
				if (context.strsize.toInt(0) == 0) {
					p = context.cnt.value;
					context.endLoop();
					break;
				}
				p += context.strsize.value;
			} while (context.nextLoop());
		}

		return FlagObject.getFlagObject();
	}

	/**
	 * Same split as `m202` but with a plain Java loop, so `context.cnt` is left untouched;
	 * `stringOffset` selects the source element.
	 */
	protected void csvsortExt(Operand array, Operand string, int stringOffset, int separator) {
		int startOffset = 0;

		for (int i = 0; i < maxCsvInt; i += 1) {
			array.assign(i, emptyStringOpe, 0);
			BasicCommand.getstr(context,
					array, i, string, stringOffset, startOffset, separator);

			if (context.strsize.toInt(0) == 0) {
				break;
			}

			startOffset += context.strsize.value;
		}
	}

	protected FlagObject m305(int calledLabel) {
		int c = context.getArgument(0).toInt(0);
		int index;

		{
			int a = context.getArgument(1).toInt(0);
			// without an explicit index, derive it from the id
			if (a == 0) {
				// For example, id 2345 gives index 2.
				index = c / 1000;
			} else {
				index = a;
			}
		}
		curIndex.assign(index);

		// Clears a box at y 960 sized by `gfxBuffers` rows 2 and 3 of `c`, then copies from
		// `selChr` at the source position in rows 0 and 1. The copy is tinted with `colorTable`
		// column `index`, and the selection returns to `prevGsel`.
		GuiCommand.gsel(context, selChr, 0);
		GuiCommand.color(context, 0, 0, 0);
		GuiCommand.boxf(context, 0, 960, gfxBuffers, gfxBuffers.getIndex(2, c), Scalar.fromValue(gfxBuffers.toInt(gfxBuffers.getIndex(3, c)) + 960), 0);
		GuiCommand.pos(context, zeroOpe, 0, Scalar.fromValue(960), 0);
		GuiCommand.gcopy(context, selChr, gfxBuffers.toInt(gfxBuffers.getIndex(0, c)), gfxBuffers.toInt(gfxBuffers.getIndex(1, c)), gfxBuffers, gfxBuffers.getIndex(2, c), gfxBuffers, gfxBuffers.getIndex(3, c));
		GfxHelper.gfini(context, gfxBuffers, gfxBuffers.getIndex(2, c), gfxBuffers, gfxBuffers.getIndex(3, c));
		GfxHelper.gfdec2(colorTable.toInt(colorTable.getIndex(0, index)), colorTable.toInt(colorTable.getIndex(1, index)), colorTable.toInt(colorTable.getIndex(2, index)));
		GuiCommand.gsel(context, prevGsel.toInt(0), 0);

		return FlagObject.getFlagObject();
	}

	protected FlagObject m933(int calledLabel) {
		// Each ranking entry uses four note lines: `cnt*4` plus 1 is the name, plus 2 the info,
		// plus 3 a comma-separated score line.
		BasicCommand.notesel(context, noteBuf, 0);
		GuiCommand.redraw(context, zeroOpe, 0, 0, 0, null, 0, null, 0);
		GuiCommand.gmode(context, 0, 0, 0, 0);
		GuiCommand.pos(context, zeroOpe, 0, zeroOpe, 0);
		// Scales buffer 4 onto the 800x600 screen as the background.
		GuiCommand.gzoom(context, zoomX.toInt(0), zoomY.toInt(0), 4, 0, 0, Scalar.fromValue(800), 0, Scalar.fromValue(600), 0, 0);
		GuiCommand.gmode(context, 2, 0, 0, 0);
		{
			//Rankings layout and font
			baseX.assign(135);
			posY.assign(134);
			fontSize(14, 0);
			GuiCommand.color(context, 138, 131, 100);
		}
		//Rankings entry
		{
			// Shows up to 4 rows above the new rank; newRank 10 starts at row 6, newRank 2 clamps
			// to row 0, and the 8 rows end at the last slot.
			index.assign(newRank.toInt(0) - 4);
			if (index.toInt(0) >= maxBonesInt - 8) {
				index.assign(maxBonesInt - 8);
			}
			if (index.toInt(0) < 0) {
				index.assign(0);
			}
			// The loop count starts at the clamped row, so `cnt` is the 0-based rank shown as `cnt
			// + 1`.
			if (context.startLoop(8, index.toInt(0))) {
				do {
					String stringMessage;

					{
						index.assign(context.cnt.value * 4); //ranking index
						posY.assign(posY.toInt(0) + 46);
						// `newRank` is compared on the same 0-based scale as `cnt`.
						if (context.cnt.value == newRank.toInt(0)) {
							//new record mark
							stringMessage = "New!";
						} else {
							//ranking index
							stringMessage = " " + cnvRankExt(context.cnt.value + 1) + langExt("位", "");
						}
						GuiCommand.pos(context, Scalar.fromValue(baseX.toInt(0) - 80), 0, Scalar.fromValue(posY.toInt(0) + 10), 0);
						GuiCommand.color(context, 10, 10, 10);
						GuiCommand.mes(context, stringMessage);
						//player name
						if (index.toInt(0) >= BasicFunction.noteinfo(context, 0)) {
							stringMessage = "no entry";
						} else {
							BasicCommand.noteget(context, noteVal, 0, index.toInt(0) + 1);
							stringMessage = noteVal.toString(0);
						}
						GuiCommand.pos(context, baseX, 0, posY, 0);
						GuiCommand.color(context, 10, 10, 10);
						GuiCommand.mes(context, stringMessage);
						//player info
						if (index.toInt(0) < BasicFunction.noteinfo(context, 0)) {
							{
								BasicCommand.noteget(context, noteVal, 0, index.toInt(0) + 2);
								GuiCommand.pos(context, baseX, 0, Scalar.fromValue(posY.toInt(0) + 20), 0);
								GuiCommand.color(context, 10, 10, 10);
								GuiCommand.mes(context, noteVal.toString(0));
							}
							//player score
							{
								// The score line goes into element 10 and is split on comma (44)
								// into elements 0 onward: element 0 is shown as the score, and
								// element 1 supplies the character id.
								BasicCommand.noteget(context, noteVal, 10, index.toInt(0) + 3);
								csvsortExt(noteVal, noteVal, 10, 44);
								GuiCommand.pos(context, Scalar.fromValue(baseX.toInt(0) + 480), 0, Scalar.fromValue(posY.toInt(0) + 20), 0);
								GuiCommand.color(context, 10, 10, 10);
								GuiCommand.mes(context, noteVal.toString(0) + langExt("点", ""));
							}
							//player chara image
							{
								// Overwriting index here is harmless because each row first resets
								// it from cnt.
								index.assign(noteVal.toInt(1) % 1000);
								// Passes the character id modulo 1000 and 0 as the call's
								// arguments.
								ProgramCommand.call(new Operand[] { index.dup(0), zeroOpe }, context, chara_preparePic_label);
								GuiCommand.pos(context, Scalar.fromValue(baseX.toInt(0) - 22), 0, Scalar.fromValue(posY.toInt(0) + 12), 0);
								GuiCommand.gmode(context, 2, gfxBuffers.toInt(gfxBuffers.getIndex(2, index.toInt(0))), gfxBuffers.toInt(gfxBuffers.getIndex(3, index.toInt(0))), 0);
								// Width is halved when row 3 of `gfxBuffers` exceeds `gtTarget` (a
								// width of 96 draws at 48), and the height is `gtTarget`.
								GuiCommand.grotate(context, selChr, 0, 960, 0.0, gfxBuffers.div(gfxBuffers.getIndex(2, index.toInt(0)), Scalar.fromValue(1 + gfxBuffers.gt(gfxBuffers.getIndex(3, index.toInt(0)), gtTarget, 0).toInt(0)), 0), 0, gtTarget, 0);
							}
						}
					}
				} while (context.nextLoop());
			}
		}
		return FlagObject.getFlagObject();
	}

	//-------------------------------------------------------------------

	protected FlagObject m211(int calledLabel) {
		// Splits argument 0 into `filterN`.
		return filterNumbers(calledLabel);
	}

	/**
	 * Splits on '/' into at most five `filterN` entries, each wrapped in slashes ("12/34" gives
	 * "/12/" and "/34/"), counting them in `filterMax`.
	 */
	private void _fltn(Operand str, int stringOffset) {
		int p = 0;
		int i;

		filterMax.assign(0);
		for (i = 0; i < 5; i++) {
			// Leaves `context.cnt` at the last index tried.
			context.cnt.assign(i);
			// split on '/'
			BasicCommand.getstr(context, filterN, i, str, stringOffset, p, 47);
			if (context.strsize.toInt() == 0) {
				break;
			}

			filterN.assign(i, "/" + filterN.toString(i) + "/");
			p += context.strsize.toInt();
			filterMax.inc();
		}
	}

	public void fltn(String str) {
		_fltn(Scalar.fromValue(str), 0);
	}

	private FlagObject filterNumbers(int calledLabel) {
		_fltn(context.getArgument(0), 0);
		return FlagObject.getFlagObject();
	}

	//-------------------------------------------------------------------

}
