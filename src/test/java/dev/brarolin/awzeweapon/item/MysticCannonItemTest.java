/*
 * Exercises the cannon's use action, which reloads when the CHARGED_PROJECTILES chamber is empty
 * and fires when it holds a pellet. Each test gets a fresh level, player and cannon held in the
 * main hand; the helpers call use, read back the chambered items and count cooldown ticks. Sounds,
 * spawned entities, stats and durability are read from the level and player to check each step's
 * side effects.
 */
package dev.brarolin.awzeweapon.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.brarolin.awzeweapon.Game;
import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.entity.PelletEntity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MysticCannonItemTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final ItemStack cannon = new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get());

    @BeforeAll
    static void loadTheMod() {
        Game.loaded();
    }

    @BeforeEach
    void holdTheCannon() {
        player.setItemInHand(InteractionHand.MAIN_HAND, cannon);
    }

    private InteractionResult use() {
        return cannon.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    private List<Item> chamber() {
        // Mapping to items lets an empty chamber compare equal to an empty list.
        return cannon.get(DataComponents.CHARGED_PROJECTILES).itemCopies().stream().map(ItemStack::getItem).toList();
    }

    /**
     * Ticks one fewer than expected, checks the cooldown still runs, then one more tick must end
     * it; with 16, the cooldown lasts exactly 16 ticks.
     */
    private void assertCooldown(final int ticks) {
        for (int tick = 1; tick < ticks; tick++) {
            player.getCooldowns().tick();
        }
        assertTrue(player.getCooldowns().isOnCooldown(cannon));
        player.getCooldowns().tick();
        assertFalse(player.getCooldowns().isOnCooldown(cannon));
    }

    @Test
    void reloadDrawsOnePelletIntoTheChamber() {
        final ItemStack pellets = new ItemStack(ModContent.COPPER_PELLET.get(), 8);
        // The test relies on add keeping this very stack, so its count shows how many pellets the
        // reload took.
        player.getInventory().add(pellets);

        assertEquals(InteractionResult.SUCCESS, use());
        assertEquals(List.of(ModContent.COPPER_PELLET.get()), chamber());
        // Eight pellets become seven: exactly one moved into the chamber.
        assertEquals(7, pellets.getCount());
        assertEquals(List.of(ModContent.CANNON_RELOAD.get()), level.getPlayedSounds());
        assertCooldown(16);
    }

    @Test
    void reloadDrawsOnlyCannonAmmoHeldFirstAndFailsWithoutAnyUnlessCreative() {
        // An item registered as minecraft:arrow is not cannon ammo, so with only it carried, use
        // fails and leaves no sound and no cooldown.
        player.getInventory().add(new ItemStack(new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("arrow"))))));
        assertEquals(InteractionResult.FAIL, use());
        assertFalse(MysticCannonItem.isLoaded(cannon));
        assertEquals(List.of(), level.getPlayedSounds());
        assertFalse(player.getCooldowns().isOnCooldown(cannon));

        // In creative mode a reload with no pellets at all still chambers a copper pellet.
        player.getAbilities().instabuild = true;
        use();
        assertEquals(List.of(ModContent.COPPER_PELLET.get()), chamber());

        // Setting the component to null empties the chamber so the next use reloads instead of
        // firing.
        cannon.set(DataComponents.CHARGED_PROJECTILES, null);
        player.getInventory().add(new ItemStack(ModContent.COPPER_PELLET.get()));
        // With copper in the inventory and iron in the off hand, the held iron is drawn first.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModContent.IRON_PELLET.get()));
        use();
        assertEquals(List.of(ModContent.IRON_PELLET.get()), chamber());
    }

    @Test
    void fireEmptiesTheChamberAndLaunchesThePellet() {
        player.getInventory().add(new ItemStack(ModContent.IRON_PELLET.get()));
        // This first use reloads the iron pellet; the next one fires it.
        use();

        assertEquals(InteractionResult.SUCCESS, use());
        assertFalse(MysticCannonItem.isLoaded(cannon));
        // The shot pellet is the first entity in the level and carries the iron ammo stack.
        final PelletEntity pellet = (PelletEntity) level.getAllEntities().get(0);
        assertEquals(ModContent.IRON_PELLET.get(), pellet.getItem().getItem());
        // A player at default rotation faces +Z, so the shot travels along Z at about 5 blocks per
        // tick.
        assertEquals(5.0D, pellet.getDeltaMovement().z(), 0.1D);
        assertEquals(List.of(ModContent.CANNON_RELOAD.get(), ModContent.CANNON_FIRE.get()), level.getPlayedSounds());
        // Firing records one use stat, wears one point of durability and starts a 10-tick
        // cooldown, shorter than the 16 after a reload.
        assertEquals(1, player.getStats().getValue(Stats.ITEM_USED.get(cannon.getItem())));
        assertEquals(1, cannon.getDamageValue());
        assertCooldown(10);
    }
}
