// Stand-in for Minecraft's EntityType; not the mod's code.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
  public interface IFactory<T extends Entity> { T create(EntityType<T> type, World world); }
  public static final EntityType<PlayerEntity> field_200729_aH = reg("player", null);
  public static final EntityType<ItemEntity> field_200765_E = reg("item", ItemEntity::new);
  static { for (String id : new String[] {"zombie", "wither", "ender_dragon", "iron_golem"}) standinGet("minecraft:" + id); }
  private final IFactory<T> factory;
  public EntityType(IFactory<T> factory) { this.factory = factory; }
  public T func_200721_a(World world) { return factory == null ? null : factory.create(this, world); }
  public static ResourceLocation func_200718_a(EntityType<?> type) { return ForgeRegistries.ENTITIES.getKey(type); }
  private static <T extends Entity> EntityType<T> reg(String id, IFactory<T> factory) { EntityType<T> t = new EntityType<>(factory); ForgeRegistries.ENTITIES.standinPut(new ResourceLocation(id), t); return t; }
  public static void standinInit() { }
  // Host: the registered type, or a new plain living type registered under that id.
  public static EntityType<?> standinGet(String id) {
    EntityType<?> t = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id));
    // An id not yet registered gets a new type that makes plain LivingEntity instances, unlike
    // Minecraft, where zombie, wither and the rest each build their own class.
    if (t == null) { t = new EntityType<LivingEntity>(LivingEntity::new); ForgeRegistries.ENTITIES.standinPut(new ResourceLocation(id), t); }
    return t;
  }
}
