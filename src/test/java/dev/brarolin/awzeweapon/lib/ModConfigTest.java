/*
 * ModConfig builds a NeoForge ModConfigSpec from typed definitions, each returning a supplier of
 * its value, and buildAndRegister registers the built spec on a mod container under a config type.
 * Once built, each supplier reads back its default.
 */
package dev.brarolin.awzeweapon.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.function.Supplier;

import dev.brarolin.awzeweapon.lib.config.ModConfig;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class ModConfigTest {
    @Test
    void definedValuesReadBackAndTheSpecIsRegisteredUnderItsType() {
        final ModConfig config = ModConfig.create();
        final List<Supplier<?>> values = List.of(
                config.defineBoolean("lightning", true),
                config.defineInt("reload_ticks", 16),
                config.defineIntRange("pellets", 1, 1, 4),
                config.defineString("tab", "minecraft_ideal"),
                config.defineDouble("spread", 0.4D, 0.0D, 1.0D));

        final ModContainer container = new ModContainer();
        final ModConfigSpec spec = config.buildAndRegister(container, net.neoforged.fml.config.ModConfig.Type.COMMON);

        // The ranges, 1 to 4 and 0.0 to 1.0, leave defaults already inside them unchanged.
        assertEquals(List.of(true, 16, 1, "minecraft_ideal", 0.4D), values.stream().map(Supplier::get).toList());
        assertSame(spec, container.getConfig(net.neoforged.fml.config.ModConfig.Type.COMMON));
    }
}
