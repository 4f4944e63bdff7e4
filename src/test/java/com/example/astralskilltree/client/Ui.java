/*
 * Test input shortcuts built on the standin Client and the TestGame host: key presses are followed
 * by host ticks, commands are sent through the host, and the open screen is read from the
 * Minecraft instance.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import standin.Client;

/** Input shortcuts for the client tests. */
final class Ui {
    private Ui() {
    }

    /** Key down for one tick, then up for one tick. */
    static void press(int key) {
        Client.keyDown(key);
        TestGame.host().tick(1);
        Client.keyUp(key);
        TestGame.host().tick(1);
    }

    static void command(String line, PlayerEntity player) {
        // The player's display-name string replaces %s, so a line such as astral givepoints %s 5
        // targets that player.
        TestGame.host().command(String.format(line, player.func_145748_c_().getString()));
    }

    static Screen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    static ResourceLocation id(String path) {
        return new ResourceLocation("astral_skill_tree", path);
    }
}
