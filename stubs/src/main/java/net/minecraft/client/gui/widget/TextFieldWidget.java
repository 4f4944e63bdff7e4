// Stand-in for Minecraft's TextFieldWidget (focus on click, typing, backspace, left/right cursor, max length); not the mod's code.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
    private final FontRenderer font;
    private String text = "";
    private int cursor;
    private int maxLength = 32;
    private boolean background = true;
    private int color = 0xFFE0E0E0;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
        cursor = Math.min(cursor, text.length());
    }

    public void func_146185_a(boolean draw) { background = draw; }

    public void func_146193_g(int textColor) { color = textColor; }

    public String func_146179_b() { return text; }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        if (background) {
            func_238467_a_(stack, x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            func_238467_a_(stack, x, y, x + width, y + height, 0xFF000000);
        }
        int inner = background ? width - 8 : width;
        String shown = text;
        while (!shown.isEmpty() && font.func_78256_a(shown + "_") > inner) shown = shown.substring(1); // keep the end in view
        int tx = background ? x + 4 : x, ty = background ? y + (height - 8) / 2 : y;
        int end = font.func_238405_a_(stack, shown, tx, ty, color);
        int caret = end - font.func_78256_a(text.substring(cursor));
        if (focused && cursor == text.length()) font.func_238405_a_(stack, "_", end, ty, color);
        else if (focused) func_238467_a_(stack, caret, ty - 1, caret + 1, ty + 9, color);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // A click focuses the field but leaves the cursor where it was, while Minecraft's field
        // also moves the cursor to the clicked character.
        focused = standinOver(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (!focused) return false;
        // Only Left, Right and Backspace are handled; Delete, Home, End, selection and clipboard
        // shortcuts, which Minecraft's text field supports, return false here.
        if (keyCode == 263) cursor = Math.max(0, cursor - 1); // Left
        else if (keyCode == 262) cursor = Math.min(text.length(), cursor + 1); // Right
        else if (keyCode != 259) return false; // Backspace
        else if (cursor > 0) { text = text.substring(0, cursor - 1) + text.substring(cursor); cursor--; }
        return true;
    }

    @Override
    public boolean func_231042_a_(char character, int modifiers) {
        if (!focused || character < 32 || character == 127 || character == '\u00a7') return false;
        if (text.length() < maxLength) text = text.substring(0, cursor) + character + text.substring(cursor++);
        return true;
    }
}
