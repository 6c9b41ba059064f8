// Stand-in for Minecraft's DataComponents: the component types the mod reads.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ChargedProjectiles;

public final class DataComponents {
    public static final DataComponentType<ChargedProjectiles> CHARGED_PROJECTILES = DataComponentType.<ChargedProjectiles>builder().build();

    private DataComponents() {}
}
