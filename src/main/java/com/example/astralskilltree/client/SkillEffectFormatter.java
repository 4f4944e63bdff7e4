package com.example.astralskilltree.client;

import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * The lines of the details panel that tell what a skill does now and at the next rank, and what
 * an active skill costs to cast.
 */
public final class SkillEffectFormatter {
    private SkillEffectFormatter() {
    }

    public static List<ITextComponent> describe(SkillDefinition skill, PlayerSkillData data) {
        List<ITextComponent> lines = new ArrayList<>();
        int rank = data.rank(skill.id);
        if (rank > 0) lines.add(new TranslationTextComponent("screen.astral_skill_tree.effect_current", effect(skill, rank)));
        if (rank < skill.maxRank) lines.add(new TranslationTextComponent("screen.astral_skill_tree.effect_next", effect(skill, rank + 1)));
        else lines.add(new TranslationTextComponent("screen.astral_skill_tree.effect_max"));
        if (skill.active()) {
            lines.add(new TranslationTextComponent("screen.astral_skill_tree.effect_mana", skill.manaCost));
            lines.add(new TranslationTextComponent("screen.astral_skill_tree.effect_cooldown", number(skill.cooldownTicks / 20.0D)));
        }
        return lines;
    }

    private static ITextComponent effect(SkillDefinition skill, int rank) {
        return new TranslationTextComponent("effect.astral_skill_tree." + skill.effectType, number(skill.power * rank));
    }

    /**
     * Whole numbers without a fraction, others to two places: 16, 0.7, 1.05.
     */
    private static String number(double value) {
        double rounded = Math.round(value * 100.0D) / 100.0D;
        return rounded == Math.rint(rounded) ? Long.toString((long) rounded) : Double.toString(rounded);
    }
}
