// Stand-in for brigadier's CommandDispatcher: parses a line down the registered tree and runs it; not the mod's code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
  private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
  /**
   * Appends even when a literal of the same name is already registered; brigadier merges the two
   * into one node.
   */
  public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> args = new HashMap<>();
    ArgumentBuilder<S, ?> node = parse(roots, reader, source, args, true);
    return node.getCommand().run(new CommandContext<>(source, args));
  }

  private ArgumentBuilder<S, ?> parse(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> args, boolean root) throws CommandSyntaxException {
    CommandSyntaxException error = null;
    int start = reader.getCursor();
    // Tries nodes in registration order and takes the first that parses to the end; brigadier
    // tries only the literal matching the next word, if one does.
    for (ArgumentBuilder<S, ?> node : nodes) {
      if (!node.getRequirement().test(source)) continue;
      reader.setCursor(start);
      Map<String, Object> found = new HashMap<>(args);
      try {
        if (node instanceof LiteralArgumentBuilder) {
          String literal = ((LiteralArgumentBuilder<S>) node).getLiteral(), rest = reader.getRemaining();
          if (!rest.startsWith(literal) || rest.length() > literal.length() && rest.charAt(literal.length()) != ' ') continue;
          reader.setCursor(start + literal.length());
        } else {
          RequiredArgumentBuilder<S, ?> arg = (RequiredArgumentBuilder<S, ?>) node;
          found.put(arg.getName(), arg.getType().parse(reader));
          if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
        }
        ArgumentBuilder<S, ?> result;
        if (!reader.canRead()) {
          if (node.getCommand() == null) throw reader.error("Unknown or incomplete command, see below for error");
          result = node;
        } else {
          reader.skip();
          result = parse(node.getArguments(), reader, source, found, false);
        }
        args.putAll(found);
        return result;
      } catch (CommandSyntaxException e) { if (error == null) error = e; }
    }
    reader.setCursor(start);
    if (error != null) throw error;
    throw reader.error(root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
  }
}
