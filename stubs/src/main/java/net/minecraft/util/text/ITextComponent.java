// Stand-in for Minecraft's ITextComponent; not the mod's code.
package net.minecraft.util.text;

import net.minecraft.util.IReorderingProcessor;

public interface ITextComponent extends ITextProperties {
  default IReorderingProcessor func_241878_f() { String text = getString(); return () -> text; }
}
