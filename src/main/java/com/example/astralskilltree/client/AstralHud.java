/*
 * Draws the skill HUD over the game overlay: a skill-point badge and experience bar left of the
 * hotbar, and a mana bar topped by a 2x2 ability grid right of it. render applies one global
 * translate and scale, then each element runs between beginElement and a pop, adding its own
 * configured offset. All values come from the client state in ClientRuntime. The shapes come from
 * roundedFill and roundedBorder, which layer overlapping filled rectangles.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.common.config.ClientConfig;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillLogic;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TranslationTextComponent;

public final class AstralHud extends AbstractGui {
    private AstralHud() {
    }

    public static void render(MatrixStack stack) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn without a player or while the GUI is hidden.
        if (mc.field_71439_g == null || mc.field_71474_y.field_74319_N) return;
        // Any open screen hides the HUD except the HUD editor, so the editor can show the live
        // layout it is moving.
        if (mc.field_71462_r != null && !(mc.field_71462_r instanceof HudEditorScreen)) return;
        int width = mc.func_228018_at_().func_198107_o();
        int height = mc.func_228018_at_().func_198087_p();
        // The vanilla hotbar is 182 pixels wide and centred, so these are its left and right
        // edges; both groups are anchored to them.
        int baseLeft = width / 2 - 91;
        int baseRight = width / 2 + 91;
        float scale = ClientConfig.HUD_SCALE.get().floatValue();
        // The outer push is popped at the end of render; each element's own push from beginElement
        // must be popped before this one.
        stack.func_227860_a_();
        stack.func_227861_a_(HudLayout.globalTranslateX(width, scale), HudLayout.globalTranslateY(height, scale), 0.0D);
        stack.func_227862_a_(scale, scale, 1.0F);
        renderPointsAndProgress(stack, mc, baseLeft, width, height);
        renderManaAndAbilities(stack, mc, baseRight, width, height);
        stack.func_227865_b_();
    }

    private static void renderPointsAndProgress(MatrixStack stack, Minecraft mc, int baseLeft, int width, int height) {
        beginElement(stack, ClientConfig.HudElement.POINTS);
        int x = baseLeft - 27;
        int y = height - 23;
        // A 23x23 badge placed 4 pixels left of the hotbar, with the label on top and the point
        // count below.
        roundedBorder(stack, x, y, 23, 23, 5, 0xFF9A74EA, 0xE80A1020);
        drawCentered(mc, stack, "SP", x + 11, y + 3, 0xFFFFD66B);
        drawCentered(mc, stack, Integer.toString(ClientRuntime.DATA.points()), x + 11, y + 12, 0xFFFFFFFF);
        stack.func_227865_b_();

        beginElement(stack, ClientConfig.HudElement.PROGRESS);
        int barX = baseLeft;
        int barY = height - 44;
        int barW = 182;
        int xp = ClientRuntime.DATA.skillExperience();
        // The goal is floored at 1 to avoid dividing by zero. The ratio is clamped, so extra
        // experience never overfills the bar.
        int goal = Math.max(1, ClientRuntime.DATA.experienceGoal());
        double ratio = MathHelper.func_151237_a((double) xp / goal, 0.0D, 1.0D);
        roundedFill(stack, barX - 1, barY - 1, barW + 2, 9, 4, 0xCC080B16);
        roundedFill(stack, barX, barY, barW, 7, 3, 0xFF242B43);
        // Example: xp 50 and goal 200 give ratio 0.25, and 182 * 0.25 = 45.5 rounds to 46 filled
        // pixels.
        int fill = (int) Math.round(barW * ratio);
        if (fill > 0) {
            roundedFill(stack, barX, barY, fill, 7, 3, 0xFF9868ED);
            // The thin highlight strip is only drawn when the fill is wide enough to hold it
            // inside the rounded ends.
            if (fill > 4) func_238467_a_(stack, barX + 2, barY + 1, barX + fill - 1, barY + 2, 0xA8F0C8FF);
        }
        TranslationTextComponent levelText = new TranslationTextComponent(
            "hud.astral_skill_tree.progress",
            xp,
            goal
        );
        drawCentered(mc, stack, levelText.getString(), width / 2, barY - 10, 0xFFE6DBFF);
        stack.func_227865_b_();
    }

    private static void renderManaAndAbilities(MatrixStack stack, Minecraft mc, int baseRight, int width, int height) {
        int stackX = baseRight + 6;
        // The group is at most 92 pixels wide and keeps a 4 pixel margin from the screen edge.
        // Below 52 pixels it is skipped entirely, before any push, so the matrix stack stays
        // balanced.
        int stackW = Math.min(92, width - stackX - 4);
        if (stackW < 52) return;

        beginElement(stack, ClientConfig.HudElement.MANA);
        int maxMana = Math.max(1, SkillLogic.maxMana(ClientRuntime.DATA));
        int mana = MathHelper.func_76125_a(ClientRuntime.DATA.mana(), 0, maxMana);
        int manaY = height - 18;
        roundedBorder(stack, stackX, manaY, stackW, 14, 5, 0xFF7057D8, 0xE70A1020);
        int barW = stackW - 4;
        // The fill is scaled to the inner width. Example: a width of 92 gives barW 88, and 30 mana
        // of 120 gives 88 * 30 / 120 = 22 pixels.
        int fill = (int) Math.round((double) (barW * mana) / maxMana);
        if (fill > 0) {
            roundedFill(stack, stackX + 2, manaY + 2, fill, 10, 3, 0xFF4E8DFF);
            if (fill > 4) func_238467_a_(stack, stackX + 4, manaY + 3, stackX + fill + 1, manaY + 5, 0x805BCFFF);
        }
        // The soul count is only appended when it is positive.
        String resource = ClientRuntime.DATA.souls() > 0
            ? "MP " + mana + "/" + maxMana + "  S " + ClientRuntime.DATA.souls()
            : "MP " + mana + "/" + maxMana;
        drawCentered(mc, stack, resource, stackX + stackW / 2, manaY + 3, 0xFFFFFFFF);
        stack.func_227865_b_();

        beginElement(stack, ClientConfig.HudElement.ABILITIES);
        int slot = ClientRuntime.compactHud ? 20 : 24;
        int gap = 3;
        int gridW = slot * 2 + gap;
        int startX = stackX + (stackW - gridW) / 2;
        // The grid sits 3 pixels above the mana bar. Its height is two slots plus the gap.
        int startY = manaY - (slot * 2 + gap) - 3;
        int pages = pageCount();
        if (!ClientRuntime.compactHud) {
            TranslationTextComponent page = new TranslationTextComponent(
                "hud.astral_skill_tree.ability_page_short",
                ClientRuntime.page + 1,
                pages,
                ClientRuntime.english(ClientRuntime.NEXT_PAGE)
            );
            drawCentered(mc, stack, page.getString(), stackX + stackW / 2, startY - 11, 0xFFBFCBEE);
        }
        for (int i = 0; i < 4; i++) {
            int x = startX + (i % 2) * (slot + gap);
            int y = startY + (i / 2) * (slot + gap);
            // Page p shows loadout slots 4p to 4p+3; key i always triggers slot page * 4 + i.
            ResourceLocation abilityId = ClientRuntime.DATA.ability(ClientRuntime.page * 4 + i);
            SkillDefinition skill = SkillRegistry.get(abilityId);
            int border = skill == null ? 0xFF303A55 : branchColor(skill.branch);
            roundedBorder(stack, x, y, slot, slot, 5, border, 0xE90A1020);
            if (skill != null) {
                SkillIconRenderer.render(stack, skill.icon, x + slot / 2, y + slot / 2, slot - 6);
                int remaining = ClientRuntime.DATA.cooldownRemaining(skill.id, ClientRuntime.SERVER_TIME);
                if (remaining > 0) {
                    // Darken the slot from the bottom in proportion to the remaining cooldown
                    double overlay = Math.min(1.0D, remaining / (double) Math.max(1, skill.cooldownTicks));
                    // Example: 30 ticks left of a 60 tick cooldown in a 24 pixel slot gives
                    // ceil(22 * 0.5) = 11 shaded rows. The result is clamped to 1..22, so a nearly
                    // finished cooldown stays visible.
                    int cooldownHeight = MathHelper.func_76125_a((int) Math.ceil((slot - 2) * overlay), 1, slot - 2);
                    func_238467_a_(stack, x + 1, y + slot - 1 - cooldownHeight, x + slot - 1, y + slot - 1, 0xB8070A12);
                    // Ticks are converted to whole seconds rounded up, at 20 ticks per second: 30
                    // ticks shows 2, and 1 tick shows 1.
                    String seconds = Integer.toString((remaining + 19) / 20);
                    drawCentered(mc, stack, seconds, x + slot / 2, y + 8, 0xFFFFFFFF);
                }
            }
            String key = ClientRuntime.english(ClientRuntime.ABILITIES[i]);
            int keyWidth = mc.field_71466_p.func_78256_a(key);
            // The dark key-label backing is capped at the slot width, so a long key name cannot
            // spill past the slot.
            func_238467_a_(stack, x + 1, y + 1, x + Math.min(slot - 1, keyWidth + 5), y + 11, 0xB8000000);
            mc.field_71466_p.func_238405_a_(stack, key, x + 3, y + 2, skill == null ? 0xFF68728A : 0xFFFFFFFF);
        }
        stack.func_227865_b_();
    }

    private static void beginElement(MatrixStack stack, ClientConfig.HudElement element) {
        stack.func_227860_a_();
        stack.func_227861_a_(ClientConfig.hudOffsetX(element), ClientConfig.hudOffsetY(element), 0.0D);
    }

    /**
     * The page count comes from the highest occupied slot key. A highest key of 5 gives 5 / 4 + 1
     * = 2 pages, and an empty loadout still gives 1 page.
     */
    static int pageCount() {
        int highest = 0;
        for (Map.Entry<Integer, ResourceLocation> entry : ClientRuntime.DATA.loadout().entrySet()) {
            highest = Math.max(highest, entry.getKey());
        }
        return Math.max(1, highest / 4 + 1);
    }

    private static void drawCentered(Minecraft mc, MatrixStack stack, String text, int centerX, int y, int color) {
        mc.field_71466_p.func_238405_a_(stack, text, centerX - mc.field_71466_p.func_78256_a(text) / 2.0F, y, color);
    }

    static void roundedBorder(MatrixStack stack, int x, int y, int width, int height, int radius, int border, int fill) {
        roundedFill(stack, x, y, width, height, radius, border);
        // The inner fill is inset by one pixel on each side with a smaller radius, leaving a 1
        // pixel border ring of the outer color.
        roundedFill(stack, x + 1, y + 1, width - 2, height - 2, Math.max(1, radius - 1), fill);
    }

    static void roundedFill(MatrixStack stack, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) return;
        // The radius is limited to half the shorter side and kept at least 1. Example: 23x23 with
        // radius 5 keeps 5, while a 7 pixel tall bar with radius 4 drops to 3.
        int r = Math.max(1, Math.min(radius, Math.min(width, height) / 2));
        func_238467_a_(stack, x + r, y, x + width - r, y + height, color);
        func_238467_a_(stack, x, y + r, x + width, y + height - r, color);
        // The first two rectangles form a plus shape with square notches at the corners. This
        // third one, inset 2 pixels sideways and r/2 vertically, partly fills those notches to
        // approximate a curve.
        func_238467_a_(stack, x + 2, y + Math.max(1, r / 2), x + width - 2, y + height - Math.max(1, r / 2), color);
    }

    /**
     * Unknown branches, including null (equals on a literal is null-safe), fall through to the
     * default gold.
     */
    private static int branchColor(String branch) {
        if ("strength".equals(branch)) return 0xFFE8653F;
        if ("defense".equals(branch)) return 0xFF609ADF;
        if ("speed".equals(branch)) return 0xFFE8D75B;
        if ("survival".equals(branch)) return 0xFF8BC46A;
        if ("mining".equals(branch)) return 0xFF59C8DB;
        if ("nature".equals(branch)) return 0xFF50C875;
        if ("alchemy".equals(branch)) return 0xFFA5DC63;
        if ("magic".equals(branch)) return 0xFF9F6CF0;
        if ("summoning".equals(branch)) return 0xFF59D7E8;
        if ("dimensions".equals(branch)) return 0xFFC866E6;
        if ("technology".equals(branch)) return 0xFFE7A04E;
        return 0xFFFFCA55;
    }
}
