/*
 * Registers the cannon content on the shared MSLRegistry: three sounds, the pellet entity, three
 * tab-tracked items and one creative tab. The public suppliers stay null until register runs, and
 * each resolves only after the deferred registers fire on the mod bus.
 */
package dev.brarolin.awzeweapon;

import dev.brarolin.awzeweapon.entity.PelletEntity;
import dev.brarolin.awzeweapon.item.CopperPelletItem;
import dev.brarolin.awzeweapon.item.MysticCannonItem;
import dev.brarolin.awzeweapon.item.PelletItem;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;

public final class ModContent {

    public static Supplier<EntityType<PelletEntity>> PELLET;
    public static Supplier<Item> MYSTIC_HANDHELD_CANNON;
    public static Supplier<Item> COPPER_PELLET;
    public static Supplier<Item> IRON_PELLET;

    public static Supplier<SoundEvent> CANNON_FIRE;
    public static Supplier<SoundEvent> CANNON_RELOAD;
    public static Supplier<SoundEvent> PELLET_IMPACT;

    private ModContent() {}

    public static void register(MSLRegistry registry) {
        CANNON_FIRE   = registry.sound("cannon_fire");
        CANNON_RELOAD = registry.sound("cannon_reload");
        PELLET_IMPACT = registry.sound("pellet_impact");

        // The pellet is 0.25 blocks wide and tall, tracked by clients within 4 chunks, with
        // position updates sent every 20 ticks.
        PELLET = registry.entity(
                "pellet",
                PelletEntity::new,
                MobCategory.MISC,
                builder -> builder.sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(20)
        );

        // Use tabItem for items that should be included in the creative tab
        MYSTIC_HANDHELD_CANNON = registry.tabItem(
                "mystic_handheld_cannon",
                props -> new MysticCannonItem(props.stacksTo(1).durability(326))
        );

        // Tab order follows the order items enter tabItems, so the tab lists the cannon, then the
        // copper pellet, then the iron pellet.
        COPPER_PELLET = registry.tabItem(
                "copper_pellet",
                props -> new CopperPelletItem(props, 14.0, 0xBF4D36)
        );

        // tabAll reads tabItems each time the tab is displayed, so tracked items added after that
        // call would still appear.
        IRON_PELLET = registry.tabItem(
                "iron_pellet",
                props -> new PelletItem(props, 15.0, 0x6E747A)
        );

        // Build a single creative tab containing all tab-tracked items
        registry.tabAll("minecraft_ideal", MYSTIC_HANDHELD_CANNON);
    }
}
