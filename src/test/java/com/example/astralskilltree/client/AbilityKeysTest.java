/*
 * Drives ability casting from the client keyboard: holding Z previews the path, releasing it casts
 * the first slot of the current page, B turns pages, and a release under an open screen does
 * nothing. Results are read from the client copy DATA after ticks carry packets both ways.
 */
package com.example.astralskilltree.client;

import static com.example.astralskilltree.client.ClientRuntime.DATA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;
import com.example.astralskilltree.network.AstralNetwork;

import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Client;

class AbilityKeysTest {
    private static final int Z = GLFW.GLFW_KEY_Z;

    @Test
    void holdingZPreviewsTheTrajectoryAndReleasingCastsSlotZero() {
        ServerPlayerEntity player = TestGame.newPlayer();
        Ui.command("astral unlock %s blink", player);
        double z = player.func_213303_ch().field_72449_c;
        String held = TestGame.output(() -> {
            Client.keyDown(Z);
            TestGame.host().tick(2);
        });
        // Holding Z only previews: 14 particles appear and no mana is spent.
        assertTrue(held.contains("[particles] 14 x minecraft:end_rod"), held);
        assertEquals(100, DATA.mana());
        // The release and one tick cast blink, which costs 20 of the 100 mana.
        Client.keyUp(Z);
        TestGame.host().tick(1);
        assertEquals(80, DATA.mana());
        assertEquals(160, DATA.cooldownRemaining(Ui.id("blink"), ClientRuntime.SERVER_TIME));
        assertEquals(z + 5, player.func_213303_ch().field_72449_c, 1e-6); // 5 blocks along the look
    }

    @Test
    void bTurnsThroughThePagesInUseAndAKeyReleasedUnderAScreenDoesNotCast() {
        ServerPlayerEntity player = TestGame.newPlayer();
        Ui.command("astral unlock %s blink", player);
        Ui.command("astral unlock %s void_rift", player);
        // Slot 5 is the second slot of page 2, at four slots per page, so moving void_rift there
        // puts two pages in use.
        AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.swap(1, 5)); // two pages in use
        try {
            Ui.press(GLFW.GLFW_KEY_B);
            assertEquals(1, ClientRuntime.page);
            Ui.press(Z); // slot 4 is empty
            assertEquals(100, DATA.mana());
            Ui.press(GLFW.GLFW_KEY_B);
            assertEquals(0, ClientRuntime.page);
        } finally {
            ClientRuntime.page = 0;
        }
        // K opens a screen while Z is held and Escape closes it, so the release casts nothing.
        Client.keyDown(Z);
        TestGame.host().tick(1);
        Ui.press(GLFW.GLFW_KEY_K);
        Client.keyUp(Z);
        Client.keyDown(GLFW.GLFW_KEY_ESCAPE);
        TestGame.host().tick(1);
        assertEquals(null, Ui.screen());
        assertEquals(100, DATA.mana());
    }
}
