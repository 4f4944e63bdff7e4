// Stand-in for Minecraft's ReloadListener: prepare then apply; not the mod's code.
package net.minecraft.client.resources;

import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.*;

public abstract class ReloadListener<T> implements IFutureReloadListener {
  private static final IProfiler PROFILER = new IProfiler() {};
  protected abstract T func_212854_a_(IResourceManager manager, IProfiler profiler);
  protected abstract void func_212853_a_(T prepared, IResourceManager manager, IProfiler profiler);
  /**
   * Runs prepare then apply synchronously on the caller's thread.
   */
  @Override public void standinReload(IResourceManager manager) { func_212853_a_(func_212854_a_(manager, PROFILER), manager, PROFILER); }
}
