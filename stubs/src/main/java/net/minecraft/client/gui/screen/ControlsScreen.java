// Stand-in for Minecraft's ControlsScreen (lists the registered key bindings; Done returns); not the mod's code.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class ControlsScreen extends Screen {
    private final Screen parent;

    public ControlsScreen(Screen parent, GameSettings settings) {
        super(new TranslationTextComponent("controls.title"));
        this.parent = parent;
    }

    @Override
    protected void func_231160_c_() {
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, field_230709_l_ - 29, 200, 20,
                new TranslationTextComponent("gui.done"), button -> func_231175_as__()));
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        func_238467_a_(stack, 0, 0, field_230708_k_, field_230709_l_, 0xFF202020);
        func_238472_a_(stack, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 8, 0xFFFFFFFF);
        int y = 30;
        // Only the bindings from ClientRegistry.standinKeys() are listed, with no scrolling or
        // rebinding, unlike Minecraft's controls screen, where each binding can be changed.
        for (KeyBinding key : ClientRegistry.standinKeys()) {
            field_230712_o_.func_243246_a(stack, new TranslationTextComponent(key.standinDescription()), field_230708_k_ / 2 - 150, y, 0xFFFFFFFF);
            func_238472_a_(stack, field_230712_o_, key.func_238171_j_(), field_230708_k_ / 2 + 110, y, 0xFFFFFF55);
            y += 14;
        }
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_231175_as__() { field_230706_i_.func_147108_a(parent); }
}
