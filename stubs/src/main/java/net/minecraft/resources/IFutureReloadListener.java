// Stand-in for Minecraft's IFutureReloadListener: one synchronous reload; not the mod's code.
package net.minecraft.resources;

public interface IFutureReloadListener {
  void standinReload(IResourceManager manager);
}
