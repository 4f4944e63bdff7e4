/*
 * Runs the client side of the skill tree: it owns the key bindings, the client copy of the
 * player's skill data and a tick counter used for cooldowns. init registers the bindings and
 * subscribes the static handlers to the Forge event bus. Each client tick handles screen-opening
 * keys, page cycling and ability keys: a held ability key previews a particle line, and releasing
 * it asks the server to activate the skill. The overlay event hands drawing to AstralHud. english
 * provides the key labels shown in the HUD and in chat.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

public final class ClientRuntime {
    /**
     * The single client-side skill state, read by the HUD and by tick to find which skill each
     * ability key maps to.
     */
    public static final PlayerSkillData DATA = new PlayerSkillData();
    /**
     * Incremented once per in-world client tick, and used as the current time when AstralHud asks
     * for cooldowns.
     */
    public static long SERVER_TIME;
    public static final String CATEGORY = "key.categories.astral_skill_tree";
    public static final KeyBinding OPEN = new KeyBinding(
        "key.astral_skill_tree.open",
        InputMappings.Type.KEYSYM,
        GLFW.GLFW_KEY_K,
        CATEGORY
    );
    public static final KeyBinding[] ABILITIES = new KeyBinding[]{
        new KeyBinding("key.astral_skill_tree.ability_slot_1", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_Z, CATEGORY),
        new KeyBinding("key.astral_skill_tree.ability_slot_2", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY),
        new KeyBinding("key.astral_skill_tree.ability_slot_3", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY),
        new KeyBinding("key.astral_skill_tree.ability_slot_4", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY)
    };
    public static final KeyBinding NEXT_PAGE = new KeyBinding(
        "key.astral_skill_tree.next_ability_page",
        InputMappings.Type.KEYSYM,
        GLFW.GLFW_KEY_B,
        CATEGORY
    );
    public static final KeyBinding LOADOUT = new KeyBinding(
        "key.astral_skill_tree.open_ability_loadout",
        InputMappings.Type.KEYSYM,
        GLFW.GLFW_KEY_N,
        CATEGORY
    );
    public static final KeyBinding HUD_EDITOR = new KeyBinding(
        "key.astral_skill_tree.open_hud_editor",
        InputMappings.Type.KEYSYM,
        GLFW.GLFW_KEY_H,
        CATEGORY
    );
    /**
     * This is the editor key's down state from the previous tick, used to open the editor only on
     * the press edge.
     */
    private static boolean hudEditorHeld;
    /**
     * Zero-based ability page, kept in the range 0 to pageCount - 1 by the modulo in tick.
     */
    public static int page;
    public static boolean trajectory = true;
    public static boolean compactHud = false;
    /**
     * Per-slot flag set while an ability key is down, so that release can be detected.
     */
    private static final boolean[] held = new boolean[4];
    private static boolean languageInitialized;
    private static UUID hintedPlayer;

    private ClientRuntime() {
    }

    public static void init() {
        ClientRegistry.registerKeyBinding(OPEN);
        for (KeyBinding key : ABILITIES) ClientRegistry.registerKeyBinding(key);
        ClientRegistry.registerKeyBinding(NEXT_PAGE);
        ClientRegistry.registerKeyBinding(LOADOUT);
        ClientRegistry.registerKeyBinding(HUD_EDITOR);
        // Registering the class object subscribes its static @SubscribeEvent methods, tick and
        // hud.
        MinecraftForge.EVENT_BUS.register(ClientRuntime.class);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so all the work below runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // One-time switch from the default English locale to Russian when it is available
        if (!languageInitialized && mc.field_71474_y != null) {
            // The flag is set before the check, so the switch is tried only once even when ru_ru
            // is missing. Later language choices made by the player are never overridden.
            languageInitialized = true;
            if ("en_us".equals(mc.field_71474_y.field_74363_ab)
                && mc.func_135016_M().func_191960_a("ru_ru") != null) {
                mc.field_71474_y.field_74363_ab = "ru_ru";
                mc.func_135016_M().func_135045_a(mc.func_135016_M().func_191960_a("ru_ru"));
                // The options are saved and resources reloaded so the new language takes effect
                // and persists.
                mc.field_71474_y.func_74303_b();
                mc.func_213237_g();
            }
        }
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            // Leaving the world clears the welcome target, so rejoining shows the welcome message
            // again.
            hintedPlayer = null;
            hudEditorHeld = false;
            return;
        }
        // The welcome is shown once per player UUID, when a world is first entered or the player
        // changes.
        if (hintedPlayer == null || !hintedPlayer.equals(mc.field_71439_g.func_110124_au())) {
            hintedPlayer = mc.field_71439_g.func_110124_au();
            showWelcome(mc);
        }
        SERVER_TIME++;
        // The loop drains every queued press. A data request is sent and the tree opened only when
        // no screen is open.
        while (OPEN.func_151468_f()) {
            if (mc.field_71462_r == null) {
                AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.request());
                mc.func_147108_a(new SkillTreeScreen(null));
            }
        }
        boolean hudEditorDown = HUD_EDITOR.func_151470_d();
        if (hudEditorDown && !hudEditorHeld && mc.field_71462_r == null) {
            mc.func_147108_a(new HudEditorScreen(null));
        }
        hudEditorHeld = hudEditorDown;
        // Edge detection above already handles opening, so queued clicks are discarded to avoid
        // stale presses.
        while (HUD_EDITOR.func_151468_f()) {}
        while (NEXT_PAGE.func_151468_f()) page = (page + 1) % AstralHud.pageCount();
        while (LOADOUT.func_151468_f()) {
            if (mc.field_71462_r == null) mc.func_147108_a(new AbilityLoadoutScreen(null));
        }
        if (mc.field_71462_r != null) {
            // Clearing the flags while a screen is open means a key held through the screen cannot
            // fire a cast when it is released afterwards.
            for (int i = 0; i < held.length; i++) held[i] = false;
            return;
        }
        // Abilities show a trajectory while held and are cast when the key is released
        for (int i = 0; i < ABILITIES.length; i++) {
            boolean down = ABILITIES[i].func_151470_d();
            if (down && !held[i]) held[i] = true;
            // The preview runs only on even player ticks, which halves the particle rate.
            if (down && trajectory && mc.field_71439_g.field_70173_aa % 2 == 0) {
                preview(mc, DATA.ability(page * 4 + i));
            }
            // The skill is cast on release, not on press. An empty slot or an unregistered skill
            // sends nothing.
            if (!down && held[i]) {
                held[i] = false;
                SkillDefinition skill = SkillRegistry.get(DATA.ability(page * 4 + i));
                if (skill != null) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.activate(skill.id));
            }
        }
    }

    private static void preview(Minecraft mc, ResourceLocation id) {
        SkillDefinition skill = SkillRegistry.get(id);
        if (skill == null) return;
        Vector3d eye = mc.field_71439_g.func_174824_e(1.0F);
        Vector3d look = mc.field_71439_g.func_70040_Z();
        // Effect types containing "blink" or "rift" get a longer preview range.
        double range = skill.effectType.contains("blink") || skill.effectType.contains("rift") ? 10.0D : 7.0D;
        // Points are spaced 0.65 blocks apart from 1 block out. A range of 7 gives 10 particles,
        // and a range of 10 gives 14.
        for (double d = 1.0D; d <= range; d += 0.65D) {
            Vector3d p = eye.func_178787_e(look.func_186678_a(d));
            mc.field_71441_e.func_195594_a(skill.branch.equals("magic") ? ParticleTypes.field_197624_q : ParticleTypes.field_197623_p, p.field_72450_a, p.field_72448_b, p.field_72449_c, 0.0D, 0.0D, 0.0D);
        }
    }

    @SubscribeEvent
    public static void hud(RenderGameOverlayEvent.Post event) {
        // Only the post event for ALL is used, so the HUD is drawn once per frame on top of the
        // vanilla overlay.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        AstralHud.render(event.getMatrixStack());
    }

    private static void showWelcome(Minecraft mc) {
        IFormattableTextComponent header = new StringTextComponent("[ASTRAL] ").func_240701_a_(TextFormatting.LIGHT_PURPLE, TextFormatting.BOLD)
            .func_230529_a_(new TranslationTextComponent("chat.astral_skill_tree.welcome_title").func_240699_a_(TextFormatting.GOLD));
        IFormattableTextComponent body = new StringTextComponent("  ").func_230529_a_(new TranslationTextComponent(
            "chat.astral_skill_tree.welcome_controls",
            english(OPEN),
            english(LOADOUT)
        ).func_240699_a_(TextFormatting.AQUA));
        IFormattableTextComponent keys = new StringTextComponent("  ").func_230529_a_(new TranslationTextComponent(
            "chat.astral_skill_tree.welcome_cast",
            english(ABILITIES[0]),
            english(ABILITIES[1]),
            english(ABILITIES[2]),
            english(ABILITIES[3]),
            english(NEXT_PAGE)
        ).func_240699_a_(TextFormatting.GRAY));
        // The four lines are added to chat in order: title, open and loadout keys, cast and page
        // keys, then the editor key.
        mc.field_71456_v.func_146158_b().func_146227_a(header);
        mc.field_71456_v.func_146158_b().func_146227_a(body);
        mc.field_71456_v.func_146158_b().func_146227_a(keys);
        mc.field_71456_v.func_146158_b().func_146227_a(new TranslationTextComponent(
            "chat.astral_skill_tree.welcome_hud_editor",
            english(HUD_EDITOR)
        ));
    }

    // Letter and digit keys are shown as their Latin character regardless of the keyboard layout
    public static String english(KeyBinding key) {
        // GLFW codes for A to Z and 0 to 9 match their ASCII values, so the cast gives the
        // character directly. Example: the default Z binding yields "Z". Other keys fall back to
        // the bound key's display name in upper case, using the ROOT locale.
        int code = key.getKey().func_197937_c();
        if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z) return String.valueOf((char) code);
        if (code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9) return String.valueOf((char) code);
        return key.func_238171_j_().getString().toUpperCase(Locale.ROOT);
    }
}
