// Stand-in for Minecraft's IFormattableTextComponent; not the mod's code.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
  IFormattableTextComponent func_230529_a_(ITextComponent sibling);
  IFormattableTextComponent func_240699_a_(TextFormatting format);
  IFormattableTextComponent func_240701_a_(TextFormatting... formats);
}
