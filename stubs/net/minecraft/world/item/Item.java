// Stand-in for Minecraft's Item: its id, stack size, durability and use.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    @Nullable ResourceKey<Item> id;
    int maxStackSize;
    int maxDamage;
    private final String descriptionId;

    public Item(Properties properties) {
        this.id = properties.id;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        // An item with no id gets an empty description id here; the game's Item will not build
        // without an id.
        this.descriptionId = id == null ? "" : properties.descriptionPrefix + "." + id.location().namespace() + "." + id.location().path();
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public static class Properties {
        private @Nullable ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private String descriptionPrefix = "item";

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionPrefix = "block";
            return this;
        }
    }
}
