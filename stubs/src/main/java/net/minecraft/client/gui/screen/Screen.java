// Stand-in for Minecraft's Screen (title, size, widgets, mouse/key routing, tooltips); not the mod's code.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    public int field_230708_k_;
    public int field_230709_l_;
    private final List<Widget> widgets = new ArrayList<>();
    private Widget focused;
    private boolean dragging;

    protected Screen(ITextComponent title) { field_230704_d_ = title; }

    /** Host side (displayGuiScreen): sets the window size and builds the widgets again. */
    public void standinInit(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        widgets.clear();
        focused = null;
        func_231160_c_();
    }

    public ITextComponent standinTitle() { return field_230704_d_; }

    protected void func_231160_c_() {
    }

    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : widgets) widget.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }

    public void func_231175_as__() { field_230706_i_.func_147108_a(null); }

    public boolean func_231177_au__() { return true; }

    protected <T extends Widget> T func_230480_a_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget widget : new ArrayList<>(widgets)) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                focused = widget;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        dragging = false;
        Widget widget = widgetAt(mouseX, mouseY);
        return widget != null && widget.func_231048_c_(mouseX, mouseY, button);
    }

    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean func_231043_a_(double mouseX, double mouseY, double amount) {
        Widget widget = widgetAt(mouseX, mouseY);
        return widget != null && widget.func_231043_a_(mouseX, mouseY, amount);
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Escape closes even if func_231177_au__ returns false, and Tab does not move focus;
        // Minecraft's Screen checks that method first and cycles focus on Tab.
        if (keyCode == 256) { // Escape
            func_231175_as__();
            return true;
        }
        return focused != null && focused.func_231046_a_(keyCode, scanCode, modifiers);
    }

    public boolean func_231042_a_(char character, int modifiers) {
        return focused != null && focused.func_231042_a_(character, modifiers);
    }

    public void func_238652_a_(MatrixStack stack, ITextComponent text, int mouseX, int mouseY) {
        tooltip(stack, Collections.singletonList(text.getString()), mouseX, mouseY);
    }

    public void func_238654_b_(MatrixStack stack, List<? extends IReorderingProcessor> lines, int mouseX, int mouseY) {
        List<String> text = new ArrayList<>();
        for (IReorderingProcessor line : lines) text.add(FontRenderer.string(line));
        tooltip(stack, text, mouseX, mouseY);
    }

    private void tooltip(MatrixStack stack, List<String> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) return;
        int w = 0;
        for (String line : lines) w = Math.max(w, field_230712_o_.func_78256_a(line));
        int h = 8 + (lines.size() - 1) * 10 + (lines.size() > 1 ? 2 : 0);
        int x = mouseX + 12, y = mouseY - 12;
        if (x + w > field_230708_k_) x -= 28 + w;
        if (y + h + 6 > field_230709_l_) y = field_230709_l_ - h - 6;
        func_238467_a_(stack, x - 3, y - 4, x + w + 3, y + h + 4, 0xF0100010);
        func_238468_a_(stack, x - 3, y - 3, x + w + 3, y + h + 3, 0x505000FF, 0x5028007F);
        func_238467_a_(stack, x - 2, y - 2, x + w + 2, y + h + 2, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            field_230712_o_.func_238405_a_(stack, lines.get(i), x, y, 0xFFFFFFFF);
            y += i == 0 ? 12 : 10;
        }
    }

    private Widget widgetAt(double mouseX, double mouseY) {
        for (Widget widget : widgets) if (widget.standinOver(mouseX, mouseY)) return widget;
        return null;
    }
}
