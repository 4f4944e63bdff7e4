// Stand-in for Forge's LazyOptional; not the mod's code.
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
  private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
  private final Supplier<? extends T> supplier;
  private T value;
  private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
  public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
  @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
  /**
   * A null from the supplier leaves this empty, unlike Forge, which throws IllegalStateException.
   */
  private T resolve() { if (value == null && supplier != null) value = supplier.get(); return value; }
  public boolean isPresent() { return resolve() != null; }
  public T orElse(T other) { T v = resolve(); return v != null ? v : other; }
  public void ifPresent(Consumer<? super T> consumer) { T v = resolve(); if (v != null) consumer.accept(v); }
  @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
