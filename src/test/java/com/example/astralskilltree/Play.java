package com.example.astralskilltree;

import com.example.astralskilltree.player.PlayerSkillData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

/** Shortcuts for the server-side tests. */
public final class Play {
    public static ResourceLocation id(String path) {
        return new ResourceLocation(AstralSkillTreeMod.MOD_ID, path);
    }

    public static void ranks(PlayerSkillData data, int rank, String skills) {
        for (String skill : skills.split(" ")) data.setRank(id(skill), rank);
    }

    /** The player kills a new mob of that health. */
    public static void kill(String type, float health) {
        TestGame.host().attack(TestGame.host().spawn(type, health), 10000);
    }

    /** Health an entity lost to the action. */
    public static float lost(LivingEntity entity, Runnable action) {
        float before = entity.func_110143_aJ();
        action.run();
        return before - entity.func_110143_aJ();
    }
}
