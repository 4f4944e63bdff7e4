// Stand-in for Minecraft's EntityArgument (a player name or @s/@p); not the mod's code.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<String> {
  public static EntityArgument func_197096_c() { return new EntityArgument(); }
  @Override public String parse(StringReader reader) throws CommandSyntaxException {
    int start = reader.getCursor();
    while (reader.canRead() && reader.peek() != ' ') reader.skip();
    String s = reader.getString().substring(start, reader.getCursor());
    if (s.isEmpty()) throw reader.error("Invalid name or UUID");
    return s;
  }
  public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
    String s = context.getArgument(name, String.class);
    // @p returns the source's player here, not the nearest player as in Minecraft; other selectors
    // like @a are treated as names.
    if (s.equals("@s") || s.equals("@p")) return context.getSource().func_197035_h();
    ServerPlayerEntity p = context.getSource().func_197028_i().func_184103_al().func_152612_a(s);
    if (p == null) throw new CommandSyntaxException("No player was found");
    return p;
  }
}
