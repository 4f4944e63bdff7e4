// Stand-in for Minecraft's InputMappings (key type and key input); not the mod's code.
package net.minecraft.client.util;

public class InputMappings {
    public enum Type { KEYSYM }

    public static final class Input {
        private final int code;

        public Input(Type type, int code) { this.code = code; }

        public int func_197937_c() { return code; }
    }
}
