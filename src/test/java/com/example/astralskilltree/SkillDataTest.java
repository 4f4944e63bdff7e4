/*
 * Checks that skill data survives logout and login, is kept on death only while KEEP_AFTER_DEATH
 * is on, and is copied on respawn.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.id;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

class SkillDataTest {
    @Test
    void skillDataIsSavedOnLogoutAndLoadedOnLogin() throws Exception {
        String name = newPlayer().func_145748_c_().getString();
        host().command("astral givepoints @s 7");
        host().command("astral unlock @s blink");
        host().logout();
        // Logging in again by display name yields a new entity that carries the saved points and
        // rank.
        ServerPlayerEntity back = host().login(name);
        assertEquals(7, data(back).points());
        assertEquals(1, data(back).rank(id("blink")));
    }

    @Test
    void deathKeepsDataOnlyWhenConfiguredAndOtherClonesCopyIt() {
        Host h = host();
        newPlayer();
        h.command("astral givepoints @s 3");
        h.die();
        assertEquals(3, data(h.player()).points());
        h.command("astral givepoints @s 2");
        h.respawn();
        assertEquals(5, data(h.player()).points());
        // With the option off, death clears the points; finally turns it back on for later tests.
        AstralConfig.KEEP_AFTER_DEATH.set(false);
        try {
            h.die();
            assertEquals(0, data(h.player()).points());
        } finally {
            AstralConfig.KEEP_AFTER_DEATH.set(true);
        }
    }
}
