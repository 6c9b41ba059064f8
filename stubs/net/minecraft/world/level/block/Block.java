// Stand-in for Minecraft's Block: its default state and the item tied to it.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultBlockState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {}

    public BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public Item asItem() {
        // Gives null for a block without a BlockItem; Minecraft gives air.
        return Item.BY_BLOCK.get(this);
    }
}
