// Stand-in for Minecraft 1.20.1: a named-value tag, as an entity is saved into.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** 0 when absent. */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** The host's own values, such as an entity's position. */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
