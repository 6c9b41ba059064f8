package dev.brarolin.awzeweapon;

import dev.brarolin.awzeweapon.example.ExampleHost;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** The mod loaded once per test run, as the example loads it, and a player to play it with. */
public final class Game {
    public static final ExampleHost.Loaded LOADED = ExampleHost.load();

    private Game() {}

    /** A survival player in the level holding an empty cannon. */
    public static ServerPlayer playerWithCannon(final ServerLevel level) {
        final ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get()));
        level.addFreshEntity(player);
        return player;
    }
}
