/*
 * Sets up one SimpleChannel named main, whose both ends must carry the same version string. init
 * registers the three message types and must run before any send. A client Action is applied on
 * the server for its sender, and a Sync carrying that player's data and world time always follows.
 * A REQUEST Action also sends a Catalog, the raw skill JSON, which the client loads into
 * SkillRegistry in place of its current skills. Sync replaces the client's copy of the player data
 * and server time.
 */
package com.example.astralskilltree.network;

import com.example.astralskilltree.AstralSkillTreeMod;
import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillLogic;
import com.example.astralskilltree.skill.SkillRegistry;
import com.google.gson.JsonParser;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * The mod's channel: player actions go to the server, and the player's data and the skill catalog
 * come back.
 */
public final class AstralNetwork {
    /**
     * Both acceptance checks compare against this value, so a peer with another version is refused
     * the channel.
     */
    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(AstralSkillTreeMod.MOD_ID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    private AstralNetwork() {
    }

    public static void init() {
        // The discriminators 0, 1 and 2 identify messages on the wire, and both ends must register
        // the same ids.
        CHANNEL.registerMessage(0, Action.class, Action::encode, Action::decode, Action::handle);
        CHANNEL.registerMessage(1, Sync.class, Sync::encode, Sync::decode, Sync::handle);
        CHANNEL.registerMessage(2, Catalog.class, Catalog::encode, Catalog::decode, Catalog::handle);
    }

    /**
     * Sends the player's data with the world time that its cooldowns are measured against.
     */
    public static void sync(ServerPlayerEntity player) {
        // A player without skill data gets no packet.
        PlayerSkillProvider.get(player).ifPresent(data -> CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new Sync(data.serialize(), player.func_71121_q().func_82737_E())));
    }

    public static void catalog(ServerPlayerEntity player) {
        // The receiving decode reads at most 32767 characters of this text.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Catalog(SkillRegistry.source().toString()));
    }

    /**
     * What a player asks of the server, handled for the player who sent it and always followed by
     * a sync.
     */
    public static final class Action {
        /**
         * The ordinal is what travels, so reordering or inserting constants changes what an older
         * peer decodes.
         */
        private enum Type { REQUEST, LEARN, ACTIVATE, ASSIGN, SWAP, RESET }

        private final Type type;
        private final ResourceLocation id;
        /**
         * Holds the learned flag (1 or 0) for LEARN, the slot for ASSIGN, and the from slot for
         * SWAP.
         */
        private final int first;
        private final int second;

        private Action(Type type, ResourceLocation id, int first, int second) {
            this.type = type;
            this.id = id;
            this.first = first;
            this.second = second;
        }

        public static Action request() { return new Action(Type.REQUEST, null, 0, 0); }
        public static Action learn(ResourceLocation id, boolean alreadyLearned) { return new Action(Type.LEARN, id, alreadyLearned ? 1 : 0, 0); }
        public static Action activate(ResourceLocation id) { return new Action(Type.ACTIVATE, id, 0, 0); }
        public static Action assign(ResourceLocation id, int slot) { return new Action(Type.ASSIGN, id, slot, 0); }
        public static Action swap(int from, int to) { return new Action(Type.SWAP, null, from, to); }
        public static Action reset() { return new Action(Type.RESET, null, 0, 0); }

        private static void encode(Action action, PacketBuffer buffer) {
            // The layout is the type ordinal, a flag for whether id is present, the id only if
            // present, then first and second; decode reads in that same order.
            buffer.func_150787_b(action.type.ordinal());
            buffer.writeBoolean(action.id != null);
            if (action.id != null) buffer.func_192572_a(action.id);
            buffer.func_150787_b(action.first);
            buffer.func_150787_b(action.second);
        }

        private static Action decode(PacketBuffer buffer) {
            // An ordinal outside Type's range throws here.
            Type type = Type.values()[buffer.func_150792_a()];
            ResourceLocation id = buffer.readBoolean() ? buffer.func_192575_l() : null;
            // Java evaluates the arguments left to right, so first is read before second, matching
            // encode.
            return new Action(type, id, buffer.func_150792_a(), buffer.func_150792_a());
        }

        private static void handle(Action action, Supplier<NetworkEvent.Context> context) {
            ServerPlayerEntity player = context.get().getSender();
            // The work is queued onto the main thread because it changes player data and the
            // world; the null sender is checked inside.
            context.get().enqueueWork(() -> {
                if (player == null) return;
                PlayerSkillProvider.get(player).ifPresent(data -> action.apply(player, data));
                // Syncs even when apply refused, so a client that acted on stale data gets the
                // current state.
                sync(player);
            });
            context.get().setPacketHandled(true);
        }

        private void apply(ServerPlayerEntity player, PlayerSkillData data) {
            switch (type) {
                case REQUEST: catalog(player); break;
                case LEARN: SkillLogic.learn(player, data, id, first == 1); break;
                case ACTIVATE: SkillLogic.activate(player, data, id); break;
                case ASSIGN:
                    // After placing, reconcile empties the slot again if the skill is unknown,
                    // passive or not learned.
                    data.placeAbility(first, id);
                    SkillLogic.reconcileAbilityLoadout(data);
                    break;
                case SWAP: data.swap(first, second); break;
                case RESET:
                    // After the refund, reconcile empties the slots of skills that are no longer
                    // learned.
                    data.refundAll(0);
                    SkillLogic.reconcileAbilityLoadout(data);
                    player.func_146105_b(new TranslationTextComponent("message.astral_skill_tree.reset", data.points()), true);
                    break;
                default: break;
            }
        }
    }

    private static final class Sync {
        private final CompoundNBT data;
        private final long time;

        private Sync(CompoundNBT data, long time) {
            this.data = data;
            this.time = time;
        }

        private static void encode(Sync sync, PacketBuffer buffer) {
            // The NBT is written before the long, and decode reads them in that order.
            buffer.func_150786_a(sync.data);
            buffer.writeLong(sync.time);
        }

        private static Sync decode(PacketBuffer buffer) {
            return new Sync(buffer.func_150793_b(), buffer.readLong());
        }

        private static void handle(Sync sync, Supplier<NetworkEvent.Context> context) {
            // Client-only code is reached only on the client, so a dedicated server never loads it.
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Replaces the client's copy; SERVER_TIME is the tick the synced cooldowns are
                // compared with.
                ClientRuntime.DATA.deserialize(sync.data);
                ClientRuntime.SERVER_TIME = sync.time;
            }));
            context.get().setPacketHandled(true);
        }
    }

    private static final class Catalog {
        private final String json;

        private Catalog(String json) {
            this.json = json;
        }

        private static void encode(Catalog catalog, PacketBuffer buffer) {
            buffer.func_180714_a(catalog.json);
        }

        private static Catalog decode(PacketBuffer buffer) {
            return new Catalog(buffer.func_150789_c(32767));
        }

        private static void handle(Catalog catalog, Supplier<NetworkEvent.Context> context) {
            // Parses the text as a JSON array and replaces every client-side skill at once; a
            // non-array throws.
            context.get().enqueueWork(() -> SkillRegistry.load(new JsonParser().parse(catalog.json).getAsJsonArray()));
            context.get().setPacketHandled(true);
        }
    }
}
