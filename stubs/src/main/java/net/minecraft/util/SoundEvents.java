// Stand-in for Minecraft's SoundEvents; not the mod's code.
package net.minecraft.util;

public class SoundEvents {
  public static final SoundEvent field_187604_bf = new SoundEvent(new ResourceLocation("entity.experience_orb.pickup"));
}
