/*
 * Edits the player's ability loadout of 128 slots: 32 pages of 4, with two adjacent pages shown
 * side by side. A mouse press starts a drag from a slot (dragged) or from the palette of learned
 * active skills (draggedSkill). A release over a slot sends an assign or swap action to the
 * server, and this screen never changes ClientRuntime.DATA itself. The layout numbers in the draw
 * methods are repeated in slotAt, paletteAt and tabAt, so a change to one must be made in the
 * other.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.ControlsScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

/** Loadout editor: learned active skills are dragged from the palette into ability slots, or slots are swapped. */
public final class AbilityLoadoutScreen extends Screen {
    private final Screen parent;
    private int firstPage;
    /**
     * Slot index (page * 4 + column) being dragged, or -1. It is never set together with
     * draggedSkill, because each press clears the other.
     */
    private int dragged = -1;
    private ResourceLocation draggedSkill;
    /**
     * Index of the first palette skill shown. It is kept between 0 and the skill count minus two
     * rows.
     */
    private int abilityScroll;

    public AbilityLoadoutScreen(Screen parent) {
        super(new TranslationTextComponent("screen.astral_skill_tree.ability_loadout"));
        this.parent = parent;
        // Capped at 30 so the right-hand card's page, firstPage + 1, is at most 31, the last page.
        firstPage = Math.max(0, Math.min(30, ClientRuntime.page));
    }

    public void func_231175_as__() { field_230706_i_.func_147108_a(parent); }

    @Override
    public void func_230430_a_(MatrixStack s, int mx, int my, float partial) {
        func_238468_a_(s, 0, 0, field_230708_k_, field_230709_l_, 0xFF080916, 0xFF15112C);
        func_238472_a_(s, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 15, 0xFFF0E9FF);
        field_230712_o_.func_238421_b_(s, "Drag a learned active skill into any slot", 20.0F, 36.0F, 0xFFADB4D4);
        // Each card is half of the width less 60, but never more than 360 wide. At width 500,
        // cardW is 220 and the centres fall at 250 ± 120.
        int cardW = Math.min(360, (field_230708_k_ - 60) / 2); int gap = 20; int x0 = field_230708_k_ / 2; int y = 58;
        drawPage(s, x0 - cardW / 2 - gap / 2, y, cardW, firstPage, mx, my);
        drawPage(s, x0 + cardW / 2 + gap / 2, y, cardW, firstPage + 1, mx, my);
        drawAbilityPalette(s, mx, my);
        drawTabs(s, mx, my);
        button(s, 20, field_230709_l_ - 34, 118, 22, "CONTROLS", mx, my);
        button(s, 144, field_230709_l_ - 34, 154, 22, "TRAJECTORY " + (ClientRuntime.trajectory ? "ON" : "OFF"), mx, my);
        button(s, field_230708_k_ - 110, field_230709_l_ - 34, 90, 22, new TranslationTextComponent("gui.done").getString(), mx, my);
        // A palette drag takes priority. Otherwise the skill already in the dragged slot follows
        // the cursor as a 32-pixel icon.
        ResourceLocation preview = draggedSkill != null ? draggedSkill : dragged >= 0 ? ClientRuntime.DATA.ability(dragged) : null;
        SkillDefinition skill = SkillRegistry.get(preview);
        if (skill != null) SkillIconRenderer.render(s, skill.icon, mx, my, 32);
    }

    private void drawPage(MatrixStack s, int cx, int y, int w, int page, int mx, int my) {
        // Only pages 0 to 31 exist. Slot indices beyond 127 are never drawn.
        if (page >= 32) return;
        int x = cx - w / 2;
        func_238467_a_(s, x, y, x + w, y + 112, 0xD9131830);
        func_238467_a_(s, x, y, x + w, y + 2, 0xFF7861BC);
        field_230712_o_.func_238405_a_(s, "PAGE " + (page + 1), x + 12, y + 9, page == ClientRuntime.page ? 0xFFFFD56A : 0xFFE3DCFF);
        // Four 50-pixel slots with five equal gaps. With w = 220 the gap is 4, so the slots start
        // at x + 4, + 58, + 112 and + 166.
        int size = 50; int gap = (w - size * 4) / 5;
        for (int i = 0; i < 4; i++) {
            int sx = x + gap + (size + gap) * i; int sy = y + 42;
            // A slot is highlighted only while it is the drag source.
            func_238467_a_(s, sx - 2, sy - 2, sx + size + 2, sy + size + 2, dragged == page * 4 + i ? 0xFFFFD56A : 0xFF51457D);
            func_238467_a_(s, sx, sy, sx + size, sy + size, 0xFF1B213A);
            ResourceLocation id = ClientRuntime.DATA.ability(page * 4 + i);
            SkillDefinition def = SkillRegistry.get(id);
            if (def != null) { SkillIconRenderer.render(s, def.icon, sx + size / 2, sy + size / 2, size - 12); field_230712_o_.func_243246_a(s, new TranslationTextComponent(def.nameKey()), sx, sy + size + 5, 0xFFCED1E8); }
            // The label comes from the slot's column (0 to 3), so the same four labels repeat on
            // every page.
            field_230712_o_.func_238405_a_(s, ClientRuntime.english(ClientRuntime.ABILITIES[i]), sx + 3, sy + 3, 0xFFFFFFFF);
        }
    }


