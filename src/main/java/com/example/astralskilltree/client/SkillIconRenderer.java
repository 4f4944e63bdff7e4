package com.example.astralskilltree.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/**
 * Draws a skill icon as a tile in a colour taken from the icon's name, with the initials of the
 * item it names. A skill without an icon gets a blank placeholder tile.
 */
public final class SkillIconRenderer {
    private SkillIconRenderer() {
    }

    public static void render(MatrixStack stack, String icon, int centerX, int centerY, int size) {
        int x = centerX - size / 2;
        int y = centerY - size / 2;
        if (icon == null || icon.isEmpty()) {
            AstralHud.roundedFill(stack, x, y, size, size, 4, 0x40FFFFFF);
            return;
        }
        String path = icon.substring(icon.indexOf(':') + 1);
        // The name's hash picks a mid-bright colour, so the same icon always looks the same.
        AstralHud.roundedFill(stack, x, y, size, size, Math.max(2, size / 5), 0xFF303030 | (path.hashCode() & 0x9F9F9F));
        StringBuilder initials = new StringBuilder();
        for (String word : path.split("_")) if (!word.isEmpty() && initials.length() < 2) initials.append(word.charAt(0));
        String text = initials.toString().toUpperCase(Locale.ROOT);
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        font.func_238405_a_(stack, text, centerX - font.func_78256_a(text) / 2.0F, centerY - 4, 0xFFFFFFFF);
    }
}
