// Stand-in for Minecraft's PlayerAdvancements: progress, grants, [advancement] and AdvancementEvent; not the mod's code.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
  private final ServerPlayerEntity player;
  private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();
  public PlayerAdvancements(ServerPlayerEntity player) { this.player = player; }
  public AdvancementProgress func_192747_a(Advancement a) { return progress.computeIfAbsent(a.func_192067_g(), k -> new AdvancementProgress(a.standinCriteria)); }
  public boolean func_192750_a(Advancement a, String criterion) {
    AdvancementProgress p = func_192747_a(a);
    boolean wasDone = p.func_192105_a();
    if (!a.standinCriteria.contains(criterion) || !p.done.add(criterion)) return false;
    if (!wasDone && p.func_192105_a()) {
      // On completion this stub prints this line instead of granting rewards or announcing in chat
      // as Minecraft does. The Forge AdvancementEvent is still posted only by the grant that
      // completes the advancement.
      if (a.standinTitle != null) System.out.println("[advancement] " + a.standinTitle.getString());
      MinecraftForge.EVENT_BUS.post(new AdvancementEvent(player, a));
    }
    return true;
  }
  // Host: done criteria saved with the player.
  public CompoundNBT standinWrite() {
    CompoundNBT nbt = new CompoundNBT();
    progress.forEach((id, p) -> { ListNBT l = new ListNBT(); for (String c : p.done) l.add(StringNBT.func_229705_a_(c)); nbt.func_218657_a(id.toString(), l); });
    return nbt;
  }
  public void standinRead(CompoundNBT nbt, AdvancementManager manager) {
    for (String id : nbt.func_150296_c()) {
      Advancement a = manager.func_192778_a(new ResourceLocation(id));
      if (a == null) continue;
      ListNBT l = nbt.func_150295_c(id, 8);
      for (int i = 0; i < l.size(); i++) if (a.standinCriteria.contains(l.func_150307_f(i))) func_192747_a(a).done.add(l.func_150307_f(i));
    }
  }
}
