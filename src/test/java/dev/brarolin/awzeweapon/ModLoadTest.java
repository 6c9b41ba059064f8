/*
 * Checks that the mod, as loaded once by Game, puts its content into the host's registries under
 * the minecraft_ideal namespace, with the expected entity and item settings and creative tab
 * contents. Registry contents are compared as the string form of each registry map's key set, so
 * the assertions also fix the order in which the ids come back.
 */
package dev.brarolin.awzeweapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import dev.brarolin.awzeweapon.item.CopperPelletItem;
import dev.brarolin.awzeweapon.item.PelletItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * The recorded map is keyed by the registry keys from Registries, and each value maps ids to
     * registered objects; only the ids are compared.
     */
    private static String ids(final Object registry) {
        return Game.loaded().registered().get(registry).keySet().toString();
    }

    @Test
    void registersTheContentUnderTheModId() {
        assertEquals("[minecraft_ideal:cannon_fire, minecraft_ideal:cannon_reload, minecraft_ideal:pellet_impact]", ids(Registries.SOUND_EVENT));
        assertEquals("[minecraft_ideal:pellet]", ids(Registries.ENTITY_TYPE));
        assertEquals("[minecraft_ideal:mystic_handheld_cannon, minecraft_ideal:copper_pellet, minecraft_ideal:iron_pellet]", ids(Registries.ITEM));

        final EntityType<?> pellet = ModContent.PELLET.get();
        // Width, height, tracking range and update interval go into one list so a single assertion
        // covers all four entity settings.
        assertEquals(List.of(0.25F, 0.25F, 4, 20), List.of(pellet.getWidth(), pellet.getHeight(), pellet.clientTrackingRange(), pellet.updateInterval()));
        // Built as a stack because stack size and durability limits are read through ItemStack.
        final ItemStack cannon = new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get());
        assertEquals(List.of(1, 326), List.of(cannon.getMaxStackSize(), cannon.getMaxDamage()));
        // assertInstanceOf both checks the copper item's class and returns it cast, so its tint
        // can be read; the iron pellet is only cast to the PelletItem base.
        assertEquals(0xBF4D36, assertInstanceOf(CopperPelletItem.class, ModContent.COPPER_PELLET.get()).getTintColor());
        assertEquals(0x6E747A, ((PelletItem) ModContent.IRON_PELLET.get()).getTintColor());
    }

    @Test
    void theTabShowsTheCannonThenThePellets() {
        final CreativeModeTab tab = (CreativeModeTab) Game.loaded().get(Registries.CREATIVE_MODE_TAB, "minecraft_ideal");

        assertEquals("itemGroup.minecraft_ideal.minecraft_ideal", tab.getDisplayName().getString());
        assertEquals(ModContent.MYSTIC_HANDHELD_CANNON.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModContent.MYSTIC_HANDHELD_CANNON.get(), ModContent.COPPER_PELLET.get(), ModContent.IRON_PELLET.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
