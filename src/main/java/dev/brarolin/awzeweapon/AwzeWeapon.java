/*
 * Mod entry point: creates the registry, queues all content on it, then binds it to the mod event
 * bus.
 */
package dev.brarolin.awzeweapon;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(AwzeWeapon.MOD_ID)
public final class AwzeWeapon {
    public static final String MOD_ID = "minecraft_ideal";

    public AwzeWeapon(IEventBus modEventBus) {
        MSLRegistry registry = MSLRegistry.of(MOD_ID);

        ModContent.register(registry);

        registry.finish(modEventBus);
    }
}
