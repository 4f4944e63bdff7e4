// Stand-in for Minecraft's Commands; not the mod's code.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class Commands {
  private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
  public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) { return LiteralArgumentBuilder.literal(name); }
  public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
  public CommandDispatcher<CommandSource> func_197054_a() { return dispatcher; }
  // Runs one command line; errors are printed as [error].
  public int func_197059_a(CommandSource source, String line) {
    if (line.startsWith("/")) line = line.substring(1);
    // Errors are printed rather than sent to the source with func_197021_a, as Minecraft does.
    try { return dispatcher.execute(line, source); }
    catch (CommandSyntaxException e) { System.out.println("[error] " + e.getMessage()); return 0; }
    catch (RuntimeException e) { System.out.println("[error] An unexpected error occurred trying to execute that command"); e.printStackTrace(System.out); return 0; }
  }
}
