// Stand-in for Minecraft's IReorderingProcessor: one line of text ready to draw; not the mod's code.
package net.minecraft.util;

@FunctionalInterface
public interface IReorderingProcessor {
  String standinText();
}
