// Stand-in for Minecraft's TranslationTextComponent: %s and %1$s arguments; not the mod's code.
package net.minecraft.util.text;

import java.util.regex.*;

public class TranslationTextComponent extends TextComponent {
  private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
  private final String key;
  private final Object[] args;
  public TranslationTextComponent(String key, Object... args) { this.key = key; this.args = args; }
  @Override protected String standinOwnText() {
    String format = LanguageMap.func_74808_a().func_230503_a_(key);
    Matcher m = ARG.matcher(format);
    StringBuffer out = new StringBuffer();
    int next = 0;
    while (m.find()) {
      String value;
      if ("%".equals(m.group(2))) value = "%";
      else {
        int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
        // A missing argument gives empty text here; Minecraft treats that as a format error and
        // shows the raw translated string.
        Object arg = index >= 0 && index < args.length ? args[index] : null;
        value = arg == null ? "" : arg instanceof ITextComponent ? ((ITextComponent) arg).getString() : String.valueOf(arg);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(value));
    }
    m.appendTail(out);
    return out.toString();
  }
}
