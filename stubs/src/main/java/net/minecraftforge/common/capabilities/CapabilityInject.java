// Stand-in for Forge's @CapabilityInject; not the mod's code.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD, ElementType.METHOD})
public @interface CapabilityInject { Class<?> value(); }
