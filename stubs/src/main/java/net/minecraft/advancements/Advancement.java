// Stand-in for Minecraft's Advancement: id, criteria and title; not the mod's code.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class Advancement {
  private final ResourceLocation id;
  public final List<String> standinCriteria;
  public final ITextComponent standinTitle;
  public Advancement(ResourceLocation id, List<String> criteria, ITextComponent title) { this.id = id; standinCriteria = criteria; standinTitle = title; }
  public ResourceLocation func_192067_g() { return id; }
}
