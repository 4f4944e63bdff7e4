// Stand-in for brigadier's StringReader; not the mod's code.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
  private final String string;
  private int cursor;
  public StringReader(String string) { this.string = string; }
  public String getString() { return string; }
  public int getCursor() { return cursor; }
  public void setCursor(int cursor) { this.cursor = cursor; }
  public String getRemaining() { return string.substring(cursor); }
  public boolean canRead() { return cursor < string.length(); }
  public char peek() { return string.charAt(cursor); }
  public void skip() { cursor++; }
  public int readInt() throws CommandSyntaxException {
    int start = cursor;
    while (canRead() && (Character.isDigit(peek()) || peek() == '-' || peek() == '.')) skip();
    String number = string.substring(start, cursor);
    if (number.isEmpty()) throw error("Expected integer");
    try { return Integer.parseInt(number); }
    catch (NumberFormatException e) { cursor = start; throw error("Invalid integer '" + number + "'"); }
  }
  /**
   * Stub-only helper; brigadier's StringReader has none and builds such errors from
   * CommandSyntaxException.BUILT_IN_EXCEPTIONS with the reader as context.
   */
  public CommandSyntaxException error(String message) { return new CommandSyntaxException(message, string, cursor); }
}
