/*
 * Lets the player reposition each HUD element by dragging its outline with the left button, or put
 * it back at its default with the right button. Every frame it asks HudLayout for each element's
 * on-screen rectangle and draws a labelled outline there. A left press records the grab point,
 * each drag turns the new screen position back into a per-element offset stored through
 * ClientConfig, and the release writes the config to disk. The dirty flag tracks offsets changed
 * but not yet saved, so a whole drag costs one save and closing the screen flushes anything left
 * before returning to the screen it was opened from.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.common.config.ClientConfig;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public final class HudEditorScreen extends Screen {
    private final Screen previousScreen;
    /**
     * Element under an active left-button drag, null otherwise; set by the press handler and
     * cleared on release.
     */
    private ClientConfig.HudElement dragging;
    /**
     * Cursor position minus the element's on-screen top-left at press time, so the element keeps
     * the same point under the cursor while it is dragged.
     */
    private float grabX;
    private float grabY;
    /**
     * True when offsets have been changed in memory since the last ClientConfig.save().
     */
    private boolean dirty;

    public HudEditorScreen(Screen previousScreen) {
        super(new TranslationTextComponent("screen.astral_skill_tree.hud_editor_title"));
        this.previousScreen = previousScreen;
    }

    @Override
    protected void func_231160_c_() {
        // Both 112-wide buttons are anchored to the right edge, at width minus 246 and minus 126,
        // which is the strip the header panel drawn each frame stops short of. Reset saves inside
        // resetHudLayout, so dirty can be cleared right away.
        int buttonY = 8;
        func_230480_a_(new Button(field_230708_k_ - 246, buttonY, 112, 24,
                new TranslationTextComponent("screen.astral_skill_tree.hud_editor_reset"), button -> {
                    ClientConfig.resetHudLayout();
                    dirty = false;
                }));
        func_230480_a_(new Button(field_230708_k_ - 126, buttonY, 112, 24,
                new TranslationTextComponent("gui.done"), button -> func_231175_as__()));
    }

    @Override
    public void func_230430_a_(MatrixStack graphics, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen, then draws a header panel ending 266 pixels before the right edge
        // (at least 150 wide) so it clears the two buttons.
        func_238467_a_(graphics, 0, 0, field_230708_k_, field_230709_l_, 0x65030712);
        AstralHud.roundedFill(graphics, 8, 7, Math.max(150, field_230708_k_ - 266), 27, 7, 0xD50A1020);
        field_230712_o_.func_243248_b(graphics, field_230704_d_, 16.0F, 12.0F, 0xFFFFD66B);
        ITextComponent help = new TranslationTextComponent("screen.astral_skill_tree.hud_editor_help");
        // The help text goes 14 pixels after the title, pulled left if it would reach the
        // 270-pixel button strip, and is skipped when that leaves it over the title. Example:
        // title width 60 and help width 200 on a 500-wide screen give min(30, 90) = 30, which is
        // not past 76, so no help is drawn.
        int helpX = Math.min(field_230708_k_ - 270 - field_230712_o_.func_238414_a_(help),
                16 + field_230712_o_.func_238414_a_(field_230704_d_) + 14);
        if (helpX > 16 + field_230712_o_.func_238414_a_(field_230704_d_)) {
            field_230712_o_.func_243248_b(graphics, help, helpX, 12.0F, 0xFFBFCBEE);
        }
        // Hover is computed once, so only the topmost element under the cursor is highlighted.
        ClientConfig.HudElement hovered = elementAt(mouseX, mouseY);
        for (ClientConfig.HudElement element : ClientConfig.HudElement.values()) {
            renderElementOutline(graphics, element, element == hovered, element == dragging);
        }
        // Widgets are drawn last so the buttons stay above the outlines.
        super.func_230430_a_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Outlines the element's scaled bounds padded by 3 pixels on each side and at least 10 by 10,
     * gold while dragged, light violet while hovered and dark violet otherwise, then adds a name
     * tag drawn in the same border colour.
     */
    private void renderElementOutline(MatrixStack graphics, ClientConfig.HudElement element, boolean hovered,
            boolean active) {
        HudLayout.Rect rect = HudLayout.screenBounds(element, field_230708_k_, field_230709_l_);
        int x = MathHelper.func_76141_d(rect.x()) - 3;
        int y = MathHelper.func_76141_d(rect.y()) - 3;
        int elementWidth = Math.max(10, MathHelper.func_76123_f(rect.width()) + 6);
        int elementHeight = Math.max(10, MathHelper.func_76123_f(rect.height()) + 6);
        int border = active ? 0xFFFFD66B : hovered ? 0xFFC7B0FF : 0xFF7455C5;
        int fill = active ? 0x503E2D08 : hovered ? 0x482A204C : 0x2810172A;
        AstralHud.roundedBorder(graphics, x, y, elementWidth, elementHeight, 5, border, fill);
        ITextComponent label = new TranslationTextComponent(element.translationKey());
        int labelWidth = field_230712_o_.func_238414_a_(label) + 10;
        // The tag is clamped 3 pixels inside both screen edges; Math.max keeps the upper bound
        // from falling below the lower one when the tag is wider than the screen.
        int labelX = MathHelper.func_76125_a(x, 3, Math.max(3, field_230708_k_ - labelWidth - 3));
        // Tags go 13 pixels above the outline unless the outline starts within the top 16 pixels,
        // in which case they sit 3 pixels below it.
        int labelY = y > 16 ? y - 13 : y + elementHeight + 3;
        AstralHud.roundedFill(graphics, labelX, labelY, labelWidth, 12, 4, 0xE40B1020);
        field_230712_o_.func_243248_b(graphics, label, labelX + 5, labelY + 2, border);
    }

    /**
     * Buttons get the press first. A right press on an element zeroes its offsets and saves
     * everything at once, which also writes any pending drag change, hence dirty is cleared; a
     * left press starts a drag; other buttons and presses on empty space are not consumed.
     */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (super.func_231044_a_(mouseX, mouseY, button)) {
            return true;
        }
        ClientConfig.HudElement element = elementAt(mouseX, mouseY);
        if (element == null) {
            return false;
        }
        if (button == 1) {
            ClientConfig.resetHudElement(element);
            ClientConfig.save();
            dirty = false;
            return true;
        }
        if (button != 0) {
            return false;
        }
        HudLayout.Rect rect = HudLayout.screenBounds(element, field_230708_k_, field_230709_l_);
        dragging = element;
        grabX = (float) mouseX - rect.x();
        grabY = (float) mouseY - rect.y();
        return true;
    }

    /**
     * The wanted top-left is the cursor minus the grab offset, clamped so the scaled box stays 4
     * pixels inside the screen; Math.max keeps the range valid when the box is larger than the
     * screen. That screen position is mapped back through the inverse of HudLayout.screenBounds:
     * offset = (desired - global translate) / scale - logical position, rounded.
     */
    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && dragging != null) {
            HudLayout.Rect current = HudLayout.screenBounds(dragging, field_230708_k_, field_230709_l_);
            float desiredX = MathHelper.func_76131_a((float) mouseX - grabX, 4.0F,
                    Math.max(4.0F, field_230708_k_ - current.width() - 4.0F));
            float desiredY = MathHelper.func_76131_a((float) mouseY - grabY, 4.0F,
                    Math.max(4.0F, field_230709_l_ - current.height() - 4.0F));
            float scale = ClientConfig.HUD_SCALE.get().floatValue();
            HudLayout.Rect base = HudLayout.logicalBounds(dragging, field_230708_k_, field_230709_l_);
            // Example: width 400, scale 0.5 and HUD_OFFSET_X 0 give a translate of 100; desiredX
            // 150 with base.x 60 yields (150 - 100) / 0.5 - 60 = 40, and screenBounds gives back
            // 100 + (60 + 40) * 0.5 = 150. Scale is never zero because HUD_SCALE is limited to
            // 0.65 to 1.5.
            int offsetX = Math.round((desiredX - HudLayout.globalTranslateX(field_230708_k_, scale)) / scale
                    - base.x());
            int offsetY = Math.round((desiredY - HudLayout.globalTranslateY(field_230709_l_, scale)) / scale
                    - base.y());
            // Only the in-memory value changes here; the disk write waits for the release or for
            // the screen closing.
            ClientConfig.setHudOffset(dragging, offsetX, offsetY);
            dirty = true;
            return true;
        }
        return super.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        // Ending a drag saves once for all the moves made during it.
        if (button == 0 && dragging != null) {
            dragging = null;
            saveIfDirty();
            return true;
        }
        return super.func_231048_c_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // The key binding checked here also closes the editor, so one key toggles it.
        if (ClientRuntime.HUD_EDITOR.func_197976_a(keyCode, scanCode)) {
            func_231175_as__();
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    /**
     * Flushes unsaved offsets before switching back to previousScreen, so the done button and the
     * editor key both persist the layout; the switch happens only when field_230706_i_ is
     * non-null.
     */
    @Override
    public void func_231175_as__() {
        saveIfDirty();
        if (field_230706_i_ != null) {
            field_230706_i_.func_147108_a(previousScreen);
        }
    }

    @Override
    public boolean func_231177_au__() {
        return true;
    }

    /**
     * Searches from the last element to the first so overlapping boxes resolve to the one drawn
     * last, which is the one visible on top.
     */
    private ClientConfig.HudElement elementAt(double mouseX, double mouseY) {
        ClientConfig.HudElement[] elements = ClientConfig.HudElement.values();
        for (int i = elements.length - 1; i >= 0; i--) {
            if (HudLayout.screenBounds(elements[i], field_230708_k_, field_230709_l_).contains(mouseX, mouseY)) {
                return elements[i];
            }
        }
        return null;
    }

    private void saveIfDirty() {
        if (!dirty) {
            return;
        }
        ClientConfig.save();
        dirty = false;
    }
}
