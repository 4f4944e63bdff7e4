/*
 * Drives the skill tree screen through simulated clicks, typing and key presses, then checks the
 * client's skill data. Each test starts with openWithPoints, which makes a new player, grants 5
 * points by command and opens the screen with K. Later clicks hit nodes, the Learn and Reset
 * buttons, the search box, the branch filter and the language button at fixed screen points.
 */
package com.example.astralskilltree.client;

import static com.example.astralskilltree.client.ClientRuntime.DATA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.TestGame;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Client;

/** Nodes sit at (292 + x, 274 + y): canvas 584 wide, top bar 68, zoom 1 until drawn, nothing learned. */
class SkillTreeScreenTest {
    private static void openWithPoints() {
        // Ui.command puts the new player's display name in place of %s, so the 5 points go to that
        // player.
        Ui.command("astral givepoints %s 5", TestGame.newPlayer());
        Ui.press(GLFW.GLFW_KEY_K);
        assertTrue(Ui.screen() instanceof SkillTreeScreen);
    }

    @Test
    void clickingANodeThenLearnOrEnterLearnsAndUpgradesIt() {
        openWithPoints();
        Client.click(412, 274, 0); // heavy_blow (120, 0)
        Client.click(620, 360, 0); // Learn
        assertEquals(1, DATA.rank(Ui.id("heavy_blow")));
        // Enter upgrades the node that is still selected, so two ranks leave 3 of the 5 points.
        Client.type("\n");
        assertEquals(2, DATA.rank(Ui.id("heavy_blow")));
        assertEquals(3, DATA.points());
    }

    @Test
    void resetArmsOnTheFirstClickAndRefundsOnASecondWithin3500Ms() throws InterruptedException {
        openWithPoints();
        Client.click(412, 274, 0);
        Client.type("\n");
        Client.click(700, 390, 0); // Reset: arms
        assertEquals(1, DATA.rank(Ui.id("heavy_blow")));
        // Sleeping 3600 ms outlasts the 3500 ms window, so the next click arms again instead of
        // refunding, and points stay at 4 (5 minus the one rank).
        Thread.sleep(3600);
        Client.click(700, 390, 0); // expired: arms again
        assertEquals(4, DATA.points());
        // This third click falls inside the new window, so it refunds, and its action-bar line is
        // captured as text.
        String out = TestGame.output(() -> Client.click(700, 390, 0));
        assertTrue(out.contains("[action bar] Skills reset. Skill points: 5"), out);
        assertEquals(5, DATA.points());
        assertTrue(DATA.ranks().isEmpty());
    }

    @Test
    void searchAndBranchFiltersHideNodesAndTheLanguageButtonSwitches() {
        openWithPoints();
        Client.click(100, 28, 0); // search box
        Client.type("iron");
        Client.click(412, 274, 0); // heavy_blow is hidden: nothing selected
        // Enter with nothing selected learns nothing.
        Client.type("\n");
        Client.click(150, 50, 0); // branch: strength
        Client.click(396, 334, 0); // iron_skin (104, 60) is hidden now
        Client.type("\n");
        assertTrue(DATA.ranks().isEmpty());
        Client.click(100, 28, 0);
        // Four backspaces delete the four letters of iron, so heavy_blow can be clicked again.
        for (int i = 0; i < 4; i++) Client.keyDown(GLFW.GLFW_KEY_BACKSPACE);
        Client.click(412, 274, 0);
        Client.type("\n");
        assertEquals(1, DATA.rank(Ui.id("heavy_blow")));
        Client.click(100, 28, 0); // arrows and Enter stay in the focused search box
        Client.type("hevy");
        Ui.press(GLFW.GLFW_KEY_LEFT);
        Ui.press(GLFW.GLFW_KEY_LEFT);
        // Two left arrows put the cursor between he and vy, so typing a makes heavy, and Enter
        // stays in the box; the rank is still 1 until the node is clicked and Enter pressed.
        Client.type("a\n");
        assertEquals(1, DATA.rank(Ui.id("heavy_blow")));
        Client.click(412, 274, 0);
        Client.type("\n");
        assertEquals(2, DATA.rank(Ui.id("heavy_blow")));

        // The language button toggles: the first click gives the Russian screen title, the second
        // the English one again.
        assertTrue(TestGame.output(() -> Client.click(300, 50, 0)).contains("[screen] Астральное древо навыков"));
        assertTrue(TestGame.output(() -> Client.click(300, 50, 0)).contains("[screen] Astral Skill Tree"));
    }
}
