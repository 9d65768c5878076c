import hsplet.Context;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import java.nio.file.Files;
import java.nio.file.Path;
import org.yi.jdstroy.elona.ElonaSymbols;

/**
 * The example start, playing the game's part: it creates a Context and an ElonaExt, sets language
 * from the first argument and runs one job, calling its label as the game would.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		Context context = new Context();
		ElonaExt ext = new ElonaExt(context);
		ext.language.assign(Integer.parseInt(args[0]));
		switch (args[1]) {
		case "lang":
			System.out.println(call(context, ElonaExt.lang_label, args[2], args[3]).toString(0));
			break;
		case "rank":
			System.out.println(call(context, ElonaExt.cnvRank_label, Integer.parseInt(args[2])).toString(0));
			break;
		case "csv":
			Operand fields = new Operand(ElonaExt.maxCsvInt, 1, "");
			call(context, ElonaExt.csvsort_label, fields, args[2], (int) args[3].charAt(0));
			for (int i = 0; i < ElonaExt.maxCsvInt && !fields.toString(i).isEmpty(); i++) {
				System.out.println(fields.toString(i));
			}
			break;
		case "fltn":
			ElonaSymbols symbols = ext;
			symbols.fltn(args[2]);
			for (int i = 0; i < symbols.filterMax.toInt(0); i++) {
				System.out.println(symbols.filterN.toString(i));
			}
			System.out.println(symbols.filterMax.toInt(0));
			break;
		case "pic":
			call(context, ElonaExt.chara_preparePic_label, Integer.parseInt(args[2]), Integer.parseInt(args[3]));
			System.out.println("curIndex " + ext.curIndex.toInt(0));
			break;
		case "ranking":
			ext.noteBuf.assign(0, Files.readString(Path.of(args[2])));
			ext.newRank.assign(Integer.parseInt(args[3]));
			call(context, ElonaExt.dead_draw_label);
			break;
		default:
			throw new IllegalArgumentException("no job " + args[1]);
		}
	}

	/** Calls a label with these values, or variables, as its arguments; gives back what it returns. */
	static Operand call(Context context, int label, Object... values) {
		Operand[] args = new Operand[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = values[i] instanceof Operand ? (Operand) values[i] : Scalar.fromValue(values[i]);
		}
		return ProgramCommand.call(args, context, label).value;
	}
}
