/*
 * Checks HUD placement and the HUD editor. screenBounds scales each element's base position plus
 * its own offset, then adds the scaled screen shift and the global offset. The overlay is sampled
 * as one pixel after posting the render event, and editor drags, right clicks and buttons change
 * per-element offsets and save them. Config changes are undone in finally blocks since client
 * config is shared.
 */
package com.example.astralskilltree.client;

import static com.example.astralskilltree.common.config.ClientConfig.HudElement.MANA;
import static com.example.astralskilltree.common.config.ClientConfig.HudElement.POINTS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;
import com.example.astralskilltree.common.config.ClientConfig;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Canvas;
import standin.Client;

/** At 854x480 and scale 1 the points box is at (309, 457), 23x23; the mana bar at (524, 462), 92x14. */
class HudTest {
    @Test
    void screenBoundsApplyScaleThenGlobalAndElementOffsets() {
        TestGame.newPlayer();
        try {
            ClientConfig.HUD_SCALE.set(0.8);
            ClientConfig.HUD_OFFSET_X.set(5);
            ClientConfig.HUD_OFFSET_Y.set(-2);
            ClientConfig.setHudOffset(POINTS, 10, 0);
            // width 400 at 0.8 shifts 40 (+5), height 300 gives 60 (-2); base (82, 277) + offset, times 0.8
            HudLayout.Rect rect = HudLayout.screenBounds(POINTS, 400, 300);
            // So x is 45 + 73.6 = 118.6, y is 58 + 221.6 = 279.6 and the width is 18.4; the
            // element offset is scaled, the global one is not.
            assertEquals(45 + 92 * 0.8, rect.x(), 1e-3);
            assertEquals(58 + 277 * 0.8, rect.y(), 1e-3);
            assertEquals(23 * 0.8, rect.width(), 1e-3);
        } finally {
            ClientConfig.HUD_SCALE.set(1.0);
            ClientConfig.HUD_OFFSET_X.set(0);
            ClientConfig.HUD_OFFSET_Y.set(0);
            ClientConfig.resetHudElement(POINTS);
        }
    }

    /**
     * Clears the canvas to 0, draws the overlay and reads a pixel on the points box, so 0 means
     * nothing was drawn there.
     */
    private static int hudPixel() {
        Canvas.clear(0);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new MatrixStack(), RenderGameOverlayEvent.ElementType.ALL));
        return Canvas.IMAGE.getRGB(320, 457); // top edge of the points box
    }

    @Test
    void theHudIsHiddenUnderOtherScreensButShownUnderTheEditor() {
        TestGame.newPlayer();
        int shown = hudPixel();
        assertNotEquals(0, shown);
        // K opens another screen, under which the HUD is hidden.
        Ui.press(GLFW.GLFW_KEY_K);
        assertEquals(0, hudPixel());
        // Escape closes it and H opens the editor, under which the HUD draws as before.
        Client.keyDown(GLFW.GLFW_KEY_ESCAPE);
        Ui.press(GLFW.GLFW_KEY_H);
        assertTrue(Ui.screen() instanceof HudEditorScreen);
        assertEquals(shown, hudPixel());
    }

    @Test
    void editorDragSavesOnReleaseRightClickResetsOneAndResetAllResetsAll() throws IOException {
        TestGame.newPlayer();
        Path toml = TestGame.gameDir().resolve("config/astral_skill_tree-client.toml");
        Ui.press(GLFW.GLFW_KEY_H);
        try {
            // 315, 460 is inside the points box; the drag changes the offset at once but writes
            // nothing to the file yet.
            Client.click(315, 460, 0);
            Client.drag(215, 410, 0, -100, -50);
            assertEquals(-100, ClientConfig.hudOffsetX(POINTS));
            assertEquals(-50, ClientConfig.hudOffsetY(POINTS));
            assertFalse(read(toml).contains("-100"));
            // The release saves the offset to the client TOML.
            Client.release(215, 410, 0);
            assertTrue(read(toml).contains("x = -100"), read(toml));
            // The moved box now spans 209..232 by 407..430, so a right click at 220, 412 resets it
            // and saves.
            Client.click(220, 412, 1);
            assertEquals(0, ClientConfig.hudOffsetX(POINTS));
            assertFalse(read(toml).contains("-100"));

            // 530, 465 is inside the mana bar, and this drag moves it up 100.
            Client.click(530, 465, 0);
            Client.drag(530, 365, 0, 0, -100);
            Client.release(530, 365, 0);
            assertEquals(-100, ClientConfig.hudOffsetY(MANA));
            Client.click(650, 20, 0); // Reset all
            assertEquals(0, ClientConfig.hudOffsetY(MANA));
            assertFalse(read(toml).contains("-100"));
            Client.click(780, 20, 0); // Done
            assertNull(Ui.screen());
        } finally {
            ClientConfig.resetHudLayout();
        }
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), "UTF-8");
    }
}
