/*
 * Exercises ability activation through the network action and through SkillLogic.activate, which
 * returns false and prints a reason when a rule fails. It covers blink's mana cost, cooldown and
 * movement, void_rift's damage ahead of the player, and the timed removal of a summoned guardian.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.*;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillLogic;
import java.util.List;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;

class ActivationTest {
    @Test
    void blinkCostsManaStartsItsCooldownAndMovesThePlayer() {
        ServerPlayerEntity p = newPlayer();
        PlayerSkillData d = data(p);
        host().command("astral unlock @s blink");
        double z = p.standinZ;
        // The world time is read before the packet is sent, so the cooldown is measured from the
        // activation tick; 160 ticks is the 8 s shown in the later refusal.
        long now = host().world().func_82737_E();
        AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.activate(id("blink")));
        assertEquals(80, d.mana());
        assertEquals(160, d.cooldownRemaining(id("blink"), now));
        assertEquals(z + 5, p.standinZ, 1e-6);
    }

    @Test
    void activationIsRefusedUnlessLearnedReadyAndPaidForAndTheRiftHitsAhead() {
        ServerPlayerEntity p = newPlayer();
        PlayerSkillData d = data(p);
        assertTrue(refused(p, "blink").contains("You have not learned Blink"));
        d.setRank(id("blink"), 1);
        assertTrue(SkillLogic.activate(p, d, id("blink")));
        assertTrue(refused(p, "blink").contains("Blink is recharging: 8 s"));
        d.setRank(id("void_rift"), 1);
        // Blink left 80 mana, so removing 55 leaves 25, short of the 30 needed; adding 5 reaches
        // exactly 30, which is enough.
        d.addMana(-55, 100);
        assertTrue(refused(p, "void_rift").contains("Not enough mana (30 needed)"));
        d.addMana(5, 100);
        LivingEntity near = host().spawn("minecraft:zombie", 20);
        LivingEntity ahead = host().spawn("minecraft:zombie", 20);
        // Only the second zombie is moved 10 blocks along z, the direction blink carried the
        // player, so it alone takes the rift's damage, going from 20 to 16.
        ahead.func_70634_a(p.standinX, p.standinY, p.standinZ + 10);
        assertTrue(SkillLogic.activate(p, d, id("void_rift")));
        assertEquals(16, ahead.func_110143_aJ(), 1e-6);
        assertEquals(20, near.func_110143_aJ(), 1e-6);
    }

    @Test
    void aSummonedGuardianIsRemovedWhenItsTimeComes() {
        ServerPlayerEntity p = newPlayer();
        data(p).setRank(id("iron_guardian"), 1);
        assertTrue(SkillLogic.activate(p, data(p), id("iron_guardian")));
        List<LivingEntity> summons = host().world().func_175647_a(LivingEntity.class, p.func_174813_aQ().func_186662_g(4),
                e -> e.getPersistentData().func_74764_b("AstralExpires"));
        assertEquals(1, summons.size());
        // The guardian survives 299 ticks and is gone on the 300th.
        host().tick(299);
        assertTrue(summons.get(0).func_70089_S());
        host().tick(1);
        assertFalse(summons.get(0).func_70089_S());
    }

    /**
     * Asserts the activation is refused and returns what was printed meanwhile, where the reason
     * appears.
     */
    private static String refused(ServerPlayerEntity p, String skill) {
        return output(() -> assertFalse(SkillLogic.activate(p, data(p), id(skill))));
    }
}
