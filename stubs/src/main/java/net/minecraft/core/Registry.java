package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

// Stand-in for Minecraft's Registry: values by id, one value per id.
public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    public T getValue(Identifier id) { return values.get(id); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        return value;
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        // Wraps the value in a direct holder, whereas Minecraft returns the registry's reference
        // holder for the id.
        return Holder.direct(register(registry, id, value));
    }
}
