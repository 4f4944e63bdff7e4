// Stand-in for Forge's INBTSerializable; not the mod's code.
package net.minecraftforge.common.util;

import net.minecraft.nbt.INBT;

public interface INBTSerializable<T extends INBT> {
  T serializeNBT();
  void deserializeNBT(T nbt);
}
