package dev.brarolin.awzeweapon.lib.config;

import java.util.function.Supplier;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Wrapper around a {@link ModConfigSpec} builder. Values are defined up front and read at
 * runtime via the returned {@link Supplier}s.
 */
public final class ModConfig {

    /**
     * Every define call must come before buildAndRegister. Anything defined afterwards is not part
     * of the built spec.
     */
    private final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

    private ModConfig() {}

    /** Starts a new builder. */
    public static ModConfig create() {
        return new ModConfig();
    }

    public Supplier<Boolean> defineBoolean(String key, boolean fallback) {
        return builder.define(key, fallback);
    }

    /** An unbounded int. */
    public Supplier<Integer> defineInt(String key, int fallback) {
        // The full int range is allowed, so no value is ever outside the bounds.
        return builder.defineInRange(key, fallback, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public Supplier<Integer> defineIntRange(String key, int fallback, int min, int max) {
        return builder.defineInRange(key, fallback, min, max);
    }

    public Supplier<String> defineString(String key, String fallback) {
        return builder.define(key, fallback);
    }

    public Supplier<Double> defineDouble(String key, double fallback, double min, double max) {
        // Unlike defineInt, the caller must give the bounds here.
        return builder.defineInRange(key, fallback, min, max);
    }

    /** Builds the spec and registers it against the container under the given type. */
    public ModConfigSpec buildAndRegister(ModContainer container, net.neoforged.fml.config.ModConfig.Type type) {
        // Call this once, after all values are defined. Each call builds a spec and registers it
        // with the container.
        ModConfigSpec spec = builder.build();
        container.registerConfig(type, spec);
        return spec;
    }
}
