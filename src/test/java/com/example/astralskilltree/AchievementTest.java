/*
 * Checks that two achievements are granted only under their timing rules, reading each grant
 * through done: a boss kill must come within 200 ticks of an ability activation, and ten kills
 * must follow a minute without damage.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.*;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.skill.SkillLogic;
import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

class AchievementTest {
    private final Host h = host();

    @Test
    void aBossCountsOnlyWithin200TicksOfAnAbility() {
        ServerPlayerEntity p = newPlayer();
        data(p).setRank(id("blink"), 1);
        kill("minecraft:wither", 300);
        assertFalse(done(p, "boss_with_ability"));
        SkillLogic.activate(p, data(p), id("blink"));
        // Exactly 200 ticks after the activation is already too late, so the next wither kill does
        // not count.
        h.tick(200);
        kill("minecraft:wither", 300);
        assertFalse(done(p, "boss_with_ability"));
        SkillLogic.activate(p, data(p), id("blink"));
        kill("minecraft:wither", 300);
        assertTrue(done(p, "boss_with_ability"));
    }

    @Test
    void tenKillsUnhurtForAMinuteAreFlawlessAndAHitRestarts() {
        ServerPlayerEntity p = newPlayer();
        for (int i = 0; i < 9; i++) kill("minecraft:zombie", 20);
        h.hurtPlayer("magic", 1, null);
        kill("minecraft:zombie", 20);
        // The kill made just after the hit is not counted: after 1201 unhurt ticks it takes ten
        // fresh kills, with nine failing and the tenth granting.
        h.tick(1201);
        for (int i = 0; i < 9; i++) kill("minecraft:zombie", 20);
        assertFalse(done(p, "flawless"));
        kill("minecraft:zombie", 20);
        assertTrue(done(p, "flawless"));
    }

    private boolean done(ServerPlayerEntity p, String name) {
        return p.func_192039_O().func_192747_a(h.server().func_191949_aK().func_192778_a(id(name))).func_192105_a();
    }
}
