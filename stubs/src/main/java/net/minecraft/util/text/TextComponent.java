// Stand-in for Minecraft's TextComponent: own text plus siblings (formats are not kept); not the mod's code.
package net.minecraft.util.text;

import java.util.*;

public abstract class TextComponent implements IFormattableTextComponent {
  private final List<ITextComponent> siblings = new ArrayList<>();
  protected abstract String standinOwnText();
  @Override public String getString() { StringBuilder b = new StringBuilder(standinOwnText()); for (ITextComponent s : siblings) b.append(s.getString()); return b.toString(); }
  @Override public IFormattableTextComponent func_230529_a_(ITextComponent sibling) { siblings.add(sibling); return this; }
  /**
   * Both format methods drop the format, while Minecraft applies it to the style.
   */
  @Override public IFormattableTextComponent func_240699_a_(TextFormatting format) { return this; }
  @Override public IFormattableTextComponent func_240701_a_(TextFormatting... formats) { return this; }
  @Override public String toString() { return getString(); }
}
