/*
 * Builds the mod's common config spec once, in a static initializer. keepAfterDeath, pointGainRate
 * and experiencePerPoint go in a "progression" section, and allowAdminReset goes in an "admin"
 * section. Each public handle is a constant that other code reads.
 */
package com.example.astralskilltree;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common Forge config. The values are read live, so edits apply without a restart.
 */
public final class AstralConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue KEEP_AFTER_DEATH;
    public static final ForgeConfigSpec.DoubleValue POINT_GAIN_RATE;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_PER_POINT;
    public static final ForgeConfigSpec.BooleanValue ALLOW_ADMIN_RESET;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Each push is closed by a pop before the next push, so admin sits beside progression and
        // not inside it.
        builder.push("progression");
        KEEP_AFTER_DEATH = builder.comment("Keep learned skills and points after death.")
                .define("keepAfterDeath", true);
        POINT_GAIN_RATE = builder.comment("Multiplier for skill experience from level-ups and advancements.")
                .defineInRange("pointGainRate", 1.0D, 0.0D, 10.0D);
        EXPERIENCE_PER_POINT = builder.comment("Skill experience needed for one skill point.")
                .defineInRange("experiencePerPoint", 100, 1, 100000);
        builder.pop();
        builder.push("admin");
        ALLOW_ADMIN_RESET = builder.comment("Allow /astral reset <player>.")
                .define("allowAdminReset", true);
        builder.pop();
        SPEC = builder.build();
    }

    /**
     * No instances; only the static fields are used.
     */
    private AstralConfig() {
    }
}
