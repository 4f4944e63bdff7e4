// Stand-in for Minecraft's AbstractGui (fills, gradients, lines, centred text into the host image); not the mod's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;
import standin.Canvas;

public abstract class AbstractGui {
    public static void func_238467_a_(MatrixStack stack, int x1, int y1, int x2, int y2, int color) {
        Canvas.fill(stack, x1, y1, x2, y2, color, color);
    }

    protected void func_238468_a_(MatrixStack stack, int x1, int y1, int x2, int y2, int top, int bottom) {
        Canvas.fill(stack, x1, y1, x2, y2, top, bottom);
    }

    protected void func_238465_a_(MatrixStack stack, int x1, int x2, int y, int color) {
        func_238467_a_(stack, Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    protected void func_238473_b_(MatrixStack stack, int x, int y1, int y2, int color) {
        func_238467_a_(stack, x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    public static void func_238472_a_(MatrixStack stack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.func_243246_a(stack, text, x - font.func_238414_a_(text) / 2, y, color);
    }

    public static void func_238471_a_(MatrixStack stack, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(stack, text, x - font.func_78256_a(text) / 2, y, color);
    }
}
