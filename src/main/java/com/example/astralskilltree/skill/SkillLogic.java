/*
 * Decides learning and casting on the server, and derives the ability loadout and maximum mana
 * from SkillRegistry and a PlayerSkillData. learn and activate run their checks in a fixed order.
 * On the first failure they send that check's message through refuse and return false; otherwise
 * they change the data and return true. learn then reconciles the loadout so that a newly learned
 * active skill gets a slot. activate spends mana, sets the cooldown and records the cast, and only
 * then runs the effect through perform. maxMana and reconcile both read the loaded registry, so
 * their results change when the skill data reloads.
 */
package com.example.astralskilltree.skill;

import com.example.astralskilltree.player.PlayerSkillData;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The server's rules for learning and casting skills, and the loadout and mana rules that the
 * client shares.
 */
public final class SkillLogic {
    private SkillLogic() {
    }

    /**
     * Every learned active skill keeps a slot; slots holding an unknown, passive or unlearned skill
     * are emptied.
     */
    public static void reconcileAbilityLoadout(PlayerSkillData data) {
        // Loops over a copy of the slot keys, so assign can change the loadout during the loop.
        for (Integer slot : new ArrayList<>(data.loadout().keySet())) {
            SkillDefinition skill = SkillRegistry.get(data.ability(slot));
            // A skill removed by a data reload is no longer found, so its slot is emptied too.
            if (skill == null || !skill.active() || !data.has(skill.id)) data.assign(slot, null);
        }
        for (SkillDefinition skill : SkillRegistry.all()) {
            // Runs after the clearing pass, so learned active skills can take the freed slots, in
            // registry order.
            if (skill.active() && data.has(skill.id)) data.ensureAssigned(skill.id);
        }
    }

    /**
     * Base 100, the start and reset value, plus power x rank of each "max_mana" skill (the magic
     * and alchemy branches).
     */
    public static int maxMana(PlayerSkillData data) {
        double bonus = 0.0D;
        // Two max_mana skills, one with power 10 at rank 2 and one with power 5.5 at rank 1, give
        // a bonus of 25.5.
        for (SkillDefinition skill : SkillRegistry.all()) if ("max_mana".equals(skill.effectType)) bonus += skill.power * data.rank(skill.id);
        // The cast truncates, so 100 + 25.5 gives 125.
        return 100 + (int) bonus;
    }

    /**
     * alreadyLearned is what the client saw; when it no longer matches, the click was stale and
     * nothing is spent.
     */
    public static boolean learn(ServerPlayerEntity player, PlayerSkillData data, ResourceLocation id, boolean alreadyLearned) {
        SkillDefinition skill = SkillRegistry.get(id);
        // An unknown id or a stale click returns false without a message.
        if (skill == null || alreadyLearned != data.has(id)) return false;
        int rank = data.rank(id);
        // Rank, then requirements, then points: spend is the last check, so a refusal for rank or
        // requirements never touches points.
        if (rank >= skill.maxRank) return refuse(player, "message.astral_skill_tree.max_rank", name(skill));
        if (!requirementsMet(player, data, skill)) return refuse(player, "message.astral_skill_tree.requirements_not_met");
        if (!data.spend(skill.cost)) return refuse(player, "message.astral_skill_tree.not_enough_points", skill.cost);
        // A first learn takes the rank from 0 to 1.
        data.setRank(id, rank + 1);
        reconcileAbilityLoadout(data);
        player.func_146105_b(new TranslationTextComponent("message.astral_skill_tree.learned", name(skill), rank + 1), true);
        return true;
    }

    private static boolean requirementsMet(ServerPlayerEntity player, PlayerSkillData data, SkillDefinition skill) {
        for (ResourceLocation id : skill.requires) if (!data.has(id)) return false;
        // An empty requiresAny list counts as met; otherwise at least one listed skill must be
        // learned.
        boolean any = skill.requiresAny.isEmpty();
        for (ResourceLocation id : skill.requiresAny) any |= data.has(id);
        if (!any) return false;
        for (ResourceLocation id : skill.conflicts) if (data.has(id)) return false;
        // Every listed dimension and boss must already be in the player's records.
        if (!data.dimensions().containsAll(skill.dimensions) || !data.bosses().containsAll(skill.bosses)) return false;
        // Compares player.field_71068_ca with minimumPlayerLevel, which defaults to 0.
        return player.field_71068_ca >= skill.minimumPlayerLevel;
    }

