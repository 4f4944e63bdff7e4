// Stand-in for brigadier's CommandSyntaxException; not the mod's code.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
  private final String message, input;
  private final int cursor;
  /**
   * Takes a plain string; brigadier's constructors take an exception type and a Message.
   */
  public CommandSyntaxException(String message) { this(message, null, -1); }
  public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.message = message; this.input = input; this.cursor = cursor; }
  @Override public String getMessage() {
    if (input == null || cursor < 0) return message;
    int c = Math.min(input.length(), cursor);
    return message + " at position " + c + ": " + (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
  }
}
