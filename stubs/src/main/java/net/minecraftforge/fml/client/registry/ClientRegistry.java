// Stand-in for Forge's ClientRegistry (key bindings shown in the controls screen); not the mod's code.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    private static final List<KeyBinding> KEYS = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding key) { KEYS.add(key); }

    public static List<KeyBinding> standinKeys() { return Collections.unmodifiableList(KEYS); }
}
