// Stand-in for Minecraft's ActionResultType; not the mod's code.
package net.minecraft.util;

public enum ActionResultType { SUCCESS, CONSUME, PASS, FAIL }
