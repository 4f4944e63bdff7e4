// Stand-in for Minecraft's ITextProperties; not the mod's code.
package net.minecraft.util.text;

public interface ITextProperties {
  String getString();
}
