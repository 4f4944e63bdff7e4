// Stand-in for Minecraft's BlockTags: logs are blocks whose id ends in _log, _wood, _stem or _hyphae; not the mod's code.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
  public static final ITag<Block> field_200031_h = b -> {
    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(b);
    return id != null && id.func_110623_a().matches(".*_(log|wood|stem|hyphae)");
  };
}
