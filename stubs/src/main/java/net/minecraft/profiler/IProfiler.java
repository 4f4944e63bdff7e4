// Stand-in for Minecraft's IProfiler; not the mod's code.
package net.minecraft.profiler;

public interface IProfiler {}
