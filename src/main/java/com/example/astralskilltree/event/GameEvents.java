/*
 * Hooks Forge server events to run a per-player skill tree. It grants skill experience for
 * level-ups, advancements, kills, ore breaks, new dimensions and structures, turns skill ranks
 * into damage, mining-speed and attribute bonuses, and registers the /astral commands. Player data
 * comes from PlayerSkillProvider, and most changes end with AstralNetwork.sync so the client sees
 * them. Two static maps keyed by player UUID carry state between events: serialized backups
 * written on death and used up on clone, and a tick countdown set on dimension change and drained
 * by the player tick. After any rank change the code calls reconcileAbilityLoadout and then
 * applyAttributes.
 */
package com.example.astralskilltree.event;

import com.example.astralskilltree.AstralConfig;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillLogic;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;

public final class GameEvents {

    /**
     * Fixed modifier ids, one per attribute. modifier() removes by this id before adding, so
     * reapplying replaces the bonus instead of stacking a second copy.
     */
    private static final UUID ATTACK = new UUID(4707198747791851521L, 1152921504606846977L);
    private static final UUID HEALTH = new UUID(4707198747791851522L, 1152921504606846978L);
    private static final UUID ARMOR = new UUID(4707198747791851523L, 1152921504606846979L);
    private static final UUID SPEED = new UUID(4707198747791851524L, 1152921504606846980L);
    private static final UUID LUCK = new UUID(4707198747791851525L, 1152921504606846981L);

    /**
     * Serialized skill data keyed by player UUID. backup() fills it on death, clone() removes and
     * uses it, and logout or a death with KEEP_AFTER_DEATH off removes it.
     */
    private static final Map<UUID, CompoundNBT> PLAYER_SKILL_BACKUPS = new HashMap<UUID, CompoundNBT>();
    /**
     * Remaining server END-phase ticks before a delayed resync after a dimension change. A value
     * of 10 is decremented on nine ticks and triggers the resync on the tenth.
     */
    private static final Map<UUID, Integer> DIMENSION_RESYNCS = new HashMap<UUID, Integer>();

    private GameEvents() {
    }

