// Stand-in for Minecraft's SoundEvent; not the mod's code.
package net.minecraft.util;

public class SoundEvent {
  public final String standinId;
  public SoundEvent(ResourceLocation id) { standinId = id.toString(); }
}