    private void drawAbilityPalette(MatrixStack s, int mx, int my) {
        List<SkillDefinition> skills = activeSkills();
        int y = paletteY();
        int cols = paletteColumns();
        int size = 34;
        int step = 42;
        // At most two rows are shown. The rest are reached by scrolling.
        int visible = cols * 2;
        func_238467_a_(s, 20, y - 18, field_230708_k_ - 20, y + 2 * step + 2, 0x9A13182C);
        field_230712_o_.func_238405_a_(s, "LEARNED ACTIVE SKILLS", 26.0F, y - 14, 0xFFFFD56A);
        // Stops at the end of the list, so the last page of the palette may be only partly filled.
        for (int index = 0; index < visible && abilityScroll + index < skills.size(); index++) {
            SkillDefinition skill = skills.get(abilityScroll + index);
            int x = 24 + (index % cols) * step;
            int sy = y + (index / cols) * step;
            boolean over = mx >= x && mx < x + size && my >= sy && my < sy + size;
            func_238467_a_(s, x - 1, sy - 1, x + size + 1, sy + size + 1, over ? 0xFFFFD56A : 0xFF51457D);
            func_238467_a_(s, x, sy, x + size, sy + size, 0xFF11172A);
            SkillIconRenderer.render(s, skill.icon, x + size / 2, sy + size / 2, size - 6);
            if (over) func_238652_a_(s, new TranslationTextComponent(skill.nameKey()), mx, my);
        }
    }

    private List<SkillDefinition> activeSkills() {
        List<SkillDefinition> skills = new ArrayList<>();
        // Rebuilt on every call, in SkillRegistry.all() order. This keeps the order that paletteAt
        // indexes into the same as the drawn order while the registry order stays fixed.
        for (SkillDefinition skill : SkillRegistry.all()) if (skill.active() && ClientRuntime.DATA.has(skill.id)) skills.add(skill);
        return skills;
    }

    /**
     * Fits as many 42-pixel cells as the width allows, but no fewer than 6 and no more than 12. At
     * width 400, (400 − 48) / 42 gives 8 columns.
     */
    private int paletteColumns() { return Math.max(6, Math.min(12, (field_230708_k_ - 48) / 42)); }
    private int paletteY() { return 190; }

    private void drawTabs(MatrixStack s, int mx, int my) {
        // 32 tabs in two rows of 16. Each tab is 15 to 24 pixels wide, and the row is centred.
        int cols = 16; int size = Math.max(15, Math.min(24, (field_230708_k_ - 48) / cols)); int x0 = (field_230708_k_ - cols * size) / 2; int y0 = field_230709_l_ - 84;
        for (int p = 0; p < 32; p++) {
            int x = x0 + (p % cols) * size; int y = y0 + (p / cols) * 22; boolean active = p == firstPage || p == firstPage + 1; boolean over = mx >= x && mx < x + size - 2 && my >= y && my < y + 19;
            func_238467_a_(s, x, y, x + size - 2, y + 19, active ? 0xFF7A5FC2 : over ? 0xFF353252 : 0xCC171B2C);
            func_238471_a_(s, field_230712_o_, String.valueOf(p + 1), x + (size - 2) / 2, y + 6, active ? 0xFFFFD66A : 0xFFC5C6D8);
        }
    }

