/*
 * Checks the tooltip lines that SkillEffectFormatter builds for a skill at a given rank. The lines
 * helper looks the skill up by id, sets that rank on a fresh PlayerSkillData, turns each returned
 * text component into its string, and the test compares whole lists. TestGame.newPlayer runs
 * before any lookup.
 */
package com.example.astralskilltree.client;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.astralskilltree.TestGame;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.util.text.ITextComponent;
import org.junit.jupiter.api.Test;

class SkillEffectFormatterTest {
    /**
     * The data is built fresh rather than taken from a player, so only the rank set here reaches
     * the formatter.
     */
    private static List<String> lines(String skill, int rank) {
        SkillDefinition definition = SkillRegistry.get(Ui.id(skill));
        PlayerSkillData data = new PlayerSkillData();
        data.setRank(definition.id, rank);
        return SkillEffectFormatter.describe(definition, data).stream().map(ITextComponent::getString).collect(Collectors.toList());
    }

    @Test
    void describesCurrentNextOrMaxRankAndTheCostOfAnActiveSkill() {
        TestGame.newPlayer();
        String blink5 = "Teleport 5 blocks forward";
        // At rank 0 only the next rank shows. At rank 1 both now and next show. Rank 2 is blink's
        // top rank, so the next line becomes the maximum line. The two cost lines follow in every
        // case.
        assertEquals(asList("Next rank: " + blink5, "Mana cost: 20", "Cooldown: 8 s"), lines("blink", 0));
        assertEquals(asList("Now: " + blink5, "Next rank: Teleport 10 blocks forward", "Mana cost: 20", "Cooldown: 8 s"), lines("blink", 1));
        assertEquals(asList("Now: Teleport 10 blocks forward", "Maximum rank reached", "Mana cost: 20", "Cooldown: 8 s"), lines("blink", 2));
        // a passive skill has no cost lines; 0.14 x 3 is shown to two places
        assertEquals(asList("Now: +0.28 armor", "Next rank: +0.42 armor"), lines("iron_skin", 2));
    }
}
