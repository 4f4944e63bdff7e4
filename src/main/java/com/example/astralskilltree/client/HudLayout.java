/*
 * Computes where each HUD element sits, first in unscaled layout coordinates derived from the
 * screen size and the centred hotbar, then on screen after applying the global HUD scale, the
 * global offset and the element's own offset from ClientConfig. The editor screen uses
 * screenBounds for drawing and hit testing, and the two translate helpers to invert that mapping
 * when a drag sets a new offset.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.common.config.ClientConfig;

public final class HudLayout {
    public static final class Rect {
        private final float x;
        private final float y;
        private final float width;
        private final float height;

        public Rect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public float x() {
            return x;
        }

        public float y() {
            return y;
        }

        public float width() {
            return width;
        }

        public float height() {
            return height;
        }

        /**
         * Half-open test: the left and top edges count as inside, the right and bottom edges do
         * not.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        }
    }

    /**
     * Positions are built around the 182-pixel hotbar: points left of it, progress above it, and
     * mana plus the 2 by 2 ability grid in a panel 6 pixels to its right, 52 to 92 wide. Example,
     * 400 by 300, non-compact: panelX 297, panelWidth 92, gridWidth 51, gridX 317, manaY 282,
     * gridY 228; the ability box starts 11 higher at 217 and is 62 tall.
     */
    public static Rect logicalBounds(ClientConfig.HudElement element, int width, int height) {
        int hotbarLeft = width / 2 - 91;
        int hotbarRight = width / 2 + 91;
        int panelX = hotbarRight + 6;
        int panelWidth = Math.max(52, Math.min(92, width - panelX - 4));
        int manaY = height - 18;
        boolean compact = ClientRuntime.compactHud;
        int slotSize = compact ? 20 : 24;
        int gap = 3;
        int gridWidth = slotSize * 2 + gap;
        int gridX = panelX + (panelWidth - gridWidth) / 2;
        int gridY = manaY - slotSize * 2 - gap - 3;
        switch (element) {
            case POINTS:
                return new Rect(hotbarLeft - 27, height - 23, 23.0F, 23.0F);
            case PROGRESS:
                return new Rect(hotbarLeft - 1, height - 55, 184.0F, 19.0F);
            case MANA:
                return new Rect(panelX, manaY, panelWidth, 14.0F);
            case ABILITIES:
                return new Rect(gridX, compact ? gridY : gridY - 11, gridWidth,
                        slotSize * 2 + gap + (compact ? 0 : 11));
            default:
                // Reached only by a HudElement constant that has no case here.
                throw new IllegalArgumentException("Unknown HUD element: " + element);
        }
    }

    /**
     * Element offsets are in layout units, so they are scaled together with the position.
     */
    public static Rect screenBounds(ClientConfig.HudElement element, int width, int height) {
        Rect base = logicalBounds(element, width, height);
        float scale = ClientConfig.HUD_SCALE.get().floatValue();
        float translateX = globalTranslateX(width, scale);
        float translateY = globalTranslateY(height, scale);
        return new Rect(
                translateX + (base.x + ClientConfig.hudOffsetX(element)) * scale,
                translateY + (base.y + ClientConfig.hudOffsetY(element)) * scale,
                base.width * scale,
                base.height * scale);
    }

    /**
     * Scaling is centred horizontally: half of the width lost to scaling is added back, e.g. width
     * 400 at scale 0.75 shifts by 50 plus HUD_OFFSET_X.
     */
    public static float globalTranslateX(int width, float scale) {
        return ClientConfig.HUD_OFFSET_X.get().intValue() + width * (1.0F - scale) * 0.5F;
    }

    /**
     * Vertically the full lost height is added, anchoring the HUD to the bottom edge: height 300
     * at scale 0.5 shifts by 150, so a layout y of 282 lands at 291.
     */
    public static float globalTranslateY(int height, float scale) {
        return ClientConfig.HUD_OFFSET_Y.get().intValue() + height * (1.0F - scale);
    }

    private HudLayout() {
    }
}