    /**
     * Casts a learned active skill: mana is used, the cooldown runs in world ticks and the
     * activation is recorded before the effect happens.
     */
    public static boolean activate(ServerPlayerEntity player, PlayerSkillData data, ResourceLocation id) {
        SkillDefinition skill = SkillRegistry.get(id);
        // An unknown or passive skill returns false with no message.
        if (skill == null || !skill.active()) return false;
        if (!data.has(id)) return refuse(player, "message.astral_skill_tree.not_learned", name(skill));
        ServerWorld world = player.func_71121_q();
        long now = world.func_82737_E();
        if (data.isOnCooldown(id, now)) {
            // Remaining ticks are rounded up to seconds: 21 ticks shows 2, 20 shows 1, and 1 shows
            // 1.
            return refuse(player, "message.astral_skill_tree.on_cooldown", name(skill), (data.cooldownRemaining(id, now) + 19) / 20);
        }
        // Mana is checked after the cooldown, so a cast refused for cooldown costs no mana.
        if (!data.useMana(skill.manaCost)) return refuse(player, "message.astral_skill_tree.not_enough_mana", skill.manaCost);
        // The cooldown is stored as an absolute tick: now 1000 plus 200 ticks means ready at 1200.
        data.setCooldown(id, now + skill.cooldownTicks);
        data.setLastActivation(now);
        data.recordAbility();
        // amount is power × rank, so power 4 at rank 3 gives 12.
        perform(player, world, skill, skill.power * data.rank(id), now);
        return true;
    }

    private static void perform(ServerPlayerEntity player, ServerWorld world, SkillDefinition skill, double amount, long now) {
        Vector3d look = player.func_70040_Z();
        Vector3d target;
        if ("blink".equals(skill.effectType)) {
            // The player is teleported to their position plus the look vector scaled by amount.
            target = player.func_213303_ch().func_178787_e(look.func_186678_a(amount));
            player.func_70634_a(target.field_72450_a, target.field_72448_b, target.field_72449_c);
        } else if ("rift".equals(skill.effectType)) {
            // The rift opens where the client's preview ends, 10 blocks along the look.
            target = player.func_174824_e(1.0F).func_178787_e(look.func_186678_a(10.0D));
            // The box is 6 blocks on each side, centred on the rift point.
            AxisAlignedBB box = new AxisAlignedBB(target.field_72450_a - 3, target.field_72448_b - 3, target.field_72449_c - 3,
                    target.field_72450_a + 3, target.field_72448_b + 3, target.field_72449_c + 3);
            // Every living entity other than the caster that passes func_70089_S takes amount as
            // damage.
            for (LivingEntity living : world.func_175647_a(LivingEntity.class, box, e -> e != player && e.func_70089_S())) {
                living.func_70097_a(DamageSource.func_76365_a(player), (float) amount);
            }
        } else if ("summon".equals(skill.effectType)) {
            EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("minecraft", "iron_golem"));
            Entity helper = type == null ? null : type.func_200721_a(world);
            // If the type or the entity can't be made, perform returns before spawning or showing
            // particles.
            if (helper == null) return;
            // Two look-lengths ahead horizontally, at the player's own height.
            target = player.func_213303_ch().func_72441_c(look.field_72450_a * 2.0D, 0.0D, look.field_72449_c * 2.0D);
            helper.func_70012_b(target.field_72450_a, target.field_72448_b, target.field_72449_c, 0.0F, 0.0F);
            // GameEvents.livingTick removes the helper once world time reaches this tick.
            helper.getPersistentData().func_74772_a("AstralExpires", now + Math.round(amount * 20.0D));
            // The expiry tag is set before the entity is added, so it is present from the entity's
            // first tick.
            world.func_217376_c(helper);
        } else {
            // An unknown effectType shows no effect and no particles.
            return;
        }
        // Sixteen particles at the effect point, raised by 0.5.
        world.func_195598_a(ParticleTypes.field_197624_q, target.field_72450_a, target.field_72448_b + 0.5D, target.field_72449_c,
                16, 0.5D, 0.5D, 0.5D, 0.05D);
    }

    private static TranslationTextComponent name(SkillDefinition skill) {
        return new TranslationTextComponent(skill.nameKey());
    }

    /**
     * Always returns false, so callers can return its result as their own refusal.
     */
    private static boolean refuse(ServerPlayerEntity player, String key, Object... args) {
        player.func_146105_b(new TranslationTextComponent(key, args), true);
        return false;
    }
}
