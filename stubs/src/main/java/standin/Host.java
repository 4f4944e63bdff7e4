// Stand-in host's server side: Forge loading, the integrated server, one player and actions on them; not the mod's code.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.block.*;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.*;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.*;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.structure.*;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
  private static Host current;
  private final Path gameDir;
  private MinecraftServer server;
  private ServerPlayerEntity player;
  private ClientPlayerEntity clientPlayer;
  private Host(Path gameDir) { this.gameDir = gameDir; }
  public static Host current() { return current; }
  public MinecraftServer server() { return server; }
  public ServerPlayerEntity player() { return player; }
  public ServerWorld world() { return player != null ? player.func_71121_q() : dim("minecraft:overworld"); }
  private ServerWorld dim(String id) { return server.func_71218_a(World.standinKey(id)); }
  private static boolean post(Event e) { return MinecraftForge.EVENT_BUS.post(e); }

  // Forge's part, then the integrated server (Dist.CLIENT).
  public static Host start(Class<?> modClass, Path gameDir) throws Exception {
    Config toml;
    try (InputStream in = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) { toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)); }
    String modId = toml.<List<Config>>get("mods").get(0).get("modId");
    Mod mod = modClass.getAnnotation(Mod.class);
    if (mod == null || !mod.value().equals(modId)) throw new IllegalStateException("@Mod of " + modClass.getName() + " is not modId " + modId + " of META-INF/mods.toml");
    current = new Host(gameDir);
    ModLoadingContext.get().standinModId = modId;
    CapabilityManager.INSTANCE.standinScan(modClass);
    modClass.getDeclaredConstructor().newInstance();
    IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    modBus.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
    modBus.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
    for (ModConfig c : ModLoadingContext.get().standinConfigs) c.getSpec().standinLoad(gameDir.resolve("config").resolve(c.getFileName()));
    modBus.post(new FMLCommonSetupEvent());
    current.server = new MinecraftServer();
    return current;
  }

  public ServerPlayerEntity login(String name) throws IOException {
    if (player != null) logout();
    Path file = gameDir.resolve("playerdata/" + name + ".dat");
    CompoundNBT nbt = new CompoundNBT();
    if (Files.exists(file)) try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) { nbt = (CompoundNBT) INBT.standinRead(in.readByte(), in); }
    ServerWorld world = nbt.func_74764_b("Dimension") ? dim(nbt.func_74779_i("Dimension")) : world();
    player = new ServerPlayerEntity(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    player.func_70634_a(nbt.func_74762_e("X") + 0.5, nbt.func_74764_b("Y") ? nbt.func_74762_e("Y") : 64, nbt.func_74762_e("Z") + 0.5);
    player.standinRead(nbt);
    player.field_71068_ca = nbt.func_74762_e("XpLevel");
    player.func_192039_O().standinRead(nbt.func_74775_l("Advancements"), server.func_191949_aK());
    world.func_217376_c(player);
    server.func_184103_al().standinPlayers.add(player);
    attachClient();
    post(new PlayerEvent.PlayerLoggedInEvent(player));
    sync();
    Client.tick(); // the client goes on ticking in the world
    return player;
  }

  public void logout() throws IOException {
    if (player == null) return;
    CompoundNBT nbt = new CompoundNBT();
    player.standinWrite(nbt);
    BlockPos pos = player.func_233580_cy_();
    nbt.func_74768_a("X", pos.func_177958_n()); nbt.func_74768_a("Y", pos.func_177956_o()); nbt.func_74768_a("Z", pos.func_177952_p());
    nbt.func_74768_a("XpLevel", player.field_71068_ca);
    nbt.func_74778_a("Dimension", player.func_71121_q().func_234923_W_().func_240901_a_().toString());
    nbt.func_218657_a("Advancements", player.func_192039_O().standinWrite());
    Path file = gameDir.resolve("playerdata/" + player.func_145748_c_().getString() + ".dat");
    Files.createDirectories(file.getParent());
    try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) { out.writeByte(10); nbt.standinWrite(out); }
    post(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.func_71121_q().standinEntities.remove(player);
    server.func_184103_al().standinPlayers.remove(player);
    player = null;
    clientPlayer = null;
    Client.detach();
    Client.tick(); // the title screen
  }

  private void attachClient() {
    ClientWorld world = new ClientWorld(player.func_71121_q().func_234923_W_());
    clientPlayer = new ClientPlayerEntity(world, player.func_110124_au(), player.func_145748_c_().getString());
    sync();
    Client.attach(clientPlayer, world);
  }

  // Keeps the client player in step with the server player.
  private void sync() {
    // Unlike the game, where a dead player stays dead until the respawn button is clicked, this
    // stub respawns the player at once whenever health has dropped to zero or below.
    if (player != null && player.func_110143_aJ() <= 0) respawn();
    if (clientPlayer == null) return;
    clientPlayer.func_70012_b(player.standinX, player.standinY, player.standinZ, player.field_70177_z, player.field_70125_A);
    clientPlayer.field_71068_ca = player.field_71068_ca;
    clientPlayer.field_70173_aa = player.field_70173_aa;
    clientPlayer.field_70170_p.standinTime = player.field_70170_p.standinTime;
    clientPlayer.func_110148_a(Attributes.field_233818_a_).func_111128_a(player.func_110138_aP());
    clientPlayer.func_70606_j(player.func_110143_aJ());
  }

  public int command(String line) {
    int result = server.func_195571_aL().func_197059_a(new CommandSource(server, player, 4), line.trim());
    sync();
    return result;
  }

  public void tick(int n) {
    for (int i = 0; i < n; i++) {
      for (ModConfig c : ModLoadingContext.get().standinConfigs) c.getSpec().standinReload();
      for (ServerWorld w : server.func_212370_w()) w.standinTime++;
      for (ServerWorld w : server.func_212370_w()) {
        // Only item entities and living entities are ticked here; any other entity stays in the
        // world's list but is never updated, whereas the game ticks every loaded entity.
        for (Entity e : new ArrayList<>(w.standinEntities)) {
          if (!e.standinRemoved() && e instanceof ItemEntity) ((ItemEntity) e).standinTick();
          if (e.standinRemoved() || !(e instanceof LivingEntity)) continue;
          if (e == player) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
          ((LivingEntity) e).standinTick();
          if (e == player) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        w.standinEntities.removeIf(e -> {
          if (!e.standinRemoved() || e == player) return false;
          System.out.println("[entity] " + ForgeRegistries.ENTITIES.getKey(e.func_200600_R()) + " is gone");
          return true;
        });
      }
      sync();
      Client.tick();
    }
  }

  public void levelUp(int levels) {
    PlayerXpEvent.LevelChange event = new PlayerXpEvent.LevelChange(player, levels);
    if (!post(event)) player.field_71068_ca = Math.max(0, player.field_71068_ca + event.getLevels());
    System.out.println("[xp] level " + player.field_71068_ca);
    sync();
  }

  public void advancement(String id) {
    Advancement a = server.func_191949_aK().func_192778_a(new ResourceLocation(id));
    if (a == null) System.out.println("[error] Unknown advancement " + id);
    else for (String c : a.standinCriteria) player.func_192039_O().func_192750_a(a, c);
    sync();
  }

  public LivingEntity spawn(String entityId, float maxHealth) {
    LivingEntity e = (LivingEntity) EntityType.standinGet(entityId).func_200721_a(world());
    e.func_110148_a(Attributes.field_233818_a_).func_111128_a(maxHealth);
    e.func_70606_j(maxHealth);
    e.func_70634_a(player.standinX + 2, player.standinY, player.standinZ);
    world().func_217376_c(e);
    return e;
  }

  public void attack(LivingEntity target, float amount) { target.func_70097_a(DamageSource.func_76365_a(player), amount); sync(); }

  // cause: fall, fire, magic or mob.
  public void hurtPlayer(String cause, float amount, LivingEntity attacker) {
    DamageSource source = cause.equals("fall") ? DamageSource.field_76379_h : cause.equals("fire") ? DamageSource.field_76372_a : cause.equals("magic") ? DamageSource.field_76376_m
        : attacker != null ? DamageSource.func_76358_a(attacker) : DamageSource.field_76377_j;
    player.func_70097_a(source, amount);
    sync();
  }

  public void die() { hurtPlayer("magic", Float.MAX_VALUE, null); }

  // A new entity for the same player: Clone (wasDeath when dead), then PlayerRespawnEvent.
  public void respawn() { respawn(dim("minecraft:overworld")); }

  private void respawn(ServerWorld world) {
    ServerPlayerEntity old = player;
    old.func_71121_q().standinEntities.remove(old);
    old.func_70106_y();
    player = new ServerPlayerEntity(world, old.func_110124_au(), old.func_145748_c_().getString());
    // The new entity is always placed at 0.5, 64, 0.5, not at a bed, a respawn anchor or the world
    // spawn as in the game.
    player.func_70634_a(0.5, 64, 0.5);
    boolean death = old.func_110143_aJ() <= 0;
    // After a death, level and inventory are dropped without looking at the keepInventory game
    // rule, which the game honours when copying the old player.
    if (!death) { player.field_71068_ca = old.field_71068_ca; Collections.copy(player.field_71071_by.field_70462_a, old.field_71071_by.field_70462_a); }
    player.func_192039_O().standinRead(old.func_192039_O().standinWrite(), server.func_191949_aK());
    post(new PlayerEvent.Clone(player, old, death));
    player.func_71121_q().func_217376_c(player);
    List<ServerPlayerEntity> players = server.func_184103_al().standinPlayers;
    players.set(players.indexOf(old), player);
    System.out.println("[respawn] " + player.func_145748_c_().getString());
    attachClient();
    post(new PlayerEvent.PlayerRespawnEvent(player, !death));
    sync();
  }

  public void breakBlock(int x, int y, int z) {
    BlockPos pos = new BlockPos(x, y, z);
    BlockState state = world().func_180495_p(pos);
    // The original speed is fixed at 1 here, while the game passes the dig speed it computes for
    // the block and the held tool.
    PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, state, 1, pos);
    if (!post(speed)) System.out.println("[break speed] " + LivingEntity.num(speed.standinNewSpeed()));
    if (!post(new BlockEvent.BreakEvent(world(), pos, state, player))) {
      // The block simply becomes air: nothing drops and no experience is given, unlike a block
      // broken in the game.
      world().standinBlocks.put(pos, Blocks.field_150350_a.func_176223_P());
      System.out.println("[block] broke " + ForgeRegistries.BLOCKS.getKey(state.func_177230_c()) + " at " + pos);
    }
    sync();
  }

  public void placeBlock(int x, int y, int z, String blockId) { world().standinBlocks.put(new BlockPos(x, y, z), Blocks.standinGet(blockId).func_176223_P()); sync(); }

  // A start 64 blocks wide around the player, full height.
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void structure(String structureId) {
    Structure<?> s = ForgeRegistries.STRUCTURE_FEATURES.getValue(new ResourceLocation(structureId));
    BlockPos p = player.func_233580_cy_();
    if (s == null) System.out.println("[error] Unknown structure " + structureId);
    else world().func_241112_a_().standinAdd(new StructureStart(s, new MutableBoundingBox(p.func_177958_n() - 32, 0, p.func_177952_p() - 32, p.func_177958_n() + 32, 255, p.func_177952_p() + 32)));
    sync();
  }

  public void changeDimension(String dimensionId) {
    RegistryKey<World> to = World.standinKey(dimensionId), from = player.func_71121_q().func_234923_W_();
    ServerWorld target = server.func_71218_a(to);
    if (target == null || to == from) { System.out.println("[error] Cannot go to " + dimensionId); return; }
    // Leaving the End re-creates the player, a clone that is no death.
    if (from == World.standinKey("minecraft:the_end")) { respawn(target); return; }
    player.func_71121_q().standinEntities.remove(player);
    target.func_217376_c(player);
    ClientWorld world = new ClientWorld(to);
    clientPlayer.field_70170_p = world;
    Client.attach(clientPlayer, world);
    sync();
    post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to));
    sync();
  }

  // Takes the first stack of the item into the main hand (a hotbar slot is picked, another is swapped in) and uses it.
  public void useItem(String itemId) {
    Item item = item(itemId);
    List<ItemStack> slots = player.field_71071_by.field_70462_a;
    int slot = 0;
    while (slot < slots.size() && (slots.get(slot).func_190926_b() || slots.get(slot).func_77973_b() != item)) slot++;
    if (slot == slots.size()) throw new IllegalArgumentException(player.func_145748_c_().getString() + " has no " + itemId);
    if (slot < 9) player.field_71071_by.field_70461_c = slot;
    else Collections.swap(slots, slot, player.field_71071_by.field_70461_c);
    ActionResult<ItemStack> result = item.func_77659_a(world(), player, Hand.MAIN_HAND);
    player.func_184611_a(Hand.MAIN_HAND, result.func_188398_b());
    System.out.println("[use] " + itemId + ": " + result.func_188397_a() + ", main hand " + player.func_184586_b(Hand.MAIN_HAND));
    sync();
  }

  public void give(String itemId, int count) { player.field_71071_by.func_70441_a(new ItemStack(item(itemId), count)); sync(); }

  // One item on the ground, that many blocks east of the player.
  public ItemEntity drop(String itemId, double blocks) {
    ItemEntity e = new ItemEntity(world(), player.standinX + blocks, player.standinY, player.standinZ, new ItemStack(item(itemId)));
    world().func_217376_c(e);
    return e;
  }

  private static Item item(String id) {
    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    if (item == null) throw new IllegalArgumentException("Unknown item " + id);
    return item;
  }
}
