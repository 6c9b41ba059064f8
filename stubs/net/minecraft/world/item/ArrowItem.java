// Stand-in for Minecraft's ArrowItem: ammo that builds its own projectile.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Abstract here, while the real method is concrete and builds a plain arrow by default.
     */
    public abstract AbstractArrow createArrow(Level level, ItemStack pickupItem, LivingEntity shooter, @Nullable ItemStack firedFromWeapon);
}
