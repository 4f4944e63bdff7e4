/*
 * Draws a pannable, zoomable skill tree on a starfield canvas, with a top bar of filter buttons
 * and a search field, a minimap, and a side panel for the selected skill. The layout fields
 * (canvasRight, topHeight, search position and the Rect buttons) are computed by func_231160_c_
 * and then read by the draw and input methods. Each frame draws the canvas layers, sets hovered
 * while drawing nodes, and then draws the panel and tooltip. Skill positions, ranks, points and
 * requirement state come from SkillRegistry and ClientRuntime.DATA. Learn, activate and reset
 * clicks go to the server through AstralNetwork.CHANNEL, and the view is held as panX, panY and
 * zoom.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import org.lwjgl.glfw.GLFW;

public final class SkillTreeScreen extends Screen {
    private final Screen parent;
    private TextFieldWidget search;
    /**
     * Pan offsets are in world units and are added to each skill's x and y before scaling by zoom,
     * so the screen shift is pan times zoom.
     */
    private double panX;
    private double panY;
    /**
     * targetZoom is set by the scroll wheel, the zoom button and center; zoom eases toward it on
     * each render.
     */
    private double targetZoom = 1.0D;
    private double zoom = 1.0D;
    private boolean dragging;
    private SkillDefinition selected;
    private SkillDefinition hovered;
    /**
     * Holds the ids of the selected skill and all its transitive prerequisites, filled by
     * collectRoute; links with both ends in it are drawn gold.
     */
    private final Set<ResourceLocation> route = new HashSet<>();
    private String branch = "all";
    /**
     * Cycles 0, 1, 2 for all, available only and learned only, as stateLabel names them.
     */
    private int stateFilter;
    /**
     * A System.currentTimeMillis instant before which a second reset click confirms; 0 means not
     * armed.
     */
    private long resetConfirmUntil;
    private int panelWidth;
    private int canvasRight;
    private int topHeight;
    private boolean compactTop;
    private int searchX;
    private int searchY;
    private int searchWidth;
    /**
     * These bounds start at -1..1 and are replaced by updateMiniMapBounds when the registry has
     * skills, so the minimap's world width is never zero.
     */
    private double miniMapMinX = -1.0D;
    private double miniMapMaxX = 1.0D;
    private double miniMapMinY = -1.0D;
    private double miniMapMaxY = 1.0D;

    /**
     * Every button starts as EMPTY, which contains no point, so clicks before layout hit none of
     * them.
     */
    private Rect centerButton = Rect.EMPTY;
    private Rect zoomButton = Rect.EMPTY;
    private Rect branchButton = Rect.EMPTY;
    private Rect stateButton = Rect.EMPTY;
    private Rect languageButton = Rect.EMPTY;
    private Rect learnButton = Rect.EMPTY;
    private Rect activateButton = Rect.EMPTY;
    private Rect resetButton = Rect.EMPTY;
    private Rect abilitiesButton = Rect.EMPTY;
    private Rect trajectoryButton = Rect.EMPTY;

    public SkillTreeScreen(Screen parent) {
        super(new TranslationTextComponent("screen.astral_skill_tree.title"));
        this.parent = parent;
    }

    @Override
    protected void func_231160_c_() {
        // The panel takes three tenths of field_230708_k_ passed through func_76125_a with 270 and
        // 360, and the canvas keeps the rest, so canvasRight is the x where the panel starts.
        this.panelWidth = MathHelper.func_76125_a(this.field_230708_k_ * 3 / 10, 270, 360);
        this.canvasRight = this.field_230708_k_ - this.panelWidth;
        this.layoutTopBar();
        this.layoutPanelButtons();
        // Minimap bounds are recomputed here from the registry, not on each frame.
        this.updateMiniMapBounds();
        // The text field sits 7 px inside the search box that drawTopBar draws, the same offset
        // the render method uses for the hint text.
        this.search = new TextFieldWidget(this.field_230712_o_, this.searchX + 7,
                this.searchY + 7, this.searchWidth - 14, 10, new TranslationTextComponent("screen.astral_skill_tree.search_hint"));
        this.search.func_146203_f(64);
        this.search.func_146185_a(false);
        this.search.func_146193_g(0xFFE7E4F4);
        this.func_230480_a_(this.search);
        // Centers only while the pan is exactly at the origin, so a later layout pass keeps the
        // current view.
        if (this.panX == 0.0D && this.panY == 0.0D) this.center();
    }

    private void layoutTopBar() {
        // Below 620 px of canvas the bar uses two rows: title and a wide search box on top, and
        // fixed-position buttons at y 42, the last ending at x 316.
        this.compactTop = this.canvasRight < 620;
        if (this.compactTop) {
            this.topHeight = 68;
            this.searchX = 12;
            this.searchY = 17;
            this.searchWidth = Math.max(90, this.canvasRight - 24);

            int y = 42;
            this.centerButton = new Rect(12, y, 72, 20);
            this.zoomButton = new Rect(88, y, 48, 20);
            this.branchButton = new Rect(140, y, 82, 20);
            this.stateButton = new Rect(226, y, 58, 20);
            this.languageButton = new Rect(288, y, 28, 20);
            return;
        }

        // The wide layout packs buttons right to left from the language button with 5 px gaps,
        // then gives search the room left of the center button. With canvasRight 700: language
        // 658, state 583, branch 484, zoom 425, center 324, and searchWidth min(210, 298) = 210.
        this.topHeight = 52;
        this.searchX = 14;
        this.searchY = 22;
        int y = 22;
        this.languageButton = new Rect(this.canvasRight - 42, y, 30, 22);
        this.stateButton = new Rect(this.languageButton.x - 75, y, 70, 22);
        this.branchButton = new Rect(this.stateButton.x - 99, y, 94, 22);
        this.zoomButton = new Rect(this.branchButton.x - 59, y, 54, 22);
        this.centerButton = new Rect(this.zoomButton.x - 101, y, 96, 22);

        this.searchWidth = Math.max(110, Math.min(210, this.centerButton.x - this.searchX - 12));
    }

    /**
     * Three rows start 126 px above the bottom: learn and activate, a full-width reset, then
     * abilities and trajectory. With panelWidth 300, w is 272 and half 133, so the right button
     * starts 139 px in and is 133 px wide; an odd leftover pixel goes to the right button.
     */
    private void layoutPanelButtons() {
        int x = this.canvasRight + 14;
        int w = this.panelWidth - 28;
        int by = this.field_230709_l_ - 126;
        int half = (w - 6) / 2;
        this.learnButton = new Rect(x, by, half, 24);
        this.activateButton = new Rect(x + half + 6, by, w - half - 6, 24);
        this.resetButton = new Rect(x, by + 29, w, 24);
        this.abilitiesButton = new Rect(x, by + 58, half, 22);
        this.trajectoryButton = new Rect(x + half + 6, by + 58, w - half - 6, 22);
    }

    @Override
    public void func_231175_as__() {
        // Hands the screen this one was opened from to func_147108_a.
        this.field_230706_i_.func_147108_a(this.parent);
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        // Closes 22% of the remaining gap per frame. From 1.0 toward 0.76 the first step gives 1.0
        // - 0.0528 = 0.9472, so the speed depends on the frame rate.
        this.zoom += (this.targetZoom - this.zoom) * 0.22D;

        // Layers are drawn back to front, and the panel comes after the canvas, so nodes that
        // visible lets spill past canvasRight are covered by it.
        this.drawSpace(stack);
        // hovered is cleared before drawNodes, which sets it to the last node under the cursor in
        // registry order; the tooltip at the end reads that value.
        this.hovered = null;
        this.drawConnections(stack);
        this.drawNodes(stack, mouseX, mouseY);
        this.drawMiniMap(stack);
        this.drawTopBar(stack, mouseX, mouseY);

        this.search.func_230430_a_(stack, mouseX, mouseY, partialTicks);
        // The hint is drawn here only while the field is empty and func_230999_j_ is false.
        if (this.search.func_146179_b().isEmpty() && !this.search.func_230999_j_()) {
            this.field_230712_o_.func_243248_b(stack,
                    new TranslationTextComponent("screen.astral_skill_tree.search_hint"),
                    this.searchX + 7, this.searchY + 7, 0xFF777B98);
        }

        this.drawPanel(stack, mouseX, mouseY);
        if (this.hovered != null && this.selected != this.hovered) {
            this.func_238654_b_(stack, this.tooltip(this.hovered), mouseX, mouseY);
        }
    }

    private void drawSpace(MatrixStack stack) {
        this.func_238468_a_(stack, 0, 0, this.field_230708_k_, this.field_230709_l_,
                0xFF050713, 0xFF11112B);
        // Fixed pseudo-random star field
        for (int index = 0; index < 96; index++) {
            // Positions depend only on the index, so the stars stay put between frames and
            // floorMod wraps them into the screen. Every 17th star is 2 px wide, and alpha steps
            // through 50, 74, 98, 122 and 146.
            int x = Math.floorMod(index * 97 + 31, this.field_230708_k_);
            int y = Math.floorMod(index * 53 + 17, this.field_230709_l_);
            int alpha = 50 + (index % 5) * 24;
            this.func_238467_a_(stack, x, y, x + 1 + (index % 17 == 0 ? 1 : 0), y + 1,
                    (alpha << 24) | 0xAAB8FF);
        }
    }

    private void drawTopBar(MatrixStack stack, int mouseX, int mouseY) {
        this.func_238468_a_(stack, 0, 0, this.canvasRight, this.topHeight,
                0xF20A0D1C, 0xE70E1225);
        this.func_238467_a_(stack, 0, this.topHeight - 1, this.canvasRight, this.topHeight, 0xFF6750AC);
        this.field_230712_o_.func_243246_a(stack, this.field_230704_d_, 14, this.compactTop ? 4 : 6, 0xFFF1EDFF);

        // The search border turns light purple while func_230999_j_ is true, and its height
        // follows compactTop to match the button row.
        this.roundedBorder(stack, this.searchX, this.searchY, this.searchWidth, this.compactTop ? 20 : 22,
                5, this.search.func_230999_j_() ? 0xFFB58AFF : 0xFF4B416B, 0xDD080B18);

        this.drawButton(stack, this.centerButton,
                new TranslationTextComponent(this.compactTop ? "screen.astral_skill_tree.center_short" : "screen.astral_skill_tree.center").getString(),
                mouseX, mouseY, 0xFF8B68D2);
        // The zoom button reads 100% because that is the zoom a click restores.
        this.drawButton(stack, this.zoomButton, "100%", mouseX, mouseY, 0xFF6A81D4);
        this.drawButton(stack, this.branchButton, this.branchLabel(), mouseX, mouseY, branchColor(this.branch));
        this.drawButton(stack, this.stateButton, this.stateLabel(), mouseX, mouseY, 0xFF55A4B8);
        // Shows the language a click switches to: EN while field_74363_ab starts with ru, RU
        // otherwise.
        this.drawButton(stack, this.languageButton,
                this.field_230706_i_.field_71474_y.field_74363_ab.startsWith("ru") ? "EN" : "RU",
                mouseX, mouseY, 0xFFD19B4B);
    }

    private void drawConnections(MatrixStack stack) {
        for (SkillDefinition skill : SkillRegistry.all()) {
            if (!this.passesFilter(skill)) continue;

            int x = this.screenX(skill);
            int y = this.screenY(skill);
            // Only the dependent end is tested, with a 90 px margin, so a line from an off-screen
            // prerequisite still draws when the dependent is near the view.
            if (!this.visible(x, y, 90)) continue;

            for (ResourceLocation requirement : skill.requires) {
                SkillDefinition from = SkillRegistry.get(requirement);
                if (from == null || !this.passesFilter(from)) continue;

                // Color priority: both ends learned, then both on the selected route, then the
                // same branch (dim), then cross-branch (teal). The requiresAny links below get one
                // fixed color.
                boolean learned = ClientRuntime.DATA.has(from.id) && ClientRuntime.DATA.has(skill.id);
                int color = learned ? 0xE0C5A9FF
                        : this.route.contains(from.id) && this.route.contains(skill.id)
                        ? 0xE0FFD06A
                        : from.branch.equals(skill.branch) ? 0x70576592 : 0x9059BCD5;
                this.line(stack, this.screenX(from), this.screenY(from), x, y, color);
            }

            for (ResourceLocation requirement : skill.requiresAny) {
                SkillDefinition from = SkillRegistry.get(requirement);
                if (from == null || !this.passesFilter(from)) continue;
                this.line(stack, this.screenX(from), this.screenY(from), x, y, 0x907F65C8);
            }
        }
    }

    private void drawNodes(MatrixStack stack, int mouseX, int mouseY) {
        for (SkillDefinition skill : SkillRegistry.all()) {
            if (!this.passesFilter(skill)) continue;

            boolean learned = ClientRuntime.DATA.has(skill.id);
            boolean available = this.available(skill);
            int x = this.screenX(skill);
            int y = this.screenY(skill);
            int radius = this.nodeRadius(skill);
            // The radius + 9 margin covers the widest ring, radius + 6 on the selected node, with
            // slack.
            if (!this.visible(x, y, radius + 9)) continue;

            int dx = mouseX - x;
            int dy = mouseY - y;
            // The hit circle is 2 px larger than the drawn radius, and only on the open canvas, as
            // for clicks. findNode uses the same test.
            boolean over = mouseX < this.canvasRight && mouseY > this.topHeight && dx * dx + dy * dy <= (radius + 2) * (radius + 2);
            if (over) this.hovered = skill;

            int branchColor = branchColor(skill.branch);
            // The selected node gets a gold ring 6 px out and a hovered one a white ring 4 px out;
            // the dark disc at radius + 3 then leaves only the outer band showing. Learned nodes
            // that are neither get a faint branch-colored halo instead.
            if (skill == this.selected || over) {
                this.disc(stack, x, y, radius + (skill == this.selected ? 6 : 4),
                        skill == this.selected ? 0xFFFFD66B : 0xE8FFFFFF);
                this.disc(stack, x, y, radius + 3, 0xFF090C19);
            } else if (learned) {
                this.disc(stack, x, y, radius + 4, 0x68000000 | (branchColor & 0xFFFFFF));
                this.disc(stack, x, y, radius + 2, 0xFF090C19);
            }

            // Body opacity shows state: opaque when learned, 0xDA when available, 0x69 otherwise.
            int alpha = learned ? 0xFF : available ? 0xDA : 0x69;
            this.disc(stack, x, y, radius, (alpha << 24) | (branchColor & 0x00FFFFFF));
            this.disc(stack, x, y, radius - 2, learned ? 0xFF2B2452 : available ? 0xF0181C34 : 0xE00B0E18);
            // Major nodes get a gold ring in the band between radius - 5 and radius - 7.
            if (skill.major) {
                this.disc(stack, x, y, radius - 5, 0xFFFFC95A);
                this.disc(stack, x, y, radius - 7, learned ? 0xFF34275A : 0xFF14182B);
            }
            if (!learned && !available) {
                this.disc(stack, x, y, radius - 3, 0x30000000);
            }

            // The icon fills the inner disc but never drops below 20 px: a normal node at radius
            // 20 gets (20 - 2) * 2 = 36, and a major one at radius 25 gets (25 - 6) * 2 = 38.
            int iconSize = Math.max(20, (radius - (skill.major ? 6 : 2)) * 2);
            SkillIconRenderer.render(stack, skill.icon, x, y, iconSize);

            // The badge is sized to the text width plus 4 px and anchored at the node's lower
            // right.
            int rank = ClientRuntime.DATA.rank(skill.id);
            if (rank > 0) {
                String value = rank + "/" + skill.maxRank;
                int textWidth = this.field_230712_o_.func_78256_a(value) + 4;
                this.func_238467_a_(stack, x + radius - textWidth, y + radius - 7,
                        x + radius + 2, y + radius + 3, 0xD8000000);
                this.field_230712_o_.func_238405_a_(stack, value, x + radius - textWidth + 2, y + radius - 6, 0xFFFFFFFF);
            }
        }
    }

    private void drawMiniMap(MatrixStack stack) {
        // Width follows the canvas between 110 and 164 px, and height drops to 82 px when
        // field_230709_l_ is below 480.
        int mapWidth = Math.min(164, Math.max(110, this.canvasRight - 24));
        int mapHeight = this.field_230709_l_ < 480 ? 82 : 112;
        int x = 12;
        int y = this.field_230709_l_ - mapHeight - 12;

        this.roundedBorder(stack, x, y, mapWidth, mapHeight, 7, 0xD06553A5, 0xF0080D19);
        this.field_230712_o_.func_243248_b(stack,
                new TranslationTextComponent("screen.astral_skill_tree.minimap"),
                x + 7, y + 5, 0xFFC9C7DD);

        int contentLeft = x + 7;
        int contentTop = y + 19;
        int contentRight = x + mapWidth - 7;
        int contentBottom = y + mapHeight - 7;
        int contentWidth = Math.max(1, contentRight - contentLeft);
        int contentHeight = Math.max(1, contentBottom - contentTop);
        double worldWidth = this.miniMapMaxX - this.miniMapMinX;
        double worldHeight = this.miniMapMaxY - this.miniMapMinY;
        // A single scale for both axes keeps proportions, and the origin centers the scaled world
        // in the content box. A 150 by 56 px box over an 896 by 696 world gives min(0.167, 0.080)
        // = 0.080, leaving about 39 px on each side horizontally.
        double scale = Math.min(contentWidth / worldWidth, contentHeight / worldHeight);
        double originX = contentLeft + (contentWidth - worldWidth * scale) * 0.5D;
        double originY = contentTop + (contentHeight - worldHeight * scale) * 0.5D;

        this.func_238467_a_(stack, contentLeft, contentTop, contentRight, contentBottom, 0x58030610);

        // Unlike the canvas, the minimap ignores the branch, state and search filters and draws
        // every skill.
        for (SkillDefinition skill : SkillRegistry.all()) {
            int toX = this.miniMapX(skill.x, originX, scale);
            int toY = this.miniMapY(skill.y, originY, scale);
            for (ResourceLocation requirement : skill.requires) {
                SkillDefinition from = SkillRegistry.get(requirement);
                if (from == null) continue;

                boolean learned = ClientRuntime.DATA.has(from.id) && ClientRuntime.DATA.has(skill.id);
                int color = learned ? 0xA0FFD66A : 0x503F4D78;
                this.miniMapLine(stack, this.miniMapX(from.x, originX, scale), this.miniMapY(from.y, originY, scale), toX, toY, color);
            }
            for (ResourceLocation requirement : skill.requiresAny) {
                SkillDefinition from = SkillRegistry.get(requirement);
                if (from != null) {
                    this.miniMapLine(stack, this.miniMapX(from.x, originX, scale), this.miniMapY(from.y, originY, scale), toX, toY, 0x504F6C91);
                }
            }
        }

        for (SkillDefinition skill : SkillRegistry.all()) {
            int px = this.miniMapX(skill.x, originX, scale);
            int py = this.miniMapY(skill.y, originY, scale);
            boolean learned = ClientRuntime.DATA.has(skill.id);
            int color = learned ? 0xFFFFD66A : branchColor(skill.branch);
            // Learned skills become 3 px gold squares and others 2 px squares in their branch
            // color.
            this.func_238467_a_(stack, px - (learned ? 1 : 0), py - (learned ? 1 : 0), px + 2, py + 2, color);
        }

        // Outline of the area currently visible on the canvas
        double center = this.canvasRight / 2.0D;
        // These invert screenX and screenY: screen x 0 maps to world -center / zoom - panX, and
        // canvasRight maps to the matching point on the other side.
        double viewLeft = -center / this.zoom - this.panX;
        double viewRight = (this.canvasRight - center) / this.zoom - this.panX;
        double canvasCenterY = (this.topHeight + this.field_230709_l_) / 2.0D;
        double viewTop = (this.topHeight - canvasCenterY) / this.zoom - this.panY;
        double viewBottom = (this.field_230709_l_ - canvasCenterY) / this.zoom - this.panY;

        int vx1 = this.miniMapX(viewLeft, originX, scale);
        int vx2 = this.miniMapX(viewRight, originX, scale);
        int vy1 = this.miniMapY(viewTop, originY, scale);
        int vy2 = this.miniMapY(viewBottom, originY, scale);
        // Clamping keeps the outline inside the content box with at least 1 px between opposite
        // edges, so a view wholly off the map still leaves a thin mark at the nearest edge.
        vx1 = MathHelper.func_76125_a(vx1, contentLeft, contentRight - 1);
        vx2 = MathHelper.func_76125_a(vx2, contentLeft + 1, contentRight);
        vy1 = MathHelper.func_76125_a(vy1, contentTop, contentBottom - 1);
        vy2 = MathHelper.func_76125_a(vy2, contentTop + 1, contentBottom);

        if (vx2 > vx1 && vy2 > vy1) {
            this.func_238465_a_(stack, vx1, vx2, vy1, 0xDDFFFFFF);
            this.func_238465_a_(stack, vx1, vx2, vy2, 0xDDFFFFFF);
            this.func_238473_b_(stack, vx1, vy1, vy2, 0xDDFFFFFF);
            this.func_238473_b_(stack, vx2, vy1, vy2, 0xDDFFFFFF);
        }
    }

    private void updateMiniMapBounds() {
        double minX = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;

        for (SkillDefinition skill : SkillRegistry.all()) {
            minX = Math.min(minX, skill.x);
            maxX = Math.max(maxX, skill.x);
            minY = Math.min(minY, skill.y);
            maxY = Math.max(maxY, skill.y);
        }

        // An empty registry keeps the previous bounds, so scale in drawMiniMap stays finite.
        if (minX == Double.POSITIVE_INFINITY) return;

        // Padding is 4.5% of the larger span but at least 48 units. For skills spanning -400..400
        // by -300..300 it is max(48, 36) = 48, giving -448..448 and -348..348. The floor also
        // keeps the width above zero when all skills share one point.
        double worldSpan = Math.max(maxX - minX, maxY - minY);
        double padding = Math.max(48.0D, worldSpan * 0.045D);
        this.miniMapMinX = minX - padding;
        this.miniMapMaxX = maxX + padding;
        this.miniMapMinY = minY - padding;
        this.miniMapMaxY = maxY + padding;
    }

    /**
     * Both mappers measure from the padded minimum, scale, add the centering origin and round to
     * the nearest pixel.
     */
    private int miniMapX(double worldX, double originX, double scale) {
        return (int) Math.round(originX + (worldX - this.miniMapMinX) * scale);
    }

    private int miniMapY(double worldY, double originY, double scale) {
        return (int) Math.round(originY + (worldY - this.miniMapMinY) * scale);
    }

    /**
     * The same elbow shape as line, but only 1 px thick, to suit the minimap's scale.
     */
    private void miniMapLine(MatrixStack stack, int x1, int y1, int x2, int y2, int color) {
        int middle = (x1 + x2) / 2;
        this.func_238467_a_(stack, Math.min(x1, middle), y1, Math.max(x1, middle) + 1, y1 + 1, color);
        this.func_238467_a_(stack, middle, Math.min(y1, y2), middle + 1, Math.max(y1, y2) + 1, color);
        this.func_238467_a_(stack, Math.min(middle, x2), y2, Math.max(middle, x2) + 1, y2 + 1, color);
    }

    private void drawPanel(MatrixStack stack, int mouseX, int mouseY) {
        this.func_238468_a_(stack, this.canvasRight, 0, this.field_230708_k_, this.field_230709_l_,
                0xFA0B0E1C, 0xF60D1122);
        this.func_238467_a_(stack, this.canvasRight, 0, this.canvasRight + 2, this.field_230709_l_, 0xFF7558BC);

        for (int index = 0; index < 14; index++) {
            // The max(1, ...) keeps floorMod from a zero modulus, which would throw, on a panel or
            // screen too small for it.
            int sx = this.canvasRight + 12 + Math.floorMod(index * 47, Math.max(1, this.panelWidth - 24));
            int sy = 8 + Math.floorMod(index * 61, Math.max(1, this.field_230709_l_ - 30));
            this.func_238467_a_(stack, sx, sy, sx + 1, sy + 1, 0x506E80C8);
        }

        int x = this.canvasRight + 14;
        int w = this.panelWidth - 28;
        // The name box border takes the selected skill's branch color, and the name wraps to at
        // most two lines.
        this.roundedBorder(stack, x, 10, w, 28, 6,
                this.selected == null ? 0xFF443A68 : branchColor(this.selected.branch), 0xCA11162A);
        ITextComponent name = this.selected == null
                ? new TranslationTextComponent("screen.astral_skill_tree.select_prompt")
                : new TranslationTextComponent(this.selected.nameKey());
        this.wrapped(stack, name, x + 8, 16, w - 16, this.selected == null ? 0xFFBBB7CD : 0xFFFFFFFF, 2);

        this.field_230712_o_.func_243246_a(stack,
                new TranslationTextComponent("screen.astral_skill_tree.points", ClientRuntime.DATA.points()),
                x, 47, 0xFFFFD66A);
        this.field_230712_o_.func_243248_b(stack,
                new TranslationTextComponent("screen.astral_skill_tree.total", ClientRuntime.DATA.totalEarned()),
                x, 60, 0xFF9CA8C8);
        this.field_230712_o_.func_243248_b(stack,
                new TranslationTextComponent("screen.astral_skill_tree.spent", ClientRuntime.DATA.spent()),
                x, 72, 0xFF9CA8C8);
        this.func_238467_a_(stack, x, 87, x + w, 88, 0x704F466E);

        // Details stop 9 px above the learn button, and the gradient drawn after them fades any
        // overflowing text into the button area.
        int contentBottom = this.learnButton.y - 9;
        if (this.selected == null) {
            this.drawPanelHint(stack, x, 102, w);
        } else {
            this.drawSelectedDetails(stack, x, 99, w, contentBottom);
        }

        this.func_238468_a_(stack, this.canvasRight + 2, this.learnButton.y - 10,
                this.field_230708_k_, this.field_230709_l_, 0x00101425, 0xFA090C18);
        // The label reads as upgrade once the selected skill has a rank, matching the has() flag
        // the learn action sends.
        String learn = this.selected != null && ClientRuntime.DATA.has(this.selected.id)
                ? new TranslationTextComponent("screen.astral_skill_tree.upgrade").getString()
                : new TranslationTextComponent("screen.astral_skill_tree.learn").getString();
        this.drawButton(stack, this.learnButton, learn, mouseX, mouseY, 0xFF8D6BDD);
        this.drawButton(stack, this.activateButton,
                new TranslationTextComponent("screen.astral_skill_tree.activate").getString(),
                mouseX, mouseY, 0xFFB47A47);
        this.drawButton(stack, this.resetButton,
                new TranslationTextComponent(this.resetConfirmUntil > System.currentTimeMillis()
                        ? "screen.astral_skill_tree.reset_confirm_title" : "screen.astral_skill_tree.reset").getString(),
                mouseX, mouseY, 0xFFB04D65);
        this.drawButton(stack, this.abilitiesButton,
                new TranslationTextComponent("screen.astral_skill_tree.ability_loadout").getString(),
                mouseX, mouseY, 0xFF597DC7);
        this.drawButton(stack, this.trajectoryButton,
                new TranslationTextComponent(ClientRuntime.trajectory ? "screen.astral_skill_tree.trajectory_on" : "screen.astral_skill_tree.trajectory_off").getString(),
                mouseX, mouseY, 0xFF5DAF9A);
    }

    private void drawPanelHint(MatrixStack stack, int x, int y, int w) {
        this.roundedBorder(stack, x, y, w, 58, 6, 0x664A5E8E, 0x55111629);
        this.wrapped(stack, new TranslationTextComponent("screen.astral_skill_tree.select_prompt"),
                x + 9, y + 9, w - 18, 0xFFB7C1DE, 4);
    }

    private void drawSelectedDetails(MatrixStack stack, int x, int y, int w, int bottom) {
        int rank = ClientRuntime.DATA.rank(this.selected.id);
        this.field_230712_o_.func_243246_a(stack,
                new TranslationTextComponent("screen.astral_skill_tree.rank", rank, this.selected.maxRank),
                x, y, 0xFFFFFFFF);
        // Cost is right-aligned by subtracting func_238414_a_ of the text from the right edge.
        ITextComponent cost = new TranslationTextComponent("screen.astral_skill_tree.cost", this.selected.cost);
        this.field_230712_o_.func_243246_a(stack, cost,
                x + w - this.field_230712_o_.func_238414_a_(cost), y, 0xFFFFC85A);
        y += 16;

        // The description gets 2 lines when field_230709_l_ is below 480 and 4 otherwise; wrapped
        // returns the y under its last line.
        y = this.wrapped(stack, new TranslationTextComponent(this.selected.descriptionKey()),
                x, y, w, 0xFFD6D5E8, this.field_230709_l_ < 480 ? 2 : 4) + 5;
        this.field_230712_o_.func_243246_a(stack,
                new TranslationTextComponent("screen.astral_skill_tree.effect"), x, y, 0xFFFFD36A);
        y += 13;

        // Effects share one line budget, which is also passed as maxLines so no effect exceeds
        // what is left. Each deducts (y - before) / 11, where the 2 px gap drops out, or at least
        // 1: a 2-line effect takes a budget of 5 down to 3. The loop also stops 28 px above
        // bottom.
        int effectLineBudget = this.field_230709_l_ < 480 ? 2 : 5;
        for (ITextComponent effect : SkillEffectFormatter.describe(this.selected, ClientRuntime.DATA)) {
            if (effectLineBudget <= 0 || y >= bottom - 28) break;
            int before = y;
            y = this.wrapped(stack, effect, x, y, w, 0xFFB9D5F0, effectLineBudget) + 2;
            effectLineBudget -= Math.max(1, (y - before) / 11);
        }

        // Requirements are listed only if at least 18 px remain above bottom.
        if (y < bottom - 18) {
            y += 3;
            this.field_230712_o_.func_243246_a(stack,
                    new TranslationTextComponent("screen.astral_skill_tree.requirements"), x, y, 0xFFC0A9FF);
            y += 13;
            this.drawRequirements(stack, x, y, w, bottom);
        }
    }

    private void drawRequirements(MatrixStack stack, int x, int y, int w, int bottom) {
        // Each entry carries a [+] or [-] prefix for met or unmet, and the draw loop picks the
        // text color from that prefix.
        List<String> requirements = new ArrayList<>();
        // Prerequisite ids that SkillRegistry.get returns null for are left out.
        for (ResourceLocation id : this.selected.requires) {
            SkillDefinition definition = SkillRegistry.get(id);
            if (definition == null) continue;
            requirements.add((ClientRuntime.DATA.has(id) ? "[+] " : "[-] ")
                    + new TranslationTextComponent(definition.nameKey()).getString());
        }
        // The level line needs field_71439_g; without it the line is left out.
        if (this.selected.minimumPlayerLevel > 0 && this.field_230706_i_.field_71439_g != null) {
            requirements.add((this.field_230706_i_.field_71439_g.field_71068_ca >= this.selected.minimumPlayerLevel ? "[+] " : "[-] ")
                    + new TranslationTextComponent("screen.astral_skill_tree.requirement_level",
                    this.field_230706_i_.field_71439_g.field_71068_ca, this.selected.minimumPlayerLevel).getString());
        }
        for (ResourceLocation dimension : this.selected.dimensions) {
            requirements.add((ClientRuntime.DATA.dimensions().contains(dimension) ? "[+] " : "[-] ")
                    + new TranslationTextComponent("screen.astral_skill_tree.requirement_dimension", dimension).getString());
        }
        for (String boss : this.selected.bosses) {
            requirements.add((ClientRuntime.DATA.bosses().contains(boss) ? "[+] " : "[-] ")
                    + new TranslationTextComponent("screen.astral_skill_tree.requirement_boss", boss).getString());
        }
        // A conflict counts as met while it is not learned, and an id with no definition shows as
        // its raw string.
        for (ResourceLocation conflict : this.selected.conflicts) {
            SkillDefinition definition = SkillRegistry.get(conflict);
            requirements.add((!ClientRuntime.DATA.has(conflict) ? "[+] " : "[-] ")
                    + new TranslationTextComponent("screen.astral_skill_tree.requirement_conflict",
                    definition == null ? conflict.toString() : new TranslationTextComponent(definition.nameKey()).getString()).getString());
        }
        // With nothing to check, one met "none" line is shown.
        if (requirements.isEmpty()) {
            requirements.add("[+] " + new TranslationTextComponent("screen.astral_skill_tree.requirement_none").getString());
        }

        // Each entry gets a single line, and the list stops once y passes bottom - 10.
        for (String requirement : requirements) {
            if (y > bottom - 10) break;
            y = this.wrapped(stack, new StringTextComponent(requirement), x, y, w,
                    requirement.startsWith("[+]") ? 0xFF77D895 : 0xFFE18998, 1);
        }
    }

    private int wrapped(MatrixStack stack, ITextProperties text, int x, int y, int maxWidth, int color, int maxLines) {
        List<IReorderingProcessor> lines = this.field_230712_o_.func_238425_b_(text, maxWidth);
        int count = 0;
        for (IReorderingProcessor line : lines) {
            if (count++ >= maxLines) break;
            this.field_230712_o_.func_238422_b_(stack, line, x, y, color);
            y += 11;
        }
        return y;
    }

    /**
     * Lists name, rank out of maxRank and cost, plus a requirements-not-met line whenever
     * available is false, which includes having too few points.
     */
    private List<IReorderingProcessor> tooltip(SkillDefinition skill) {
        List<IReorderingProcessor> lines = new ArrayList<>();
        lines.add(new TranslationTextComponent(skill.nameKey()).func_241878_f());
        lines.add(new TranslationTextComponent("screen.astral_skill_tree.rank",
                ClientRuntime.DATA.rank(skill.id), skill.maxRank).func_241878_f());
        lines.add(new TranslationTextComponent("screen.astral_skill_tree.cost", skill.cost).func_241878_f());
        if (!this.available(skill)) {
            lines.add(new TranslationTextComponent("message.astral_skill_tree.requirements_not_met").func_241878_f());
        }
        return lines;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // super goes first so the search field and other children get their clicks before the
        // custom buttons.
        if (super.func_231044_a_(mouseX, mouseY, button)) return true;
        if (this.centerButton.contains(mouseX, mouseY)) {
            this.center();
            return true;
        }
        if (this.zoomButton.contains(mouseX, mouseY)) {
            this.targetZoom = 1.0D;
            return true;
        }
        if (this.branchButton.contains(mouseX, mouseY)) {
            this.cycleBranch();
            return true;
        }
        if (this.stateButton.contains(mouseX, mouseY)) {
            this.stateFilter = (this.stateFilter + 1) % 3;
            return true;
        }
        if (this.languageButton.contains(mouseX, mouseY)) {
            this.switchLanguage();
            return true;
        }
        // With no selection, learn and activate fall through to the later checks, which ignore
        // panel coordinates, so the click returns false.
        if (this.learnButton.contains(mouseX, mouseY) && this.selected != null) {
            AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.learn(this.selected.id, ClientRuntime.DATA.has(this.selected.id)));
            return true;
        }
        if (this.activateButton.contains(mouseX, mouseY) && this.selected != null) {
            AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.activate(this.selected.id));
            return true;
        }
        if (this.resetButton.contains(mouseX, mouseY)) {
            // First click arms the reset, a second click within the window confirms it
            if (this.resetConfirmUntil > System.currentTimeMillis()) {
                AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.reset());
                this.resetConfirmUntil = 0L;
            } else {
                // Arms for 3.5 s, and the label shows the confirm title during that time; a click
                // after it runs out arms again rather than resetting.
                this.resetConfirmUntil = System.currentTimeMillis() + 3500L;
            }
            return true;
        }
        if (this.abilitiesButton.contains(mouseX, mouseY)) {
            this.field_230706_i_.func_147108_a(new AbilityLoadoutScreen(this));
            return true;
        }
        if (this.trajectoryButton.contains(mouseX, mouseY)) {
            ClientRuntime.trajectory = !ClientRuntime.trajectory;
            return true;
        }

        // findNode returns the first matching node in registry order and uses the bare radius as
        // its visibility margin, so it can pick a different node than the one hovered. Only clicks
        // on the open canvas reach it, not those on the panel or the top bar.
        SkillDefinition hit = mouseX < this.canvasRight && mouseY > this.topHeight ? this.findNode((int) mouseX, (int) mouseY) : null;
        if (hit != null) {
            this.select(hit);
            return true;
        }

        // Dragging starts only for buttons 1 and 2 on the open canvas, and only when no node was
        // hit.
        if ((button == 1 || button == 2) && mouseX < this.canvasRight && mouseY > this.topHeight) {
            this.dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        // Any release ends the drag, whichever button it was.
        this.dragging = false;
        return super.func_231048_c_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.dragging && (button == 1 || button == 2)) {
            // Dividing by zoom turns pixels into world units, so the tree follows the cursor: at
            // zoom 2 a 10 px drag adds 5 to panX, which screenX scales back to 10 px.
            this.panX += dragX / this.zoom;
            this.panY += dragY / this.zoom;
            return true;
        }
        return super.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double amount) {
        // Only scrolling over the canvas changes targetZoom, by 0.12 per unit of amount, through
        // func_151237_a with 0.38 and 2.2; the event is reported handled either way.
        if (mouseX < this.canvasRight) {
            this.targetZoom = MathHelper.func_151237_a(this.targetZoom + amount * 0.12D, 0.38D, 2.2D);
        }
        return true;
    }

    @Override
    public boolean func_231046_a_(int key, int scanCode, int modifiers) {
        // While the search field is focused, keys go to it. Otherwise arrow keys pan the canvas,
        // Enter learns or upgrades the selected skill
        if (this.search.func_230999_j_()) return super.func_231046_a_(key, scanCode, modifiers);
        // Each arrow step is 28 / zoom world units, which is 28 screen pixels; left moves the tree
        // right.
        if (key == GLFW.GLFW_KEY_LEFT) this.panX += 28.0D / this.zoom;
        else if (key == GLFW.GLFW_KEY_RIGHT) this.panX -= 28.0D / this.zoom;
        else if (key == GLFW.GLFW_KEY_UP) this.panY += 28.0D / this.zoom;
        else if (key == GLFW.GLFW_KEY_DOWN) this.panY -= 28.0D / this.zoom;
        else if (key == GLFW.GLFW_KEY_ENTER && this.selected != null) {
            AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.learn(this.selected.id, ClientRuntime.DATA.has(this.selected.id)));
        } else {
            return super.func_231046_a_(key, scanCode, modifiers);
        }
        return true;
    }

    private SkillDefinition findNode(int mouseX, int mouseY) {
        for (SkillDefinition skill : SkillRegistry.all()) {
            if (!this.passesFilter(skill)) continue;
            int x = this.screenX(skill);
            int y = this.screenY(skill);
            int radius = this.nodeRadius(skill);
            int dx = mouseX - x;
            int dy = mouseY - y;
            // Squared distances avoid a square root. At radius 55 the bound is 57 * 57 = 3249,
            // well inside int range.
            if (this.visible(x, y, radius) && dx * dx + dy * dy <= (radius + 2) * (radius + 2)) {
                return skill;
            }
        }
        return null;
    }

    /**
     * Filters run in order branch, state, search. The query is trimmed and lower-cased with
     * Locale.ROOT and matched against the lower-cased translated name or the id's func_110623_a,
     * and a search field not yet created counts as an empty query.
     */
    private boolean passesFilter(SkillDefinition skill) {
        if (!"all".equals(this.branch) && !this.branch.equals(skill.branch)) return false;
        boolean learned = ClientRuntime.DATA.has(skill.id);
        boolean available = this.available(skill);
        // State 1 keeps only skills that available accepts now, and state 2 keeps only learned
        // ones.
        if (this.stateFilter == 1 && !available) return false;
        if (this.stateFilter == 2 && !learned) return false;
        String query = this.search == null ? "" : this.search.func_146179_b().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return true;
        String translated = new TranslationTextComponent(skill.nameKey()).getString().toLowerCase(Locale.ROOT);
        return translated.contains(query) || skill.id.func_110623_a().contains(query);
    }

    private void select(SkillDefinition skill) {
        this.selected = skill;
        // route is rebuilt from scratch on each selection, so the old highlight goes away.
        this.route.clear();
        this.collectRoute(skill, 0);
    }

    private void collectRoute(SkillDefinition skill, int depth) {
        // A false result from route.add stops revisits, so cycles and shared ancestors are walked
        // once. A depth above 40 also ends the walk, and a null from SkillRegistry.get is skipped.
        if (skill == null || depth > 40 || !this.route.add(skill.id)) return;
        for (ResourceLocation id : skill.requires) this.collectRoute(SkillRegistry.get(id), depth + 1);
        for (ResourceLocation id : skill.requiresAny) this.collectRoute(SkillRegistry.get(id), depth + 1);
    }

    private boolean available(SkillDefinition skill) {
        // Available only when every requires id is learned, one requiresAny id is learned if that
        // list is non-empty, no conflict is learned, every dimension and boss is recorded, the
        // level check passes when field_71439_g is present, and points cover cost.
        for (ResourceLocation id : skill.requires) if (!ClientRuntime.DATA.has(id)) return false;
        if (!skill.requiresAny.isEmpty()) {
            boolean any = false;
            for (ResourceLocation id : skill.requiresAny) any |= ClientRuntime.DATA.has(id);
            if (!any) return false;
        }
        for (ResourceLocation id : skill.conflicts) if (ClientRuntime.DATA.has(id)) return false;
        for (ResourceLocation id : skill.dimensions) if (!ClientRuntime.DATA.dimensions().contains(id)) return false;
        for (String boss : skill.bosses) if (!ClientRuntime.DATA.bosses().contains(boss)) return false;
        if (this.field_230706_i_.field_71439_g != null && this.field_230706_i_.field_71439_g.field_71068_ca < skill.minimumPlayerLevel) return false;
        return ClientRuntime.DATA.points() >= skill.cost;
    }

    private int nodeRadius(SkillDefinition skill) {
        // Radius scales with zoom but has a floor: normal nodes use max(14, 20 * zoom) and major
        // ones max(18, 25 * zoom). At zoom 0.76 that is 15 and 19; at 2.2 it is 44 and 55.
        return (int) Math.max(skill.major ? 18.0D : 14.0D, (skill.major ? 25.0D : 20.0D) * this.zoom);
    }

    private int screenX(SkillDefinition skill) {
        // World x plus panX, scaled by zoom, then shifted so that world -panX lands at the canvas
        // center, canvasRight / 2.
        return (int) ((skill.x + this.panX) * this.zoom + this.canvasRight / 2.0D);
    }

    private int screenY(SkillDefinition skill) {
        // The vertical center is midway between topHeight and field_230709_l_, the open canvas
        // below the bar: with 52 and 400 it is 226.
        return (int) ((skill.y + this.panY) * this.zoom + (this.topHeight + this.field_230709_l_) / 2.0D);
    }

    private boolean visible(int x, int y, int margin) {
        // Accepts points up to margin px outside the canvas so that partly visible nodes and lines
        // still draw.
        return x >= -margin && x <= this.canvasRight + margin
                && y >= this.topHeight - margin && y <= this.field_230709_l_ + margin;
    }

    // Centers the view on the average position of the learned skills
    private void center() {
        double x = 0.0D;
        double y = 0.0D;
        int count = 0;
        for (Map.Entry<ResourceLocation, Integer> entry : ClientRuntime.DATA.ranks().entrySet()) {
            SkillDefinition definition = SkillRegistry.get(entry.getKey());
            if (definition != null) {
                x += definition.x;
                y += definition.y;
                count++;
            }
        }
        // Negating the average puts that point at the canvas center, since screenX then gives 0 *
        // zoom + canvasRight / 2. Rank entries with no definition are skipped, with none the view
        // returns to the origin, and each call sets targetZoom to 0.76.
        this.panX = count == 0 ? 0.0D : -x / count;
        this.panY = count == 0 ? 0.0D : -y / count;
        this.targetZoom = 0.76D;
    }

    private void cycleBranch() {
        String[] values = {"all", "strength", "defense", "speed", "survival", "mining", "nature", "alchemy", "magic", "summoning", "dimensions", "technology", "legendary"};
        int index = 0;
        // An unknown branch leaves index 0, so the next value is strength, and legendary wraps
        // back to all.
        for (int i = 0; i < values.length; i++) if (values[i].equals(this.branch)) index = i;
        this.branch = values[(index + 1) % values.length];
    }

    private String branchLabel() {
        return "all".equals(this.branch)
                ? new TranslationTextComponent("screen.astral_skill_tree.filter_branch_all").getString()
                : new TranslationTextComponent("branch.astral_skill_tree." + this.branch).getString();
    }

    private String stateLabel() {
        return new TranslationTextComponent(
                this.stateFilter == 0 ? "screen.astral_skill_tree.filter_state_all"
                : this.stateFilter == 1 ? "screen.astral_skill_tree.filter_state_available"
                : "screen.astral_skill_tree.filter_state_learned").getString();
    }

    private void switchLanguage() {
        String code = this.field_230706_i_.field_71474_y.field_74363_ab.startsWith("ru") ? "en_us" : "ru_ru";
        // Does nothing when func_191960_a has no entry for the target code.
        if (this.field_230706_i_.func_135016_M().func_191960_a(code) == null) return;
        this.field_230706_i_.field_71474_y.field_74363_ab = code;
        this.field_230706_i_.func_135016_M().func_135045_a(this.field_230706_i_.func_135016_M().func_191960_a(code));
        this.field_230706_i_.field_71474_y.func_74303_b();
        // After func_213237_g completes, a new SkillTreeScreen with the same parent is opened
        // inside execute, so pan, zoom, selection, filters and search start from their defaults.
        this.field_230706_i_.func_213237_g().thenRun(() -> this.field_230706_i_.execute(() ->
                this.field_230706_i_.func_147108_a(new SkillTreeScreen(this.parent))));
    }

    private void drawButton(MatrixStack stack, Rect rect, String label, int mouseX, int mouseY, int accent) {
        // On hover the border turns gold, the background lightens and a highlight stripe appears;
        // the label is trimmed to the width minus 10 px and centered, (h - 8) / 2 from the top.
        boolean over = rect.contains(mouseX, mouseY);
        int border = over ? 0xFFFFD46A : accent;
        int background = over ? 0xF0332B50 : 0xE9161B31;
        this.roundedBorder(stack, rect.x, rect.y, rect.w, rect.h, 5, border, background);
        if (over) this.func_238467_a_(stack, rect.x + 5, rect.y + 2, rect.x + rect.w - 5, rect.y + 3, 0x90FFFFFF);
        this.func_238471_a_(stack, this.field_230712_o_, this.trim(label, rect.w - 10),
                rect.x + rect.w / 2, rect.y + (rect.h - 8) / 2, over ? 0xFFFFFFFF : 0xFFE1DFEE);
    }

    private String trim(String value, int maxWidth) {
        if (this.field_230712_o_.func_78256_a(value) <= maxWidth) return value;
        String suffix = "...";
        // Drops one trailing character at a time until the value plus the ellipsis fits, but keeps
        // at least one character even when that is still wider than maxWidth.
        while (value.length() > 1 && this.field_230712_o_.func_78256_a(value + suffix) > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + suffix;
    }

    private void roundedBorder(MatrixStack stack, int x, int y, int w, int h, int radius, int border, int background) {
        // The background is inset 1 px on every side with a corner radius one smaller, leaving a 1
        // px ring of border color.
        this.roundedFill(stack, x, y, w, h, radius, border);
        this.roundedFill(stack, x + 1, y + 1, w - 2, h - 2, Math.max(1, radius - 1), background);
    }

    private void roundedFill(MatrixStack stack, int x, int y, int w, int h, int radius, int color) {
        if (w <= 0 || h <= 0) return;
        // r is capped at half the shorter side and is at least 1. Two crossing rectangles leave
        // square notches of size r at the corners, and a third, inset 2 px across and r / 2 down,
        // partly fills them. For 30 by 22 with radius 5, r is 5 and the third spans y + 2 to y +
        // 20.
        int r = Math.max(1, Math.min(radius, Math.min(w, h) / 2));
        this.func_238467_a_(stack, x + r, y, x + w - r, y + h, color);
        this.func_238467_a_(stack, x, y + r, x + w, y + h - r, color);
        this.func_238467_a_(stack, x + 2, y + Math.max(1, r / 2), x + w - 2,
                y + h - Math.max(1, r / 2), color);
    }

    // Approximates a filled circle with five stacked rectangles
    private void disc(MatrixStack stack, int x, int y, int radius, int color) {
        // The bands widen toward the middle: for radius 14, half is 7, wide max(8, 12) = 12 and
        // quarter 3, so the rows are 15, 25, 29, 25 and 15 px wide. Radius is raised to at least 2
        // so the inner rings of small nodes still draw.
        int r = Math.max(2, radius);
        int half = Math.max(1, r / 2);
        int wide = Math.max(half + 1, (int) (r * 0.86D));
        int quarter = Math.max(1, r / 4);
        this.func_238467_a_(stack, x - half, y - r, x + half + 1, y - wide, color);
        this.func_238467_a_(stack, x - wide, y - wide, x + wide + 1, y - quarter, color);
        this.func_238467_a_(stack, x - r, y - quarter, x + r + 1, y + quarter + 1, color);
        this.func_238467_a_(stack, x - wide, y + quarter, x + wide + 1, y + wide + 1, color);
        this.func_238467_a_(stack, x - half, y + wide, x + half + 1, y + r + 1, color);
    }

    // Draws an elbow connector: horizontal, vertical at the midpoint, horizontal
    private void line(MatrixStack stack, int x1, int y1, int x2, int y2, int color) {
        // Horizontal segments are 2 px thick, and each segment reaches one pixel past its far end
        // so the joins meet at the integer midpoint.
        int middle = (x1 + x2) / 2;
        this.func_238467_a_(stack, Math.min(x1, middle), y1, Math.max(x1, middle) + 1, y1 + 2, color);
        this.func_238467_a_(stack, middle, Math.min(y1, y2), middle + 2, Math.max(y1, y2) + 1, color);
        this.func_238467_a_(stack, Math.min(middle, x2), y2, Math.max(middle, x2) + 1, y2 + 2, color);
    }

    /**
     * A value with no case here, such as all or legendary, gets the gold fallback.
     */
    private static int branchColor(String value) {
        if ("strength".equals(value)) return 0xFFE8653F;
        if ("defense".equals(value)) return 0xFF609ADF;
        if ("speed".equals(value)) return 0xFFE8D75B;
        if ("survival".equals(value)) return 0xFF8BC46A;
        if ("mining".equals(value)) return 0xFF59C8DB;
        if ("nature".equals(value)) return 0xFF50C875;
        if ("alchemy".equals(value)) return 0xFFA5DC63;
        if ("magic".equals(value)) return 0xFF9F6CF0;
        if ("summoning".equals(value)) return 0xFF59D7E8;
        if ("dimensions".equals(value)) return 0xFFC866E6;
        if ("technology".equals(value)) return 0xFFE7A04E;
        return 0xFFFFCA55;
    }

    /**
     * Bounds are half-open, so a point at x + w or y + h is outside; EMPTY has zero size and
     * contains no point.
     */
    private static final class Rect {
        private static final Rect EMPTY = new Rect(-1, -1, 0, 0);
        private final int x;
        private final int y;
        private final int w;
        private final int h;

        private Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        private boolean contains(double mouseX, double mouseY) {
            return mouseX >= this.x && mouseX < this.x + this.w
                    && mouseY >= this.y && mouseY < this.y + this.h;
        }
    }
}