    /**
     * Stores a serialized snapshot as well as calling the provider's own backup, so clone() can
     * restore the data even when the old entity's data cannot be reached.
     */
    public static void backup(ServerPlayerEntity player) {
        PlayerSkillProvider.backup(player);
        PlayerSkillProvider.get(player).ifPresent(data -> PLAYER_SKILL_BACKUPS.put(player.func_110124_au(), data.serialize()));
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        PlayerSkillProvider.get(player).ifPresent(data -> {
            data.visit(player.func_71121_q().func_234923_W_().func_240901_a_());
            refreshVanillaProgress(player, data);
            SkillLogic.reconcileAbilityLoadout(data);
            applyAttributes(player, data);
        });
        AstralNetwork.sync(player);
        AstralNetwork.catalog(player);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            PLAYER_SKILL_BACKUPS.remove(player.func_110124_au());
            DIMENSION_RESYNCS.remove(player.func_110124_au());
            PlayerSkillProvider.forget(player);
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        // The backup is looked up by the original entity's id and used up by this clone, so a
        // later clone never brings back data from an earlier death. On death it is restored only
        // when KEEP_AFTER_DEATH is on.
        CompoundNBT saved = PLAYER_SKILL_BACKUPS.remove(event.getOriginal().func_110124_au());
        if (event.isWasDeath()) {
            if (AstralConfig.KEEP_AFTER_DEATH.get() && saved != null) {
                PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> data.deserialize(saved));
            }
            return;
        }
        // A clone that is not a death, such as leaving the End, prefers the stored snapshot if one
        // is still pending.
        if (saved != null) {
            PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> data.deserialize(saved));
            return;
        }
        // No snapshot exists, so copy straight from the original entity's live data.
        PlayerSkillProvider.get(event.getOriginal()).ifPresent(old -> PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> data.copyFrom(old)));
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            PlayerSkillProvider.get(player).ifPresent(data -> {
                SkillLogic.reconcileAbilityLoadout(data);
                applyAttributes(player, data);
            });
            AstralNetwork.sync(player);
        }
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();

        // Stored timers are based on the previous world's game time; shift them
        // onto the clock of the world the player has just entered.
        ServerWorld previous = player.func_184102_h().func_71218_a(event.getFrom());
        // Worked example: the old world is at game time 5000 and the new one at 12000, so
        // rebaseDimensionTimers receives (5000, 12000). If the old world cannot be found, both
        // values are equal and the rebase has nothing to shift.
        final long currentTime = player.func_71121_q().func_82737_E();
        final long previousTime = previous == null ? currentTime : previous.func_82737_E();

        PlayerSkillProvider.get(player).ifPresent(data -> {
            data.rebaseDimensionTimers(previousTime, currentTime);
            SkillLogic.reconcileAbilityLoadout(data);
            applyAttributes(player, data);
            // The 45 experience for a first visit is a raw amount and is not scaled by
            // POINT_GAIN_RATE.
            if (data.visit(event.getTo().func_240901_a_())) reward(player, data, 45);
        });
        AstralNetwork.sync(player);
        // Schedules a second catalog, sync and attribute pass about ten ticks later, handled in
        // tick().
        DIMENSION_RESYNCS.put(player.func_110124_au(), 10);
    }

    @SubscribeEvent
    public static void level(PlayerXpEvent.LevelChange event) {
        if (event.getLevels() <= 0 || !(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        PlayerSkillProvider.get(player).ifPresent(data ->
                reward(player, data, (int) Math.max(1L, Math.round(event.getLevels() * 18 * AstralConfig.POINT_GAIN_RATE.get()))));
    }

    @SubscribeEvent
    public static void advancement(AdvancementEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        PlayerSkillProvider.get(player).ifPresent(data -> {
            if (event.getAdvancement() != null
                    && new ResourceLocation("minecraft", "end/kill_dragon").equals(event.getAdvancement().func_192067_g())) {
                data.boss("minecraft:ender_dragon");
            }
            reward(player, data, (int) Math.max(1L, Math.round(35.0 * AstralConfig.POINT_GAIN_RATE.get())));
        });
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent event) {
        LivingEntity victim = event.getEntityLiving();
        if (victim instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) victim;
            PlayerSkillProvider.get(player).ifPresent(data -> {
                ResourceLocation immortal = id("immortal_core");
                long now = player.func_71121_q().func_82737_E();
                // immortal_core cancels the death only when it is off cooldown. It then sets the
                // player to 1.0F with func_70606_j, applies an effect for 240 ticks at amplifier
                // 3, and starts a 12000-tick cooldown measured from the current game time.
                if (data.has(immortal) && !data.isOnCooldown(immortal, now)) {
                    event.setCanceled(true);
                    player.func_70606_j(1.0F);
                    player.func_195064_c(new EffectInstance(Effects.field_76444_x, 240, 3, false, true));
                    data.setCooldown(immortal, now + 12000L);
                    AstralNetwork.sync(player);
                }
            });
            // isCanceled also reflects a cancel made by another listener earlier, and in either
            // case no backup is taken.
            if (event.isCanceled()) return;

            // Only back up when the death was not prevented above.
            if (AstralConfig.KEEP_AFTER_DEATH.get()) backup(player);
            else PLAYER_SKILL_BACKUPS.remove(player.func_110124_au());
        }
        Entity killer = event.getSource().func_76346_g();
        if (!(killer instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) killer;
        PlayerSkillProvider.get(player).ifPresent(data -> {
            // Base experience is 6 plus half of the victim's func_110138_aP value, capped at 50. A
            // value of 20 gives 16, and a value of 200 gives 56 plus the boss bonus, 156 in all.
            int xp = 6 + (int) Math.min(50.0F, victim.func_110138_aP() / 2.0F);
            ResourceLocation type = ForgeRegistries.ENTITIES.getKey(victim.func_200600_R());
            // The boss test matches "dragon" or "wither" anywhere in the entity id path, or a
            // func_110138_aP value of at least 200. The boss is recorded under both the full id
            // and the bare path.
            if (type != null && (type.func_110623_a().contains("dragon") || type.func_110623_a().contains("wither") || victim.func_110138_aP() >= 200.0F)) {
                data.boss(type.toString());
                data.boss(type.func_110623_a());
                xp += 100;
                // Compared without subtracting, so a lastActivation of Long.MIN_VALUE (never) cannot wrap
                // around and count as recent.
                if (data.lastActivation() > player.func_71121_q().func_82737_E() - 200L) AstralAchievements.bossWithAbility(player);
            }
            // Short-circuit order matters: recordFlawlessKill runs only when the killer has not
            // been hurt in the last 1200 ticks. Its counter therefore advances only on such kills,
            // and the achievement needs the result to reach 10.
            if (data.lastHurt() < player.func_71121_q().func_82737_E() - 1200L && data.recordFlawlessKill() >= 10) {
                AstralAchievements.flawless(player);
            }
            // Integer division: rank 1 adds 1 soul, rank 2 or 3 adds 2, rank 4 adds 3.
            if (data.has(id("soul_collector"))) data.addSouls(1 + data.rank(id("soul_collector")) / 2);
            reward(player, data, xp);
        });
    }

    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        Entity attacker = event.getSource().func_76346_g();
        if (attacker instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) attacker;
            PlayerSkillProvider.get(player).ifPresent(data -> {
                float amount = event.getAmount();
                int heavyBlow = data.rank(id("heavy_blow"));
                // Multipliers compound. 10 damage with heavy_blow rank 5 becomes 14, executioner
                // rank 2 against a target below the 0.30 ratio makes it 17.92, and colossus makes
                // it about 20.43.
                amount *= 1.0F + heavyBlow * 0.08F;
                int executioner = data.rank(id("executioner"));
                // Compares the victim's func_110143_aJ / func_110138_aP ratio against 0.30.
                if (event.getEntityLiving().func_110143_aJ() / event.getEntityLiving().func_110138_aP() < 0.30F) {
                    amount *= 1.0F + executioner * 0.14F;
                }
                if (data.has(id("colossus"))) amount *= 1.14F;
                event.setAmount(amount);
            });
        }
        if (event.getEntityLiving() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
            PlayerSkillProvider.get(player).ifPresent(data -> {
                // Set before any reduction, so even a hit reduced to nothing resets the
                // flawless-kill window checked in death().
                data.setLastHurt(player.func_71121_q().func_82737_E());
                float amount = event.getAmount();
                int defense = branchRanks(data, "defense");
                // Each defense-branch rank cuts 1.2%. 20 ranks give 0.76, and from 55 ranks the
                // 0.35 floor applies.
                amount *= Math.max(0.35F, 1.0F - defense * 0.012F);
                // Compared by identity with the shared DamageSource instance. windstep rank 3
                // gives 0.46, and rank 6 or more reaches the 0.05 floor.
                if (event.getSource() == DamageSource.field_76379_h) amount *= Math.max(0.05F, 1.0F - data.rank(id("windstep")) * 0.18F);
                if (event.getSource().func_76347_k()) amount *= Math.max(0.10F, 1.0F - data.rank(id("nether_adaptation")) * 0.16F);
                // Tests the value predicted after this hit, using the already reduced amount,
                // against a quarter of func_110138_aP. The effect amplifier is the last_stand rank
                // capped at 3.
                if (player.func_110143_aJ() - amount <= player.func_110138_aP() * 0.25F && data.has(id("last_stand"))) {
                    player.func_195064_c(new EffectInstance(Effects.field_76429_m, 100, Math.min(3, data.rank(id("last_stand"))), false, true));
                }
                // Reflected damage uses the reduced amount: 10 damage at thorns_mastery rank 2
                // returns 3.6, and at least 1.
                if (attacker instanceof LivingEntity && data.has(id("thorns_mastery"))) {
                    ((LivingEntity) attacker).func_70097_a(DamageSource.func_92087_a(player), Math.max(1.0F, amount * 0.18F * data.rank(id("thorns_mastery"))));
                    ((LivingEntity) attacker).func_195064_c(new EffectInstance(Effects.field_76421_d, 40, 0));
                }
                event.setAmount(amount);
            });
        }
    }

    @SubscribeEvent
    public static void breakSpeed(PlayerEvent.BreakSpeed event) {
        PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> {
            int mining = branchRanks(data, "mining");
            float multiplier = 1.0F + mining * 0.018F;
            if (event.getPos().func_177956_o() < 32) multiplier += data.rank(id("deep_miner")) * 0.12F;
            event.setNewSpeed(event.getOriginalSpeed() * multiplier);
        });
    }

    @SubscribeEvent
    public static void breakBlock(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        Block block = event.getState().func_177230_c();
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block);
        if (blockId == null) return;
        PlayerSkillProvider.get(player).ifPresent(data -> {
            // Matches "ore" anywhere in the block id path. The reward is 4 plus the deep_miner
            // rank.
            if (blockId.func_110623_a().contains("ore")) {
                reward(player, data, 4 + data.rank(id("deep_miner")));
                if (data.has(id("ore_echo"))) {
                    player.func_71121_q().func_195598_a(ParticleTypes.field_197624_q, event.getPos().func_177958_n() + 0.5D,
                            event.getPos().func_177956_o() + 0.5D, event.getPos().func_177952_p() + 0.5D, 10, 0.5D, 0.5D, 0.5D, 0.02D);
                }
                // Adds an extra item stack to the inventory for exactly two blocks. Any other ore
                // gets nothing from this skill.
                if (data.has(id("auto_smelt"))) {
                    if (block == Blocks.field_150366_p) {
                        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151042_j));
                    }
                    else if (block == Blocks.field_150352_o) {
                        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151043_k));
                    }
                }
            }
        });
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER
                || !(event.player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;

        // Drains the countdown set by dimension(). The value 1 is treated as the final tick, so a
        // stored 10 fires on the tenth call.
        Integer pending = DIMENSION_RESYNCS.get(player.func_110124_au());
        if (pending != null) {
            if (pending <= 1) {
                DIMENSION_RESYNCS.remove(player.func_110124_au());
                PlayerSkillProvider.get(player).ifPresent(data -> {
                    SkillLogic.reconcileAbilityLoadout(data);
                    applyAttributes(player, data);
                });
                AstralNetwork.catalog(player);
                AstralNetwork.sync(player);
            } else DIMENSION_RESYNCS.put(player.func_110124_au(), pending - 1);
        }

        // The periodic work below runs once per 20 ticks of the player's func_70173_aa counter.
        // Because 100 is a multiple of 20, the inner every-100 check still matches.
        if (player.field_70173_aa % 20 != 0) return;
        PlayerSkillProvider.get(player).ifPresent(data -> {
            int magic = branchRanks(data, "magic");
            // Mana regenerates by 2 + magic/8 each pass, capped by maxMana. A second grant of 2 +
            // magic/6 is added when both world checks pass, so magic rank 17 gives 4 + 4.
            data.addMana(2 + magic / 8, SkillLogic.maxMana(data));
            if (player.func_71121_q().func_72911_I() && player.func_71121_q().func_226660_f_(player.func_233580_cy_())) {
                data.addMana(2 + magic / 6, SkillLogic.maxMana(data));
            }
            if (data.has(id("inventory_magnet"))) magnet(player, 4 + data.rank(id("inventory_magnet")));
            // The && skips the costly block scan in near() when the skill is not owned.
            if (data.has(id("campfire_knowledge")) && near(player, Blocks.field_222433_lV, 5)) {
                player.func_70691_i(0.35F * data.rank(id("campfire_knowledge")));
            }
            if (data.has(id("world_root")) && nearTag(player, BlockTags.field_200031_h, 5)) {
                player.func_70691_i(0.25F * data.rank(id("world_root")));
            }
            if (player.field_70173_aa % 100 == 0) {
                // The slower pass also reapplies attributes and resyncs, which picks up rank
                // changes made by paths that did not call applyAttributes.
                discoverStructures(player, data);
                applyAttributes(player, data);
                AstralNetwork.sync(player);
            }
        });
    }

    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        if (!living.field_70170_p.field_72995_K && living.getPersistentData().func_74764_b("AstralExpires")
                && living.field_70170_p.func_82737_E() >= living.getPersistentData().func_74763_f("AstralExpires")) {
            living.func_70106_y();
        }
    }

    /**
     * Adds experience at the configured rate per point and announces it only when a point was
     * gained or the point total changed. It syncs in every case, so a reward that earns no point
     * still updates the client.
     */
    private static void reward(ServerPlayerEntity player, PlayerSkillData data, int experience) {
        int before = data.points();
        int earned = data.addExperience(experience, AstralConfig.EXPERIENCE_PER_POINT.get());
        if (earned > 0 || data.points() != before) {
            AstralAchievements.firstPoint(player);
            player.func_71121_q().func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187604_bf,
                    SoundCategory.PLAYERS, 0.5F, 1.25F);
            player.func_146105_b(new TranslationTextComponent("message.astral_skill_tree.point_earned", data.points()), false);
        }
        AstralNetwork.sync(player);
    }

    /**
     * Sums the player's ranks over every registered skill in the named branch. An unknown branch
     * gives 0. Each call walks the whole registry, and applyAttributes makes seven such calls.
     */
    private static int branchRanks(PlayerSkillData data, String branch) {
        int total = 0;
        for (SkillDefinition definition : SkillRegistry.all()) {
            if (branch.equals(definition.branch)) total += data.rank(definition.id);
        }
        return total;
    }

    /**
     * Rebuilds all five modifiers from current ranks. For example, strength 10 with legendary 2
     * gives +0.132 MULTIPLY_BASE attack, and speed 5 with colossus gives 0.04 − 0.08 = −0.04
     * speed.
     */
    private static void applyAttributes(ServerPlayerEntity player, PlayerSkillData data) {
        int strength = branchRanks(data, "strength");
        int defense = branchRanks(data, "defense");
        int speed = branchRanks(data, "speed");
        int survival = branchRanks(data, "survival");
        int legend = branchRanks(data, "legendary");
        modifier(player, Attributes.field_233823_f_, ATTACK, strength * 0.012D + legend * 0.006D,
                AttributeModifier.Operation.MULTIPLY_BASE);
        modifier(player, Attributes.field_233818_a_, HEALTH, survival * 0.22D + defense * 0.08D + legend * 0.12D,
                AttributeModifier.Operation.ADDITION);
        modifier(player, Attributes.field_233826_i_, ARMOR, defense * 0.14D + legend * 0.06D,
                AttributeModifier.Operation.ADDITION);
        modifier(player, Attributes.field_233821_d_, SPEED,
                speed * 0.008D - (data.has(id("colossus")) ? 0.08D : 0.0D) + legend * 0.002D,
                AttributeModifier.Operation.MULTIPLY_BASE);
        modifier(player, Attributes.field_233828_k_, LUCK, branchRanks(data, "nature") * 0.08D + branchRanks(data, "technology") * 0.04D,
                AttributeModifier.Operation.ADDITION);
        // Clamps func_110143_aJ down to func_110138_aP once lower ranks have shrunk the maximum.
        if (player.func_110143_aJ() > player.func_110138_aP()) player.func_70606_j(player.func_110138_aP());
    }

    private static void modifier(ServerPlayerEntity player, Attribute attribute, UUID uuid, double amount,
                                 AttributeModifier.Operation operation) {
        ModifiableAttributeInstance instance = player.func_110148_a(attribute);
        if (instance == null) return;
        // Removing first keeps at most one modifier per id. An amount within 0.00001 of zero
        // leaves the attribute with no modifier at all.
        instance.func_188479_b(uuid);
        if (Math.abs(amount) > 0.00001D) {
            instance.func_233767_b_(new AttributeModifier(uuid, "Astral Skill Tree", amount, operation));
        }
    }

    /**
     * Runs once per 20-tick pass with a radius of 4 plus the skill rank. Each live item in the
     * inflated box keeps 45% of its motion and gains 0.30 along the direction to a point 0.7 above
     * the player. Items whose func_189985_c value is already at most 0.1 are left alone.
     */
    private static void magnet(ServerPlayerEntity player, double radius) {
        AxisAlignedBB box = player.func_174813_aQ().func_186662_g(radius);
        for (ItemEntity item : player.func_71121_q().func_175647_a(ItemEntity.class, box, e -> e.func_70089_S())) {
            Vector3d delta = player.func_213303_ch().func_72441_c(0.0D, 0.7D, 0.0D).func_178788_d(item.func_213303_ch());
            if (delta.func_189985_c() > 0.1D) {
                item.func_213317_d(item.func_213322_ci().func_186678_a(0.45D).func_178787_e(delta.func_72432_b().func_186678_a(0.30D)));
            }
        }
    }

    /**
     * Checks an 11 × 5 × 11 box at radius 5, which is 605 block lookups, and returns on the first
     * match.
     */
    private static boolean near(ServerPlayerEntity player, Block block, int radius) {
        BlockPos center = player.func_233580_cy_();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (player.func_71121_q().func_180495_p(center.func_177982_a(x, y, z)).func_177230_c() == block) return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as near() but over six vertical layers, from 2 below to 3 above the player, with a
     * tag test. At radius 5 that is 726 lookups.
     */
    private static boolean nearTag(ServerPlayerEntity player, ITag<Block> tag, int radius) {
        BlockPos center = player.func_233580_cy_();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 3; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (tag.func_230235_a_(player.func_71121_q().func_180495_p(center.func_177982_a(x, y, z)).func_177230_c())) return true;
                }
            }
        }
        return false;
    }

    private static void discoverStructures(ServerPlayerEntity player, PlayerSkillData data) {
        List<Structure<?>> structures = Arrays.asList(
                Structure.field_236367_c_,
                Structure.field_236375_k_,
                Structure.field_236378_n_,
                Structure.field_236383_s_,
                Structure.field_236379_o_,
                Structure.field_236368_d_,
                Structure.field_236376_l_);
        // Stops after the first structure that data.discover reports as new, so one pass pays at
        // most one reward of 60. A start counts only when its func_75069_d check passes and its
        // bounding box contains the player's block position.
        for (Structure<?> structure : structures) {
            StructureStart<?> start = player.func_71121_q().func_241112_a_().func_235010_a_(player.func_233580_cy_(), true, structure);
            if (start == null || !start.func_75069_d() || !start.func_75071_a().func_175898_b(player.func_233580_cy_())) continue;
            ResourceLocation id = ForgeRegistries.STRUCTURE_FEATURES.getKey(structure);
            if (id != null && data.discover(id)) { reward(player, data, 60); break; }
        }
    }

    /**
     * Records the dragon when the advancement is already complete, covering kills made before the
     * advancement() handler could see them.
     */
    private static void refreshVanillaProgress(ServerPlayerEntity player, PlayerSkillData data) {
        Advancement dragon = player.func_184102_h().func_191949_aK()
                .func_192778_a(new ResourceLocation("minecraft", "end/kill_dragon"));
        if (dragon != null && player.func_192039_O().func_192747_a(dragon).func_192105_a()) {
            data.boss("minecraft:ender_dragon");
        }
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.func_197057_a("astral")
                .then(Commands.func_197057_a("skills").executes(c -> {
                    ServerPlayerEntity p = c.getSource().func_197035_h();
                    PlayerSkillProvider.get(p).ifPresent(data -> c.getSource().func_197030_a(
                            new TranslationTextComponent("screen.astral_skill_tree.points", data.points()), false));
                    return 1;
                }))
                .then(Commands.func_197057_a("reset").requires(s -> s.func_197034_c(2))
                        .then(Commands.func_197056_a("player", EntityArgument.func_197096_c()).executes(c -> {
                            if (!AstralConfig.ALLOW_ADMIN_RESET.get()) return 0;
                            ServerPlayerEntity p = EntityArgument.func_197089_d(c, "player");
                            PlayerSkillProvider.get(p).ifPresent(data -> {
                                data.refundAll(0);
                                SkillLogic.reconcileAbilityLoadout(data);
                                applyAttributes(p, data);
                                AstralNetwork.sync(p);
                            });
                            return 1;
                        })))
                .then(Commands.func_197057_a("givepoints").requires(s -> s.func_197034_c(2))
                        .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                                .then(Commands.func_197056_a("amount", IntegerArgumentType.integer(1, 1_000_000)).executes(c -> {
                                    ServerPlayerEntity p = EntityArgument.func_197089_d(c, "player");
                                    int amount = IntegerArgumentType.getInteger(c, "amount");
                                    PlayerSkillProvider.get(p).ifPresent(data -> {
                                        data.addPoints(amount);
                                        AstralNetwork.sync(p);
                                    });
                                    // Returns the number of points granted as the command result,
                                    // even when the player has no skill data.
                                    return amount;
                                }))))
                .then(Commands.func_197057_a("unlock").requires(s -> s.func_197034_c(2))
                        .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                                // A greedy string, since a word stops at ':' and a namespaced id could not be typed.
                                .then(Commands.func_197056_a("skill_id", StringArgumentType.greedyString())
                                        .executes(c -> unlock(c.getSource(), EntityArgument.func_197089_d(c, "player"),
                                                StringArgumentType.getString(c, "skill_id"))))))
                .then(Commands.func_197057_a("unlockall").requires(s -> s.func_197034_c(2))
                        .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                                .executes(c -> unlockAll(c.getSource(), EntityArgument.func_197089_d(c, "player")))))
                .then(Commands.func_197057_a("reload").requires(s -> s.func_197034_c(2)).executes(c -> {
                    // The reload finishes asynchronously, so the start message is sent at once and
                    // the players are refreshed only in the thenRun callback.
                    c.getSource().func_197028_i().func_240780_a_(c.getSource().func_197028_i().func_195561_aH().func_232621_d_()
                    ).thenRun(() -> {
                        // Once the reload finishes, re-check every online player's
                        // loadout against the reloaded skills and resend their data.
                        for (ServerPlayerEntity p : c.getSource().func_197028_i().func_184103_al().func_181057_v()) {
                            PlayerSkillProvider.get(p).ifPresent(SkillLogic::reconcileAbilityLoadout);
                            AstralNetwork.catalog(p);
                            AstralNetwork.sync(p);
                        }
                    });
                    c.getSource().func_197030_a(new TranslationTextComponent("command.astral_skill_tree.reload_started"), true);
                    return 1;
                })));
    }

    private static int unlock(CommandSource source, ServerPlayerEntity player, String rawId) {
        // An id without a colon is placed in this mod's namespace: "heavy_blow" becomes
        // astral_skill_tree:heavy_blow, while "minecraft:foo" is kept as typed.
        ResourceLocation skillId = rawId.indexOf(':') >= 0 ? new ResourceLocation(rawId) : id(rawId);
        SkillDefinition skill = SkillRegistry.get(skillId);
        if (skill == null) {
            source.func_197021_a(new TranslationTextComponent("command.astral_skill_tree.unknown_skill", skillId));
            return 0;
        }
        PlayerSkillProvider.get(player).ifPresent(data -> {
            // Raises the rank to at least 1 and keeps any higher rank the player already has.
            data.setRank(skillId, Math.max(1, data.rank(skillId)));
            SkillLogic.reconcileAbilityLoadout(data);
            applyAttributes(player, data);
            AstralNetwork.sync(player);
        });
        source.func_197030_a(new TranslationTextComponent("command.astral_skill_tree.unlocked", skillId, player.func_145748_c_()), true);
        return 1;
    }

    private static int unlockAll(CommandSource source, ServerPlayerEntity player) {
        // A one-element array so the lambda can change the count. The count covers only skills
        // that were below max rank, so it is 0 when the player has no data or everything was
        // already maxed.
        int[] changed = {0};
        PlayerSkillProvider.get(player).ifPresent(data -> {
            for (SkillDefinition skill : SkillRegistry.all()) {
                if (data.rank(skill.id) < skill.maxRank) changed[0]++;
                data.setRank(skill.id, skill.maxRank);
            }
            SkillLogic.reconcileAbilityLoadout(data);
            applyAttributes(player, data);
            AstralNetwork.sync(player);
        });
        source.func_197030_a(new TranslationTextComponent("command.astral_skill_tree.unlocked_all",
                changed[0], player.func_145748_c_()), true);
        return changed[0];
    }

    /**
     * Every internal skill id lives in the astral_skill_tree namespace, so id("colossus") is
     * astral_skill_tree:colossus.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("astral_skill_tree", path);
    }
}
