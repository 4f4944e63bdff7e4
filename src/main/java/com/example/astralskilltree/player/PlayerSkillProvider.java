/*
 * Attaches a PlayerSkillData to each player entity as a Forge capability and saves and loads it
 * with that data's own serialize and deserialize. On the server, get also keeps a cache of the
 * live data per player UUID, and backup keeps a serialized snapshot. Callers can then still reach
 * a player's data when the entity has no capability attached. forget removes both cache entries
 * for a player.
 */
package com.example.astralskilltree.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PlayerSkillProvider implements ICapabilitySerializable<CompoundNBT> {
    public static final ResourceLocation ID = new ResourceLocation("astral_skill_tree", "player_skills");
    /**
     * Forge fills this in by injection, and getCapability compares against it by identity.
     */
    @CapabilityInject(PlayerSkillData.class) public static Capability<PlayerSkillData> CAPABILITY = null;
    private final PlayerSkillData data = new PlayerSkillData();
    /**
     * Every lookup on this provider returns the same data instance.
     */
    private final LazyOptional<PlayerSkillData> optional = LazyOptional.of(() -> data);
    /**
     * Server-side caches keyed by player UUID: live data instances, and the serialized snapshots
     * written by backup.
     */
    private static final Map<UUID, PlayerSkillData> SERVER_DATA = new ConcurrentHashMap<>();
    private static final Map<UUID, CompoundNBT> SERVER_SNAPSHOTS = new ConcurrentHashMap<>();

    public static void register() {
        // Storage uses PlayerSkillData's own format; on read, any tag that is not a compound is
        // ignored.
        CapabilityManager.INSTANCE.register(PlayerSkillData.class, new Capability.IStorage<PlayerSkillData>() {
            @Override @Nullable public INBT writeNBT(Capability<PlayerSkillData> capability, PlayerSkillData instance, Direction side) { return instance.serialize(); }
            @Override public void readNBT(Capability<PlayerSkillData> capability, PlayerSkillData instance, Direction side, INBT nbt) { if (nbt instanceof CompoundNBT) instance.deserialize((CompoundNBT) nbt); }
        }, PlayerSkillData::new);
    }

    // On the server, falls back to cached data or the last snapshot when the capability is missing.
    public static LazyOptional<PlayerSkillData> get(PlayerEntity player) {
        LazyOptional<PlayerSkillData> attached = player.getCapability(CAPABILITY);
        // Client players get the attached capability as it is, with no fallback.
        if (!(player instanceof ServerPlayerEntity)) return attached;
        PlayerSkillData attachedData = attached.orElse(null);
        // Refreshes the cache with the attached instance on every call, so a later fallback finds
        // the current object.
        if (attachedData != null) { SERVER_DATA.put(player.func_110124_au(), attachedData); return attached; }
        PlayerSkillData fallback = SERVER_DATA.get(player.func_110124_au());
        if (fallback == null) {
            CompoundNBT snapshot = SERVER_SNAPSHOTS.get(player.func_110124_au());
            // A snapshot is rebuilt only when no live instance is cached, and the rebuilt data is
            // cached so repeated calls return the same object.
            if (snapshot != null) { fallback = new PlayerSkillData(); fallback.deserialize(snapshot.func_74737_b()); SERVER_DATA.put(player.func_110124_au(), fallback); }
        }
        // Copied into a final local so the lambda can capture it.
        PlayerSkillData recovered = fallback;
        return recovered == null ? LazyOptional.empty() : LazyOptional.of(() -> recovered);
    }
    /**
     * Does nothing when get finds no data for the player.
     */
    public static void backup(ServerPlayerEntity player) { get(player).ifPresent(data -> SERVER_SNAPSHOTS.put(player.func_110124_au(), data.serialize())); }
    /**
     * After this, get on an entity without an attached capability returns empty.
     */
    public static void forget(ServerPlayerEntity player) { SERVER_DATA.remove(player.func_110124_au()); SERVER_SNAPSHOTS.remove(player.func_110124_au()); }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the capability.
        if (!(event.getObject() instanceof PlayerEntity)) return;
        PlayerSkillProvider provider = new PlayerSkillProvider();
        event.addCapability(ID, provider);
        // Caching at attach time lets get fall back to this instance even before it is first
        // called. A cached instance of the same player is kept, so a clone's original still
        // falls back to its own data, not to the new entity's blank data.
        if (event.getObject() instanceof ServerPlayerEntity) SERVER_DATA.putIfAbsent(event.getObject().func_110124_au(), provider.data);
    }

    @Nonnull @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) { return cap == CAPABILITY ? optional.cast() : LazyOptional.empty(); }
    @Override public CompoundNBT serializeNBT() { return data.serialize(); }
    /**
     * Loads into the existing data object, so LazyOptionals already handed out stay pointed at the
     * updated state.
     */
    @Override public void deserializeNBT(CompoundNBT nbt) { data.deserialize(nbt); }
}
