/*
 * MSLRegistry collects registrations for one mod id up front, and they take effect only after
 * finish attaches it to a mod bus and the host posts the registry events. The test builds a bare
 * mod bus with BusBuilder, marked for IModBusEvent, and reads what ExampleHost.postRegistryEvents
 * recorded under each registry key.
 */
package dev.brarolin.awzeweapon.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import dev.brarolin.awzeweapon.MSLRegistry;
import dev.brarolin.awzeweapon.example.ExampleHost;

import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ChatType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

import org.junit.jupiter.api.Test;

class MSLRegistryTest {
    @Test
    void registersUnderTheModIdOnceTheHostFiresTheRegistryEvents() {
        final MSLRegistry registry = MSLRegistry.of("test_mod");
        final Supplier<Item> gem = registry.simpleItem("gem");
        final Supplier<Block> ore = registry.simpleBlock("ore");
        final Supplier<Block> lamp = registry.blockWithItem("lamp", Block::new);
        final Supplier<ChatType> shout = registry.chatType("shout", ChatType::new);
        final Supplier<CreativeModeTab> tab = registry.tabAll("things", gem);
        final Supplier<CriterionTrigger<Object>> used = registry.criterionTrigger("used", () -> new CriterionTrigger<Object>() {});
        // Reading a supplier before the registry events have run throws IllegalStateException.
        assertThrows(IllegalStateException.class, gem::get);

        final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        registry.finish(modBus);
        final Map<ResourceKey<?>, Map<Identifier, Object>> registered = ExampleHost.postRegistryEvents(modBus);

        // simpleBlock and blockWithItem also register an item for their block, so the item
        // registry holds three ids in declaration order: gem, ore, lamp.
        assertEquals(List.of("test_mod:gem", "test_mod:ore", "test_mod:lamp"),
                registered.get(Registries.ITEM).keySet().stream().map(Identifier::toString).toList());
        assertEquals(shout.get(), registered.get(Registries.CHAT_TYPE).get(Identifier.fromNamespaceAndPath("test_mod", "shout")));
        // assertSame: the trigger supplier returns the very instance that was registered, not a
        // fresh one from the factory.
        assertSame(registered.get(Registries.TRIGGER_TYPE).get(Identifier.fromNamespaceAndPath("test_mod", "used")), used.get());
        // lamp's block returns a BlockItem from asItem, so the item registered with it is tied to
        // that block.
        assertInstanceOf(BlockItem.class, lamp.get().asItem());
        assertEquals(List.of(gem.get(), ore.get().asItem()), tab.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
