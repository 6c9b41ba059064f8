// Stand-in for Minecraft's ChargedProjectiles: the rounds held in a chamber.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ChargedProjectiles {
    public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());

    private final List<ItemStack> items;

    private ChargedProjectiles(List<ItemStack> items) {
        this.items = items;
    }

    public static ChargedProjectiles ofNonEmpty(List<ItemStack> items) {
        return new ChargedProjectiles(items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toList());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<ItemStack> itemCopies() {
        return items.stream().map(ItemStack::copy).toList();
    }
}
