// Stand-in for Forge's LogicalSide; not the mod's code.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
