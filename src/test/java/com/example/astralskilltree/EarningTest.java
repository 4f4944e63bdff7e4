/*
 * Checks the sources of skill experience and its conversion into points. Amounts are compared
 * through total, which counts each point as 100 experience, the default per point, so a conversion
 * never changes the sum.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.*;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.player.PlayerSkillData;
import java.util.Arrays;
import net.minecraft.util.Hand;
import org.junit.jupiter.api.Test;
import standin.Host;

class EarningTest {
    @Test
    void levelUpsEarnExperienceThatTurnsIntoPoints() {
        PlayerSkillData data = data(newPlayer());
        host().levelUp(3);
        // The server value is sent to the client copy as well.
        assertEquals(54, data.skillExperience());
        assertEquals(54, ClientRuntime.DATA.skillExperience());
        // Three more level-ups pass 100, making one point, which is announced with a chat line, a
        // sound and the first-point advancement.
        String out = output(() -> host().levelUp(3));
        assertEquals(1, data.points());
        assertTrue(out.contains("[chat] Skill points: 1"), out);
        assertTrue(out.contains("[sound] minecraft:entity.experience_orb.pickup"), out);
        assertTrue(out.contains("[advancement] First Spark"), out); // first point achievement
    }

    @Test
    void advancementsKillsOresNewDimensionsAndStructuresEarnTheirAmounts() {
        Host h = host();
        PlayerSkillData d = data(newPlayer());
        h.advancement("astral_skill_tree:first_point");
        assertEquals(35, total(d));
        kill("minecraft:zombie", 20);
        // A 20-health zombie pays 16 and a 300-health wither pays 156.
        assertEquals(35 + 16, total(d));
        kill("minecraft:wither", 300);
        assertEquals(51 + 156, total(d));
        // Boss kills are recorded under both the full and the bare id.
        assertTrue(d.bosses().containsAll(Arrays.asList("minecraft:wither", "wither")));
        d.setRank(id("deep_miner"), 2);
        // One iron ore broken at y 70 pays 6.
        h.placeBlock(3, 70, 3, "minecraft:iron_ore");
        h.breakBlock(3, 70, 3);
        assertEquals(207 + 6, total(d));
        // The three dimension changes pay 45 together.
        h.changeDimension("minecraft:the_nether");
        h.changeDimension("minecraft:overworld");
        h.changeDimension("minecraft:the_nether");
        assertEquals(213 + 45, total(d));
        // The fortress pays 60, counted after 200 ticks.
        h.structure("minecraft:fortress");
        h.tick(100);
        h.tick(100);
        assertEquals(258 + 60, total(d));
    }

    @Test
    void aSkillPointFragmentGivesOnePointForOneItem() {
        PlayerSkillData data = data(newPlayer());
        host().give("astral_skill_tree:skill_point_fragment", 3);
        host().useItem("astral_skill_tree:skill_point_fragment");
        assertEquals(1, data.points());
        // Using one of three fragments leaves two in hand.
        assertEquals(2, host().player().func_184586_b(Hand.MAIN_HAND).func_190916_E());
    }

    private static int total(PlayerSkillData data) {
        return data.points() * 100 + data.skillExperience();
    }
}
