/*
 * Reads lines from standard input and turns each one into a call on the mod's host or client. main
 * starts Host with the mod class and a run directory (the first argument, else "run"), logs in
 * "Steve", and hands each non-blank, non-# line to run. It echoes the line before running it and
 * logs the player out at end of input. run sends a line starting with "/" as a command; any other
 * line is split into words, and the first word picks the action. The latest entity from spawn or
 * kill is kept in target for hit and hurt.
 */
import com.example.astralskilltree.AstralSkillTreeMod;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import standin.Client;
import standin.Host;

/**
 * The example host: starts the mod on the stand-in host, logs one player in, and turns each typed
 * line into what the game would do. See the README for the lines.
 */
public final class ExampleHost {
    /**
     * Set once at the start of main, and used by run, key and status, so those work only after
     * Host.start has returned.
     */
    private static Host host;
    /**
     * Stays null until a spawn or kill line; each one replaces it.
     */
    private static LivingEntity target;

    public static void main(String[] args) throws Exception {
        host = Host.start(AstralSkillTreeMod.class, Paths.get(args.length > 0 ? args[0] : "run"));
        host.login("Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Ends only at end of input, so the logout below runs once the input closes.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(line);
            } catch (RuntimeException exception) {
                System.out.println("[error] " + exception.getMessage());
            }
        }
        host.logout(); // quitting the game saves the player
    }

    private static void run(String line) throws Exception {
        // "/time set day" runs the command "time set day" and prints what host.command returns.
        if (line.startsWith("/")) { System.out.println("[result] " + host.command(line.substring(1))); return; }
        // The line is already trimmed, so a[0] is the first word and runs of spaces never give
        // empty words.
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "levelup": host.levelUp(Integer.parseInt(a[1])); break;
            case "advancement": host.advancement(a[1]); break;
            // Without a second word the entity gets the value 20.0.
            case "spawn": target = host.spawn(a[1], a.length > 2 ? Float.parseFloat(a[2]) : 20.0F); break;
            case "kill":
                target = host.spawn(a[1], a.length > 2 ? Float.parseFloat(a[2]) : 20.0F);
                // Attacks a freshly spawned entity with the amount its own func_110143_aJ()
                // returns.
                host.attack(target, target.func_110143_aJ());
                break;
            case "hit": host.attack(target, Float.parseFloat(a[1])); break;
            // Only the source word "mob" passes the last spawned entity as the attacker; any other
            // source passes null.
            case "hurt": host.hurtPlayer(a[1], Float.parseFloat(a[2]), "mob".equals(a[1]) ? target : null); break;
            case "break":
                // With a fifth word, the block is placed first, so the break acts on a known
                // block; with four words, whatever is there is broken.
                if (a.length > 4) host.placeBlock(i(a[1]), i(a[2]), i(a[3]), a[4]);
                host.breakBlock(i(a[1]), i(a[2]), i(a[3]));
                break;
            case "place": host.placeBlock(i(a[1]), i(a[2]), i(a[3]), a[4]); break;
            case "structure": host.structure(a[1]); break;
            case "dimension": host.changeDimension(a[1]); break;
            case "tick": host.tick(a.length > 1 ? i(a[1]) : 1); break;
            case "key": key(a[1], code(a[2])); break;
            case "click": Client.click(d(a[1]), d(a[2]), a.length > 3 ? i(a[3]) : 0); break;
            case "release": Client.release(d(a[1]), d(a[2]), a.length > 3 ? i(a[3]) : 0); break;
            // The words are "drag x y dx dy [button]", but the button (sixth word, default 0) goes
            // third in the call.
            case "drag": Client.drag(d(a[1]), d(a[2]), a.length > 5 ? i(a[5]) : 0, d(a[3]), d(a[4])); break;
            case "scroll": Client.scroll(d(a[1]), d(a[2]), d(a[3])); break;
            // Keeps everything after "type ", inner spaces included: "type hi there" types "hi
            // there".
            case "type": Client.type(line.substring(5)); break;
            case "use": host.useItem(a[1]); break;
            case "give": host.give(a[1], a.length > 2 ? i(a[2]) : 1); break;
            // The count is parsed as a double here, unlike give's int.
            case "drop": host.drop(a[1], a.length > 2 ? d(a[2]) : 1); break;
            case "logout": host.logout(); break;
            case "login": host.login(a.length > 1 ? a[1] : "Steve"); break;
            case "screenshot": Client.screenshot(Paths.get(a[1])); break;
            case "language": Client.language(a[1]); break;
            case "status": status(host.player()); break;
            default: System.out.println("[error] unknown line: " + line);
        }
    }

    /**
     * down and up hold and release a key; press does both with a tick after each, as a tap.
     */
    private static void key(String action, int code) {
        // "down" only presses and "up" only releases. "press" does both with a tick after each.
        // Any other word, such as "tap", presses and releases with no tick between.
        if (!"up".equals(action)) Client.keyDown(code);
        if ("press".equals(action)) host.tick(1);
        if (!"down".equals(action)) Client.keyUp(code);
        if ("press".equals(action)) host.tick(1);
    }

    /**
     * A letter or digit, a GLFW key code, or one of ENTER, ESCAPE, LEFT, RIGHT, UP, DOWN.
     */
    private static int code(String name) {
        String[] names = {"ENTER", "ESCAPE", "RIGHT", "LEFT", "DOWN", "UP"};
        int[] codes = {257, 256, 262, 263, 264, 265};
        // Names match in any case, so "enter" and "Enter" both give 257.
        for (int n = 0; n < names.length; n++) if (names[n].equalsIgnoreCase(name)) return codes[n];
        // A single character gives its upper-case char code ("w" gives 87, "7" gives 55); longer
        // text must be a decimal number, or parseInt throws.
        return name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name);
    }

    private static void status(ServerPlayerEntity player) {
        System.out.println("[status] health " + player.func_110143_aJ() + "/" + player.func_110138_aP() + ", level " + player.field_71068_ca
                + ", at " + player.func_233580_cy_());
        // Prints one line per attribute in the host's list, with the value that the attribute's
        // func_111126_e() returns.
        for (Attribute attribute : Attributes.STANDIN_ALL) System.out.println("[status] " + attribute + " " + player.func_110148_a(attribute).func_111126_e());
        player.func_193076_bZ().values().forEach(effect -> System.out.println("[status] effect " + effect));
        // Skips inventory stacks for which func_190926_b() is true.
        for (ItemStack stack : player.field_71071_by.field_70462_a) if (!stack.func_190926_b()) System.out.println("[status] item " + stack);
    }

    private static int i(String value) { return Integer.parseInt(value); }
    private static double d(String value) { return Double.parseDouble(value); }
}
