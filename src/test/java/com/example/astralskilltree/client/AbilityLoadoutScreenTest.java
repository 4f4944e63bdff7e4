/*
 * Drives the loadout screen opened by N with mouse clicks: dropping a palette tile on a slot moves
 * that ability there, dropping one slot on another swaps them, a tab picks the pair of pages
 * shown, and two buttons toggle the trajectory preview and close the screen.
 */
package com.example.astralskilltree.client;

import static com.example.astralskilltree.client.ClientRuntime.DATA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Client;

/** Slots of the left card at x 89 + 82 i, the right card at 469 + 82 i, y 100..150; palette tiles at 24 + 42 i, y 190. */
class AbilityLoadoutScreenTest {
    @Test
    void dragAssignsAndSwapsTabsPickPagesTrajectoryTogglesAndDoneCloses() {
        ServerPlayerEntity player = TestGame.newPlayer();
        Ui.command("astral unlock %s blink", player);
        Ui.command("astral unlock %s void_rift", player);
        ResourceLocation blink = Ui.id("blink");
        assertEquals(blink, DATA.ability(0));
        Ui.press(GLFW.GLFW_KEY_N);
        assertTrue(Ui.screen() instanceof AbilityLoadoutScreen);
        Client.click(40, 200, 0); // palette: blink
        // Release at 560 falls within 469 + 82, the right card's second slot, which is slot 5.
        Client.release(560, 120, 0); // page 2, second slot
        assertEquals(blink, DATA.ability(5));
        assertNull(DATA.ability(0));
        Client.click(560, 120, 0);
        // 180 falls within 89 + 82, slot 1 of the left card.
        Client.release(180, 120, 0); // onto slot 1 (void_rift): swap
        assertEquals(blink, DATA.ability(1));
        assertEquals(Ui.id("void_rift"), DATA.ability(5));

        Client.click(600, 422, 0); // tab 32 shows pages 31 and 32
        Client.click(40, 200, 0);
        // 730 is in the fourth right slot, and page 32 starts at slot 124, so this is slot 127.
        Client.release(730, 120, 0); // right card, fourth slot
        assertEquals(blink, DATA.ability(127));

        // The toggle starts on, so one click turns it off.
        Client.click(200, 450, 0);
        assertFalse(ClientRuntime.trajectory);
        Client.click(200, 450, 0);
        assertTrue(ClientRuntime.trajectory);
        Client.click(760, 450, 0);
        assertNull(Ui.screen());
    }
}
