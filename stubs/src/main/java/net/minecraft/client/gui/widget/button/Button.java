// Stand-in for Minecraft's Button (drawn box with a label; left click presses it); not the mod's code.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Button extends Widget {
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
        super(x, y, width, height, title);
        this.onPress = onPress;
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        boolean over = standinOver(mouseX, mouseY);
        func_238467_a_(stack, x, y, x + width, y + height, over ? 0xFFFFFFFF : 0xFF000000);
        func_238468_a_(stack, x + 1, y + 1, x + width - 1, y + height - 1, over ? 0xFF8C94C8 : 0xFF777777, over ? 0xFF5A609A : 0xFF4F4F4F);
        func_238472_a_(stack, Minecraft.func_71410_x().field_71466_p, message, x + width / 2, y + (height - 8) / 2, over ? 0xFFFFFFA0 : 0xFFFFFFFF);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Only a left click presses it; Minecraft's buttons also press on Enter or Space when
        // focused, which this stub ignores.
        if (button != 0 || !standinOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
