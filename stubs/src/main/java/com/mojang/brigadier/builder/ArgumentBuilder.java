// Stand-in for brigadier's ArgumentBuilder; builders double as the command tree's nodes; not the mod's code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  private Command<S> command;
  private Predicate<S> requirement = s -> true;
  protected abstract T getThis();
  public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
  public T executes(Command<S> command) { this.command = command; return getThis(); }
  public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
  public List<ArgumentBuilder<S, ?>> getArguments() { return children; }
  public Command<S> getCommand() { return command; }
  public Predicate<S> getRequirement() { return requirement; }
}