    @Override
    public boolean func_231044_a_(double mx, double my, int button) {
        // Tabs are checked before slots, palette and buttons, so the first hit wins.
        int page = tabAt(mx, my);
        // Clicking tab 32 (index 31) shows pages 31 and 32, because firstPage is capped at 30.
        if (page >= 0) { firstPage = Math.min(30, page); return true; }
        int slot = slotAt(mx, my);
        if (slot >= 0) { dragged = slot; draggedSkill = null; return true; }
        SkillDefinition skill = paletteAt(mx, my);
        if (skill != null) { dragged = -1; draggedSkill = skill.id; return true; }
        // These ranges match the three button() calls in the render method: x 20–138, 144–298 and
        // (width − 110) to (width − 20), on a 22-pixel strip.
        if (my >= field_230709_l_ - 34 && my < field_230709_l_ - 12) {
            if (mx >= 20 && mx < 138) { field_230706_i_.func_147108_a(new ControlsScreen(this, field_230706_i_.field_71474_y)); return true; }
            if (mx >= 144 && mx < 298) { ClientRuntime.trajectory = !ClientRuntime.trajectory; return true; }
            if (mx >= field_230708_k_ - 110 && mx < field_230708_k_ - 20) { func_231175_as__(); return true; }
        }
        return super.func_231044_a_(mx, my, button);
    }

    @Override
    public boolean func_231048_c_(double mx, double my, int button) {
        int target = slotAt(mx, my);
        if (target >= 0) {
            if (draggedSkill != null) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.assign(draggedSkill, target));
            else if (dragged >= 0 && target != dragged) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.swap(dragged, target));
        }
        dragged = -1; draggedSkill = null; return true;
    }

    @Override
    public boolean func_231043_a_(double mx, double my, double amount) {
        // The wheel zone runs from 20 pixels above the palette to 84 below it, covering the header
        // and both rows.
        if (my >= paletteY() - 20 && my < paletteY() + 84) {
            int max = Math.max(0, activeSkills().size() - paletteColumns() * 2);
            // Scrolling up (amount > 0) moves back one full row. With 20 skills and 8 columns, max
            // is 4, so one step down from 0 lands on 4, not 8.
            abilityScroll = Math.max(0, Math.min(max, abilityScroll - (amount > 0 ? 1 : -1) * paletteColumns()));
            return true;
        }
        return super.func_231043_a_(mx, my, amount);
    }

    private int slotAt(double mx, double my) {
        int cardW = Math.min(360, (field_230708_k_ - 60) / 2); int gap = 20; int x0 = field_230708_k_ / 2; int[] centers = { x0 - cardW / 2 - gap / 2, x0 + cardW / 2 + gap / 2 };
        for (int c = 0; c < 2; c++) {
            int page = firstPage + c; if (page >= 32) continue;
            int x = centers[c] - cardW / 2; int size = 50; int g = (cardW - size * 4) / 5;
            // The slot rows always span y 100–150: the card top is 58, plus 42, plus a slot height
            // of 50.
            for (int i = 0; i < 4; i++) { int sx = x + g + (size + g) * i; if (mx >= sx && mx < sx + size && my >= 100 && my < 150) return page * 4 + i; }
        }
        return -1;
    }

    private SkillDefinition paletteAt(double mx, double my) {
        int y = paletteY(); int size = 34; int step = 42; int cols = paletteColumns();
        if (my < y || my >= y + step * 2) return null;
        // With my inside the two rows, row is always 0 or 1. Column is checked next, because mx
        // left of 24 or past the last column is outside the grid.
        int column = (int) ((mx - 24) / step); int row = (int) ((my - y) / step);
        if (column < 0 || column >= cols) return null;
        int sx = 24 + column * step; int sy = y + row * step;
        // Rejects the 8-pixel gutter between 34-pixel icons, matching the icon boxes drawn by
        // drawAbilityPalette.
        if (mx < sx || mx >= sx + size || my < sy || my >= sy + size) return null;
        List<SkillDefinition> skills = activeSkills(); int index = abilityScroll + row * cols + column;
        return index >= 0 && index < skills.size() ? skills.get(index) : null;
    }

    private int tabAt(double mx, double my) {
        int cols = 16; int size = Math.max(15, Math.min(24, (field_230708_k_ - 48) / cols)); int x0 = (field_230708_k_ - cols * size) / 2; int y0 = field_230709_l_ - 84;
        for (int p = 0; p < 32; p++) {
            int x = x0 + (p % cols) * size; int y = y0 + (p / cols) * 22;
            if (mx >= x && mx < x + size - 2 && my >= y && my < y + 19) return p;
        }
        return -1;
    }

    private void button(MatrixStack s, int x, int y, int w, int h, String label, int mx, int my) {
        boolean over = mx >= x && mx < x + w && my >= y && my < y + h;
        func_238467_a_(s, x, y, x + w, y + h, over ? 0xFF554184 : 0xE91B2035);
        func_238467_a_(s, x, y, x + w, y + 1, over ? 0xFFFFD56A : 0xFF7766A8);
        func_238471_a_(s, field_230712_o_, label, x + w / 2, y + 7, 0xFFF4F0FF);
    }
}
