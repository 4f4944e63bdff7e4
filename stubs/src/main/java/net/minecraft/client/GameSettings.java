// Stand-in for Minecraft's GameSettings (language, hide-GUI flag, save); not the mod's code.
package net.minecraft.client;

public class GameSettings {
    public String field_74363_ab = "en_us";
    public boolean field_74319_N;

    /** Options are kept in memory by the stand-in; there is no options.txt. */
    public void func_74303_b() {
    }
}
