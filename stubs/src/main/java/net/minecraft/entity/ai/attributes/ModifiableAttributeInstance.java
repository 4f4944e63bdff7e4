// Stand-in for Minecraft's ModifiableAttributeInstance: base, modifiers and computed value; not the mod's code.
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class ModifiableAttributeInstance {
  private final Attribute attribute;
  private double base;
  private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
  public ModifiableAttributeInstance(Attribute attribute) { this.attribute = attribute; this.base = attribute.standinDefault; }
  public void func_111128_a(double value) { base = value; }
  public void func_188479_b(UUID id) { modifiers.remove(id); }
  public void func_233767_b_(AttributeModifier m) {
    if (modifiers.containsKey(m.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    modifiers.put(m.func_111167_a(), m);
  }
  public double func_111126_e() {
    double v = base;
    for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.ADDITION) v += m.func_111164_d();
    double result = v;
    for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE) result += v * m.func_111164_d();
    for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1 + m.func_111164_d();
    return Math.max(attribute.standinMin, Math.min(attribute.standinMax, result));
  }
}
