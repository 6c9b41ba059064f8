// Stand-in for Minecraft's ValueOutput: the saved values of an entity by key.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class ValueOutput {
    Map<String, Object> values = new HashMap<>();

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void store(String key, ItemStack stack) {
        values.put(key, stack.copy());
    }
}
