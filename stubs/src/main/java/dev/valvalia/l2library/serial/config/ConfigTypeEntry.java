// Stand-in for l2library's ConfigTypeEntry (dev.valvalia.l2library.serial.config): the data-pack config files of one type, and their merge.
package dev.valvalia.l2library.serial.config;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ConfigTypeEntry<T extends BaseConfig> {

    private final String name;
    private final Class<T> cls;
    private final Map<ResourceLocation, T> files = new TreeMap<>();
    @Nullable
    private T merged;

    public ConfigTypeEntry(PacketHandlerWithConfig handler, String name, Class<T> cls) {
        this.name = name;
        this.cls = cls;
        handler.addType(this);
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return cls;
    }

    void put(ResourceLocation id, T config) {
        files.put(id, config);
        merged = null;
    }

    void clear() {
        files.clear();
        merged = null;
    }

    /**
     * All files of this type merged in id order: a field marked MAP_OVERWRITE gets the entries of
     * every file (a later file wins on a shared key); any other field takes the last file's value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T getMerged() {
        if (merged != null) return merged;
        try {
            var ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            T ans = ctor.newInstance();
            for (T file : files.values()) {
                for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) || !f.isAnnotationPresent(SerialClass.SerialField.class)) continue;
                        f.setAccessible(true);
                        Object val = f.get(file);
                        if (val == null) continue;
                        ConfigCollect collect = f.getAnnotation(ConfigCollect.class);
                        if (collect != null && collect.value() == CollectType.MAP_OVERWRITE) {
                            Map map = (Map) f.get(ans);
                            if (map == null) f.set(ans, map = new LinkedHashMap<>());
                            map.putAll((Map) val);
                        } else {
                            f.set(ans, val);
                        }
                    }
                }
            }
            merged = ans;
            return ans;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot merge config " + name, e);
        }
    }

}
