// Stand-in for Minecraft's LanguageManager (languages found in assets/*/lang, switching, reload); not the mod's code.
package net.minecraft.client.resources;

import net.minecraft.util.text.LanguageMap;

public class LanguageManager {
    private String current = "en_us";

    public Language func_191960_a(String code) {
        return "en_us".equals(code) || LanguageMap.standinHas(code) ? new Language(code) : null;
    }

    public void func_135045_a(Language language) { current = language.standinCode(); }

    /** Host side (resource reload): loads the current language's files and makes them the active LanguageMap. */
    public void standinReload() {
        LanguageMap.func_135063_a(LanguageMap.standinLoad(current));
        System.out.println("[language] " + current);
    }
}
