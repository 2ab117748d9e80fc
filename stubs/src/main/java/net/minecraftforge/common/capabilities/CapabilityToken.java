// Stand-in for Forge's CapabilityToken (net.minecraftforge.common.capabilities): anonymous subclass whose type argument names a capability.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {

    /** The type argument's name, e.g. "a.b.Foo" for new CapabilityToken<Foo>() {}. */
    protected final String getType() {
        // Forge supplies this through a class transformer; here it is read by reflection.
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return t instanceof ParameterizedType p ? p.getRawType().getTypeName() : t.getTypeName();
    }

}
