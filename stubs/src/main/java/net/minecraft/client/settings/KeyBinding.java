// Stand-in for Minecraft's KeyBinding (queued presses, held state, key name); not the mod's code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final InputMappings.Input key;
    private boolean down;
    private int presses;

    public KeyBinding(String description, InputMappings.Type type, int code, String category) {
        this.description = description;
        this.key = new InputMappings.Input(type, code);
        // The category argument is dropped here, while Minecraft keeps it for grouping bindings on
        // the controls screen.
        ALL.add(this);
    }

    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean func_151470_d() { return down; }

    public InputMappings.Input getKey() { return key; }

    public ITextComponent func_238171_j_() { return new StringTextComponent(name(key.func_197937_c())); }

    /**
     * scanCode is ignored and only the key code is compared, unlike Minecraft, which can match by
     * scan code.
     */
    public boolean func_197976_a(int keyCode, int scanCode) { return keyCode == key.func_197937_c(); }

    public String standinDescription() { return description; }

    /** Host side: a key went down (press queued, held) or up, for every binding on that key. */
    public static void standinKey(int code, boolean pressed) {
        for (KeyBinding binding : ALL) {
            if (binding.key.func_197937_c() != code) continue;
            binding.down = pressed;
            if (pressed) binding.presses++;
        }
    }

    /** Host side: opening a screen releases every key and drops queued presses. */
    public static void standinReleaseAll() {
        for (KeyBinding binding : ALL) {
            binding.down = false;
            binding.presses = 0;
        }
    }

    private static String name(int code) {
        if (code >= 65 && code <= 90 || code >= 48 && code <= 57) return String.valueOf((char) code);
        if (code >= 290 && code <= 314) return "F" + (code - 289);
        switch (code) {
            case 32: return "Space";
            case 256: return "Escape";
            case 257: return "Enter";
            case 258: return "Tab";
            case 259: return "Backspace";
            case 262: return "Right Arrow";
            case 263: return "Left Arrow";
            case 264: return "Down Arrow";
            case 265: return "Up Arrow";
            case 340: return "Left Shift";
            case 341: return "Left Control";
            case 342: return "Left Alt";
            default: return "Key " + code;
        }
    }
}
