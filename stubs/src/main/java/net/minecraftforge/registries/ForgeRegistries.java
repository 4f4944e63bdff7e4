// Stand-in for Forge's ForgeRegistries with vanilla ids; not the mod's code.
package net.minecraftforge.registries;

import net.minecraft.block.*;
import net.minecraft.entity.EntityType;
import net.minecraft.item.*;
import net.minecraft.world.gen.feature.structure.Structure;

public class ForgeRegistries {
  /**
   * These fields are typed as the ForgeRegistry class, while Forge declares them as
   * IForgeRegistry.
   */
  public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("minecraft:block");
  public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("minecraft:item");
  public static final ForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>("minecraft:entity_type");
  public static final ForgeRegistry<Structure<?>> STRUCTURE_FEATURES = new ForgeRegistry<>("minecraft:worldgen/structure_feature");
  static { Blocks.standinInit(); Items.standinInit(); EntityType.standinInit(); Structure.standinInit(); }
}
