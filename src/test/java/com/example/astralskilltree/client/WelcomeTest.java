package com.example.astralskilltree.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class WelcomeTest {
    @Test
    void joiningShowsFourWelcomeLinesAndTheFirstRunSwitchedToRussianOnce() {
        TestGame.newPlayer();
        String joined = TestGame.output(TestGame::newPlayer);
        assertTrue(joined.contains(String.join(System.lineSeparator(),
                "[chat] [ASTRAL] Astral Skill Tree",
                "[chat]   K opens the skill tree, N the ability loadout.",
                "[chat]   Cast abilities with Z X C V; B turns the page.",
                "[chat] Press H to rearrange the HUD.")), joined);
        assertEquals("ru_ru", TestGame.firstLanguage);
        String later = TestGame.output(() -> TestGame.host().tick(1));
        assertFalse(later.contains("[chat]") || later.contains("[language]"), later);
        assertEquals("en_us", Minecraft.func_71410_x().field_71474_y.field_74363_ab);
    }
}
