/*
 * Verifies passive skill effects: damage scaling both ways, the death save, mining speed with auto
 * smelt, and what each tick heals, pulls and adds to attributes. Ranks are set directly with
 * Play.ranks, and each expected value is a product of per-skill factors measured with lost.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.*;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.player.PlayerSkillData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.Effects;
import org.junit.jupiter.api.Test;
import standin.Host;

class PassiveSkillTest {
    private final Host h = host();

    @Test
    void damageDealtAndTakenFollowTheLearnedRanks() {
        ServerPlayerEntity p = newPlayer();
        PlayerSkillData d = data(p);
        ranks(d, 5, "heavy_blow");
        ranks(d, 2, "executioner");
        ranks(d, 1, "colossus");
        LivingEntity mob = h.spawn("minecraft:zombie", 100);
        // Heavy_blow 5 gives ×1.4 and colossus ×1.14, so 10 damage removes about 15.96;
        // executioner adds nothing on this hit.
        assertEquals(10 * 1.4 * 1.14, lost(mob, () -> h.attack(mob, 10)), 0.01);
        mob.func_70606_j(20);
        // For the second hit executioner's ×1.28 joins in, so 1 damage removes about 2.04.
        assertEquals(1.4 * 1.28 * 1.14, lost(mob, () -> h.attack(mob, 1)), 0.01);
        d.refundAll(0);
        ranks(d, 5, "iron_skin");
        ranks(d, 2, "thorns_mastery"); // defense 7: x0.916
        LivingEntity attacker = h.spawn("minecraft:zombie", 20);
        // Incoming 10 becomes 9.16, and the attacker takes 36% of that back, about 3.30.
        assertEquals(9.16, lost(p, () -> h.hurtPlayer("mob", 10, attacker)), 0.01);
        assertEquals(9.16 * 0.36, 20 - attacker.func_110143_aJ(), 0.01);
        d.refundAll(0);
        // The skill list is split on spaces, so both names get rank 2; with these ranks 10 fall
        // damage costs 6.4.
        ranks(d, 2, "windstep nether_adaptation");
        ranks(d, 1, "last_stand");
        p.func_70606_j(20);
        assertEquals(6.4, lost(p, () -> h.hurtPlayer("fall", 10, null)), 0.01);
        assertFalse(p.func_193076_bZ().containsKey(Effects.field_76429_m));
        // At full health last_stand gives no effect; from 7 health, 4 fire damage costs 2.72 and
        // the effect appears.
        p.func_70606_j(7);
        assertEquals(2.72, lost(p, () -> h.hurtPlayer("fire", 4, null)), 0.01);
        assertTrue(p.func_193076_bZ().containsKey(Effects.field_76429_m));
    }

    @Test
    void theImmortalCoreSavesFromDeathOncePerCooldown() {
        ServerPlayerEntity p = newPlayer();
        data(p).setRank(id("immortal_core"), 1);
        // A lethal hit leaves the same player at 1 health with an effect and a 12000-tick
        // cooldown; a second lethal hit during that cooldown kills, so h.player() is then a new
        // entity.
        h.hurtPlayer("magic", 100, null);
        assertSame(p, h.player());
        assertEquals(1, p.func_110143_aJ(), 1e-6);
        assertTrue(p.func_193076_bZ().containsKey(Effects.field_76444_x));
        assertEquals(12000, data(p).cooldownRemaining(id("immortal_core"), h.world().func_82737_E()));
        h.hurtPlayer("magic", 100, null);
        assertNotSame(p, h.player());
    }

    @Test
    void miningRanksSpeedUpBreakingAndAutoSmeltAddsAnIngot() {
        PlayerSkillData d = data(newPlayer());
        ranks(d, 2, "deep_miner");
        ranks(d, 1, "ore_echo auto_smelt");
        h.placeBlock(5, 70, 5, "minecraft:iron_ore");
        // At y 70 the four mining ranks give a break speed of 1.07 and auto smelt adds one ingot;
        // at y 20 deep_miner's depth bonus lifts the speed to 1.31.
        String out = output(() -> h.breakBlock(5, 70, 5)) + output(() -> h.breakBlock(5, 20, 5));
        assertTrue(out.contains("[break speed] 1.07"), out); // mining 4 ranks
        assertTrue(out.contains("[item] +1 minecraft:iron_ingot"), out);
        assertTrue(out.contains("[break speed] 1.31"), out); // + deep miner below y 32
    }

    @Test
    void tickPassesRegenerateHealPullItemsAndApplyAttributes() {
        ServerPlayerEntity p = newPlayer();
        PlayerSkillData d = data(p);
        ranks(d, 1, "inventory_magnet campfire_knowledge world_root");
        ranks(d, 5, "heavy_blow hardy_constitution iron_skin swift_stride herbalist");
        // Mana drops to 50 here and is back at 60 after the 100 ticks.
        d.useMana(50);
        p.func_70606_j(10);
        h.placeBlock(2, 64, 0, "minecraft:campfire");
        h.placeBlock(-2, 64, 0, "minecraft:oak_log");
        ItemEntity item = h.drop("minecraft:iron_ingot", 3);
        // The blocks and the item are removed in finally because the world is shared with later
        // tests.
        try {
            h.tick(100);
        } finally {
            for (int x : new int[] {2, -2}) h.placeBlock(x, 64, 0, "minecraft:air");
            item.func_70106_y();
        }
        assertEquals(60, d.mana());
        // Health 10 gains 5 × 0.6 = 3 over the 100 ticks.
        assertEquals(10 + 5 * (0.35 + 0.25), p.func_110143_aJ(), 0.01);
        // The inventory holds one of the three dropped ingots.
        assertEquals("1 minecraft:iron_ingot", p.field_71071_by.func_70448_g().toString());
        // attack, health (survival 6, defense 5), armour, speed, luck (nature 6, technology 1)
        double[] expected = {1.06, 20 + 6 * 0.22 + 5 * 0.08, 0.7, 0.104, 6 * 0.08 + 0.04};
        // Index i of expected belongs to index i of attributes: health works out to 21.72 and luck
        // to 0.52.
        Attribute[] attributes = {Attributes.field_233823_f_, Attributes.field_233818_a_, Attributes.field_233826_i_,
                Attributes.field_233821_d_, Attributes.field_233828_k_};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], p.func_110148_a(attributes[i]).func_111126_e(), 1e-6);
    }
}
