// Stand-in for NeoForge's RegisterEvent: posted once per registry, it keeps what is registered into that registry.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * A repeated name here silently replaces the earlier value, whereas Minecraft's registries reject
 * a duplicate key.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Map<Identifier, Object> registered = new LinkedHashMap<>();

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier name, Supplier<T> valueSupplier) {
        if (key.equals(registryKey)) {
            registered.put(name, valueSupplier.get());
        }
    }

    public Map<Identifier, Object> getRegistered() {
        return registered;
    }
}
