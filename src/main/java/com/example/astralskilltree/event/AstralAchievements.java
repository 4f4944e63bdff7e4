/*
 * Each public method grants one advancement from the astral_skill_tree namespace by awarding every
 * criterion that progress lists as remaining. grant looks the advancement up through the player's
 * server and does nothing if it isn't loaded or if its progress already reports done.
 */
package com.example.astralskilltree.event;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Grants the mod's own advancements from data/astral_skill_tree/advancements. A granted one is
 * left alone, so each is earned once.
 */
public final class AstralAchievements {
    private AstralAchievements() {
    }

    public static void firstPoint(ServerPlayerEntity player) {
        grant(player, "first_point");
    }

    public static void bossWithAbility(ServerPlayerEntity player) {
        grant(player, "boss_with_ability");
    }

    public static void flawless(ServerPlayerEntity player) {
        grant(player, "flawless");
    }

    private static void grant(ServerPlayerEntity player, String name) {
        Advancement advancement = player.func_184102_h().func_191949_aK()
                .func_192778_a(new ResourceLocation("astral_skill_tree", name));
        // An advancement missing from the loaded data is skipped silently.
        if (advancement == null) return;
        PlayerAdvancements advancements = player.func_192039_O();
        AdvancementProgress progress = advancements.func_192747_a(advancement);
        if (progress.func_192105_a()) return;
        // Each remaining criterion goes through func_192750_a, so one call completes the whole
        // advancement.
        for (String criterion : progress.func_192107_d()) advancements.func_192750_a(advancement, criterion);
    }
}
