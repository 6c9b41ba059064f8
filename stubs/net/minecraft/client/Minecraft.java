// Stand-in for Minecraft's client: the single instance and its local player.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable LocalPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
