/*
 * Defines the client config spec holding the HUD scale, a global HUD offset and an x/y offset per
 * HUD element, and gives typed access to those values. The spec is built once in the static
 * initializer; per-element values live under interface.hudLayout.<configKey> and are kept in two
 * EnumMaps for direct lookup by element. Setters change only the loaded values, so save() must be
 * called to write them out.
 */
package com.example.astralskilltree.common.config;

import java.util.EnumMap;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue HUD_SCALE;
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_X;
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_Y;

    /**
     * Filled for every HudElement in the static block, so the getters below always find an entry.
     */
    private static final EnumMap<HudElement, ForgeConfigSpec.IntValue> HUD_ELEMENT_X =
            new EnumMap<>(HudElement.class);
    private static final EnumMap<HudElement, ForgeConfigSpec.IntValue> HUD_ELEMENT_Y =
            new EnumMap<>(HudElement.class);

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("interface");
        // The 0.65 minimum keeps the editor's division by the scale away from zero.
        HUD_SCALE = builder.defineInRange("hudScale", 1.0D, 0.65D, 1.5D);
        HUD_OFFSET_X = builder.defineInRange("hudOffsetX", 0, -500, 500);
        HUD_OFFSET_Y = builder.defineInRange("hudOffsetY", 0, -300, 300);

        builder.push("hudLayout");
        // Each element gets its own section named by configKey, with x and y limited to plus or
        // minus 4000; push and pop must stay balanced for later keys to land in the right section.
        for (HudElement element : HudElement.values()) {
            builder.push(element.configKey());
            HUD_ELEMENT_X.put(element, builder
                    .comment("Horizontal offset from this HUD element's default position.")
                    .defineInRange("x", 0, -4000, 4000));
            HUD_ELEMENT_Y.put(element, builder
                    .comment("Vertical offset from this HUD element's default position.")
                    .defineInRange("y", 0, -4000, 4000));
            builder.pop();
        }
        builder.pop();
        builder.pop();

        SPEC = builder.build();
    }

    public static void save() {
        SPEC.save();
    }

    public static int hudOffsetX(HudElement element) {
        return HUD_ELEMENT_X.get(element).get();
    }

    public static int hudOffsetY(HudElement element) {
        return HUD_ELEMENT_Y.get(element).get();
    }

    /**
     * Does not save; callers decide when to call save().
     */
    public static void setHudOffset(HudElement element, int x, int y) {
        HUD_ELEMENT_X.get(element).set(x);
        HUD_ELEMENT_Y.get(element).set(y);
    }

    /**
     * Unlike resetHudLayout, this leaves saving to the caller.
     */
    public static void resetHudElement(HudElement element) {
        setHudOffset(element, 0, 0);
    }

    /**
     * Saves once after zeroing all elements rather than once per element.
     */
    public static void resetHudLayout() {
        for (HudElement element : HudElement.values()) {
            resetHudElement(element);
        }
        save();
    }

    public enum HudElement {
        POINTS("points"),
        PROGRESS("progress"),
        MANA("mana"),
        ABILITIES("abilities");

        private final String configKey;

        HudElement(String configKey) {
            this.configKey = configKey;
        }

        public String configKey() {
            return configKey;
        }

        /**
         * Built from configKey, e.g. MANA gives screen.astral_skill_tree.hud_element_mana.
         */
        public String translationKey() {
            return "screen.astral_skill_tree.hud_element_" + configKey;
        }
    }

    private ClientConfig() {
    }
}
