// Stand-in for NeoForge's ModConfigSpec: values are Suppliers of their default while no config file is loaded.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

/**
 * get always returns the default and range bounds are ignored, unlike NeoForge, which throws when
 * a value is read before its config loads.
 */
public class ModConfigSpec {
    public static class Builder {
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return new ConfigValue<>(defaultValue);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return new ConfigValue<>(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public T get() {
            return defaultValue;
        }
    }
}
