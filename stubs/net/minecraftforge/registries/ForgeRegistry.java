// Stand-in for Forge 47: a registry, its entries by id in the order they were registered.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    public final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ResourceLocation getKey(Object value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
