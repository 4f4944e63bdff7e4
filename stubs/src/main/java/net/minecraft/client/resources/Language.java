// Stand-in for Minecraft's client Language (a language code found in the assets); not the mod's code.
package net.minecraft.client.resources;

public class Language {
    private final String code;

    Language(String code) { this.code = code; }

    public String standinCode() { return code; }
}
