package com.example.astralskilltree;

import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import standin.Client;
import standin.Host;

/**
 * Starts the mod once on the stand-in host, the way the example host does, and captures what the
 * game prints.
 */
public final class TestGame {
    private static Host host;
    private static Path gameDir;
    private static int players;
    /**
     * The game language right after the run's first client tick, when the mod may switch to Russian.
     */
    public static String firstLanguage;

    private TestGame() {
    }

    public static synchronized Host host() {
        if (host == null) {
            try {
                gameDir = Files.createTempDirectory("astral-game");
                host = Host.start(AstralSkillTreeMod.class, gameDir);
            } catch (Exception exception) {
                throw new IllegalStateException(exception);
            }
        }
        return host;
    }

    public static Path gameDir() {
        host();
        return gameDir;
    }

    /**
     * Logs a new player in (the previous one logs out), so every test starts from empty skill data,
     * and runs one tick with the game in English.
     */
    public static ServerPlayerEntity newPlayer() {
        ServerPlayerEntity player;
        try {
            player = host().login("Player" + (++players));
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
        host.tick(1);
        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        if (firstLanguage == null) firstLanguage = settings.field_74363_ab;
        if (!"en_us".equals(settings.field_74363_ab)) Client.language("en_us");
        return player;
    }

    public static PlayerSkillData data(PlayerEntity player) {
        return PlayerSkillProvider.get(player).orElse(null);
    }

    public static String output(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        String text = new String(bytes.toByteArray());
        original.print(text);
        return text;
    }
}
