// Stand-in for Minecraft's StringTextComponent; not the mod's code.
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
  private final String text;
  public StringTextComponent(String text) { this.text = text; }
  @Override protected String standinOwnText() { return text; }
}
