// Stand-in for Minecraft's EffectInstance; not the mod's code.
package net.minecraft.potion;

public class EffectInstance {
  private final Effect effect; private int duration; private final int amplifier;
  public EffectInstance(Effect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
  /**
   * ambient and visible are dropped here; Minecraft keeps them.
   */
  public EffectInstance(Effect effect, int duration, int amplifier, boolean ambient, boolean visible) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
  public Effect func_188419_a() { return effect; }
  public boolean standinTick() { return --duration > 0; }
  @Override public String toString() { return effect + " amplifier " + amplifier + ", " + duration + " ticks"; }
}
