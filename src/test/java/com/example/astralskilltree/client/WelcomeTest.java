/*
 * Checks the welcome chat on joining. The output of a second join must hold the four welcome lines
 * in order, and a following tick must print no chat or language line. After a logout and login
 * under the same name the header line appears again. TestGame's recorded first language must be
 * ru_ru while the client setting reads en_us.
 */
package com.example.astralskilltree.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class WelcomeTest {
    @Test
    void joiningShowsFourWelcomeLinesAgainAfterLeavingAndTheFirstRunSwitchedToRussianOnce() {
        TestGame.newPlayer();
        // The first newPlayer call above is not captured; only this second join's output is
        // checked.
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
        String name = TestGame.host().player().func_145748_c_().getString();
        // logout and login declare IOException, so the lambda rethrows it unchecked.
        String rejoined = TestGame.output(() -> {
            try {
                TestGame.host().logout();
                TestGame.host().login(name);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        });
        assertTrue(rejoined.contains("[chat] [ASTRAL] Astral Skill Tree"), rejoined);
    }
}
