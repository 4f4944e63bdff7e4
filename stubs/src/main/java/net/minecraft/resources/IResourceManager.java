// Stand-in for Minecraft's IResourceManager (the classpath here); not the mod's code.
package net.minecraft.resources;

public interface IResourceManager {}
