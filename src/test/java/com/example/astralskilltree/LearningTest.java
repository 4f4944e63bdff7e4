/*
 * Checks learning a rank through the tree's network action and through SkillLogic.learn, whose
 * last argument says whether the clicked skill is already held. Each refusal is tied to one
 * requirement, and points are spent only on success.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.id;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillLogic;
import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;

class LearningTest {
    /**
     * Shared with the learn helper and set at the start of each test.
     */
    private ServerPlayerEntity p;
    private PlayerSkillData d;

    @Test
    void theTreesLearnActionSpendsAPointForARank() {
        d = data(newPlayer());
        host().command("astral givepoints @s 2");
        // With false for a skill not yet held, one of the two points buys rank 1 and the client
        // copy follows.
        String out = output(() -> AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.learn(id("heavy_blow"), false)));
        assertEquals(1, d.rank(id("heavy_blow")));
        assertEquals(1, d.points());
        assertEquals(1, ClientRuntime.DATA.rank(id("heavy_blow")));
        assertTrue(out.contains("[action bar] Heavy Blow is now rank 1"), out);
    }

    @Test
    void learningChecksEveryRequirementAndSpendsOnlyOnSuccess() {
        p = newPlayer();
        d = data(p);
        d.addPoints(20);
        assertFalse(learn("no_such_skill"));
        // True for a skill that is not held does not match the state, so the click is refused.
        assertFalse(SkillLogic.learn(p, d, id("heavy_blow"), true)); // stale click
        p.field_71068_ca = 15;
        assertFalse(learn("starborn")); // requires any of three
        // Iron_skin meets the any-of-three rule; then level 14 fails and 15 passes.
        d.setRank(id("iron_skin"), 1);
        p.field_71068_ca = 14;
        assertFalse(learn("starborn")); // player level 15
        p.field_71068_ca = 15;
        assertTrue(learn("starborn"));
        assertFalse(learn("immortal_core")); // boss minecraft:wither
        d.boss("minecraft:wither");
        assertTrue(learn("immortal_core"));
        assertFalse(learn("immortal_core")); // max rank 1
        assertFalse(learn("nether_adaptation")); // dimension
        d.visit(new net.minecraft.util.ResourceLocation("minecraft:the_nether"));
        assertTrue(learn("nether_adaptation"));
        assertFalse(learn("executioner")); // requires heavy_blow
        // Executioner is set directly; while swift_stride is held colossus conflicts, and setting
        // it to rank 0 lifts that.
        d.setRank(id("executioner"), 1);
        d.setRank(id("swift_stride"), 1);
        assertFalse(learn("colossus")); // conflicts
        d.setRank(id("swift_stride"), 0);
        assertTrue(learn("colossus"));
        // Only the four learns that succeeded spend points; setRank and the boss and visit records
        // spend none.
        assertEquals(2 + 3 + 1 + 2, d.spent());
        d.spend(d.points());
        assertFalse(learn("heavy_blow")); // points
    }

    private boolean learn(String skill) {
        return SkillLogic.learn(p, d, id(skill), d.has(id(skill)));
    }
}
