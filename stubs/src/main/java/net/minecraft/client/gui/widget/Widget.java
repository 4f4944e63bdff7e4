// Stand-in for Minecraft's Widget (a box on a screen that gets mouse and key events); not the mod's code.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    protected final int x, y, width, height;
    protected final ITextComponent message;
    protected boolean focused;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
    }

    public boolean func_230999_j_() { return focused; }

    /** Host side: whether the point is on this widget. */
    public boolean standinOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Returns false for every click, whereas Minecraft's Widget treats a left click inside an
     * active, visible widget as handled.
     */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) { return false; }

    public boolean func_231048_c_(double mouseX, double mouseY, int button) { return false; }

    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean func_231043_a_(double mouseX, double mouseY, double amount) { return false; }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean func_231042_a_(char character, int modifiers) { return false; }
}
