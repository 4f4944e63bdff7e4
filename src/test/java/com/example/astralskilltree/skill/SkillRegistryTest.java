/*
 * Checks SkillRegistry once a player has joined. Looking up null or an unknown id gives null, and
 * the order of all() survives the astral reload command. The branches come in a fixed order of
 * twelve, and every listed skill id resolves.
 */
package com.example.astralskilltree.skill;

import static com.example.astralskilltree.Play.id;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.TestGame;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class SkillRegistryTest {
    @Test
    void holdsTwelveBranchesInAStableOrderAndEverySkillTheEventsName() {
        TestGame.newPlayer();
        assertNull(SkillRegistry.get(null));
        assertNull(SkillRegistry.get(id("nope")));
        // Ids are joined into one string, so the order before and after reload is compared as a
        // whole.
        String order = SkillRegistry.all().stream().map(s -> s.id.toString()).collect(Collectors.joining(","));
        TestGame.host().command("astral reload");
        assertEquals(order, SkillRegistry.all().stream().map(s -> s.id.toString()).collect(Collectors.joining(",")));
        assertEquals(Arrays.asList("strength", "defense", "speed", "survival", "mining", "nature", "alchemy", "magic",
                "summoning", "dimensions", "technology", "legendary"),
                SkillRegistry.all().stream().map(s -> s.branch).distinct().collect(Collectors.toList()));
        for (String named : ("heavy_blow executioner colossus windstep nether_adaptation last_stand thorns_mastery immortal_core "
                + "soul_collector deep_miner ore_echo auto_smelt inventory_magnet campfire_knowledge world_root").split(" ")) {
            assertNotNull(SkillRegistry.get(id(named)), named);
        }
    }
}
