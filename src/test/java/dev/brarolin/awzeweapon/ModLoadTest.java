package dev.brarolin.awzeweapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.brarolin.awzeweapon.item.CopperPelletItem;
import dev.brarolin.awzeweapon.item.PelletItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    private static final Map<?, Map<Identifier, Object>> REGISTERED = Game.LOADED.registered();

    private static Set<String> ids(final Object registry) {
        return REGISTERED.get(registry).keySet().stream().map(Identifier::toString).collect(java.util.stream.Collectors.toSet());
    }

    @Test
    void registersTheContentUnderTheModId() {
        assertEquals(Set.of("minecraft_ideal:cannon_fire", "minecraft_ideal:cannon_reload", "minecraft_ideal:pellet_impact"), ids(Registries.SOUND_EVENT));
        assertEquals(Set.of("minecraft_ideal:pellet"), ids(Registries.ENTITY_TYPE));
        assertEquals(Set.of("minecraft_ideal:mystic_handheld_cannon", "minecraft_ideal:copper_pellet", "minecraft_ideal:iron_pellet"), ids(Registries.ITEM));

        final EntityType<?> pellet = ModContent.PELLET.get();
        assertEquals(List.of(0.25F, 0.25F, 4, 20), List.of(pellet.getWidth(), pellet.getHeight(), pellet.clientTrackingRange(), pellet.updateInterval()));

        final ItemStack cannon = new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get());
        assertEquals(List.of(1, 326), List.of(cannon.getMaxStackSize(), cannon.getMaxDamage()));
        assertEquals(0xBF4D36, assertInstanceOf(CopperPelletItem.class, ModContent.COPPER_PELLET.get()).getTintColor());
        assertEquals(0x6E747A, ((PelletItem) ModContent.IRON_PELLET.get()).getTintColor());
    }

    @Test
    void theTabShowsTheCannonThenThePellets() {
        final CreativeModeTab tab = (CreativeModeTab) Game.LOADED.get(Registries.CREATIVE_MODE_TAB, "minecraft_ideal");

        assertEquals("itemGroup.minecraft_ideal.minecraft_ideal", tab.getDisplayName().getString());
        assertEquals(ModContent.MYSTIC_HANDHELD_CANNON.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModContent.MYSTIC_HANDHELD_CANNON.get(), ModContent.COPPER_PELLET.get(), ModContent.IRON_PELLET.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void theResourcesNameWhatTheCodeRegisters() throws Exception {
        final JsonObject lang = json("/assets/minecraft_ideal/lang/en_us.json");
        for (final Item item : List.of(ModContent.MYSTIC_HANDHELD_CANNON.get(), ModContent.COPPER_PELLET.get(), ModContent.IRON_PELLET.get())) {
            assertTrue(lang.has(item.getDescriptionId()), item.getDescriptionId());
        }
        assertTrue(lang.has(ModContent.PELLET.get().getDescriptionId()));
        assertTrue(lang.has("itemGroup.minecraft_ideal.minecraft_ideal"));

        final Set<String> sounds = json("/assets/minecraft_ideal/sounds.json").keySet();
        REGISTERED.get(Registries.SOUND_EVENT).keySet().forEach(id -> assertTrue(sounds.contains(id.path()), id.toString()));
    }

    private static JsonObject json(final String path) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(ModLoadTest.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
