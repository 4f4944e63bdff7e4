// Stand-in for Minecraft's Direction; not the mod's code.
package net.minecraft.util;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
