// Stand-in for Minecraft's SynchedEntityData: an entity's defined values by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;

    private final Map<EntityDataAccessor<?>, Object> items;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> items) {
        this.items = items;
    }

    /**
     * Uses one counter for all classes and ignores owner; the game numbers ids per class tree.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) items.get(accessor);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        items.put(accessor, value);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> items = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            items.put(accessor, value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(items);
        }
    }
}
