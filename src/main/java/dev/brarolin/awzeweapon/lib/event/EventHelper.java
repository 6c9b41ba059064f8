/*
 * Registers lambdas on the global NeoForge event bus. Each lambda's parameter type tells the bus
 * which event class to deliver. The event object is discarded, and callers receive either nothing
 * or the ServerPlayer involved. Every call adds another listener, and none is ever removed.
 */
package dev.brarolin.awzeweapon.lib.event;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Type-safe listener registration for server and player lifecycle events on the NeoForge bus.
 */
public final class EventHelper {

    private EventHelper() {}

    public static void onServerStarting(Runnable handler) {
        NeoForge.EVENT_BUS.addListener((ServerStartingEvent event) -> handler.run());
    }

    public static void onServerStopping(Runnable handler) {
        NeoForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> handler.run());
    }

    /** Fired when a {@link ServerPlayer} joins. */
    public static void onPlayerJoin(Consumer<ServerPlayer> handler) {
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // The login event also has a client-side player type; this cast check passes only
            // server-side players to the handler.
            if (event.getEntity() instanceof ServerPlayer player) {
                handler.accept(player);
            }
        });
    }

    /** Fired when a {@link ServerPlayer} dies. */
    public static void onPlayerDeath(Consumer<ServerPlayer> handler) {
        NeoForge.EVENT_BUS.addListener((LivingDeathEvent event) -> {
            // LivingDeathEvent fires for every living entity, so this filter limits the handler to
            // player deaths on the server.
            if (event.getEntity() instanceof ServerPlayer player) {
                handler.accept(player);
            }
        });
    }
}
