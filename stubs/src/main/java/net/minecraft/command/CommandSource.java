// Stand-in for Minecraft's CommandSource: feedback and errors are printed; not the mod's code.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class CommandSource {
  private final MinecraftServer server; private final ServerPlayerEntity player; private final int level;
  public CommandSource(MinecraftServer server, ServerPlayerEntity player, int level) { this.server = server; this.player = player; this.level = level; }
  public ServerPlayerEntity func_197035_h() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
  /**
   * allowLogging is ignored; Minecraft also relays logged feedback to operators.
   */
  public void func_197030_a(ITextComponent message, boolean allowLogging) { System.out.println("[feedback] " + message.getString()); }
  public void func_197021_a(ITextComponent message) { System.out.println("[error] " + message.getString()); }
  public boolean func_197034_c(int required) { return level >= required; }
  public MinecraftServer func_197028_i() { return server; }
}
