// Stand-in for Minecraft's NewChatGui (chat lines are printed); not the mod's code.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

public class NewChatGui {
    public void func_146227_a(ITextComponent message) { System.out.println("[chat] " + message.getString()); }
}
