/*
 * Registers one listener of each EventHelper kind on the NeoForge bus, then posts server start, a
 * login and a death for both a client and a server player, and server stop. The list records what
 * fired in order, so the expected list shows each join and death heard once and none from the
 * client player.
 */
package dev.brarolin.awzeweapon.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import dev.brarolin.awzeweapon.lib.event.EventHelper;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.junit.jupiter.api.Test;

class EventHelperTest {
    @Test
    void listenersFireAndJoinAndDeathOnlyForServerPlayers() {
        final List<Object> heard = new ArrayList<>();
        EventHelper.onServerStarting(() -> heard.add("starting"));
        EventHelper.onServerStopping(() -> heard.add("stopping"));
        EventHelper.onPlayerJoin(player -> heard.add("joined"));
        EventHelper.onPlayerDeath(player -> heard.add("died"));

        final ServerLevel level = new ServerLevel();
        final ServerPlayer player = new ServerPlayer(level);
        // A LocalPlayer on the same level stands for a player that is not a ServerPlayer; its
        // login and death must be filtered out.
        final LocalPlayer clientPlayer = new LocalPlayer(level);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(clientPlayer));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(clientPlayer));
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());

        assertEquals(List.of("starting", "joined", "died", "stopping"), heard);
    }
}
