// Stand-in for Minecraft's ValueInput: reads back what a ValueOutput saved.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, Object> values;

    public ValueInput(ValueOutput saved) {
        this.values = Map.copyOf(saved.values);
    }

    public double getDoubleOr(String key, double fallback) {
        return values.get(key) instanceof Double value ? value : fallback;
    }

    /**
     * Matches values by Java class, while the real read decodes them through a codec.
     */
    public <T> Optional<T> read(String key, Class<T> type) {
        return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
    }
}
