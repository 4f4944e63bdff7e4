// Stand-in for Minecraft's FontRenderer (java.awt text into the host image, widths and wrapping); not the mod's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import standin.Canvas;

public class FontRenderer {
    public int func_238405_a_(MatrixStack stack, String text, float x, float y, int color) {
        return Canvas.text(stack, text, x, y, color, true);
    }

    public int func_238421_b_(MatrixStack stack, String text, float x, float y, int color) {
        return Canvas.text(stack, text, x, y, color, false);
    }

    public int func_243248_b(MatrixStack stack, ITextComponent text, float x, float y, int color) {
        return Canvas.text(stack, text.getString(), x, y, color, false);
    }

    public int func_243246_a(MatrixStack stack, ITextComponent text, float x, float y, int color) {
        return Canvas.text(stack, text.getString(), x, y, color, true);
    }

    public int func_238422_b_(MatrixStack stack, IReorderingProcessor line, float x, float y, int color) {
        return Canvas.text(stack, string(line), x, y, color, false);
    }

    public int func_78256_a(String text) { return Canvas.width(text); }

    public int func_238414_a_(ITextProperties text) { return Canvas.width(text.getString()); }

    /** Word-wraps to maxWidth pixels; explicit line breaks are kept. */
    public List<IReorderingProcessor> func_238425_b_(ITextProperties text, int maxWidth) {
        // Lines keep only the plain text from getString(), so colours and other styles of the
        // component are lost here, unlike Minecraft's wrapper, which keeps them.
        List<IReorderingProcessor> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (Canvas.width(joined) <= maxWidth) { line = joined; continue; }
                if (!line.isEmpty()) lines.add(line(line));
                line = word;
                while (Canvas.width(line) > maxWidth && line.length() > 1) { // a word wider than the line is cut
                    int cut = line.length() - 1;
                    while (cut > 1 && Canvas.width(line.substring(0, cut)) > maxWidth) cut--;
                    lines.add(line(line.substring(0, cut)));
                    line = line.substring(cut);
                }
            }
            lines.add(line(line));
        }
        return lines;
    }

    private static IReorderingProcessor line(String text) { return () -> text; }

    /** Host side: the plain text of a line (also used for tooltips). */
    public static String string(IReorderingProcessor line) { return line.standinText(); }
}
