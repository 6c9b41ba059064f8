package dev.brarolin.awzeweapon.item;

import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.entity.PelletEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Base cannon pellet: an {@link ArrowItem} carrying the per-pellet projectile config (flat damage
 * and tint).
 *
 * <p>Each pellet type can be its own item subclass; the {@code PelletEntity} is built right from this
 * stack, and {@link #onPelletHit} is the hook for per-type hit effects.
 */
public class PelletItem extends ArrowItem {
    /**
     * Fixed per item instance and stamped onto every pellet this item fires.
     */
    private final double flatDamage;
    private final int tintColor;

    public PelletItem(final Item.Properties properties, final double flatDamage, final int tintColor) {
        super(properties);

        this.flatDamage = flatDamage;
        this.tintColor = tintColor;
    }

    /** The flat tint the renderer multiplies into the pellet texture. */
    public int getTintColor() {
        return this.tintColor;
    }

    /**
     * Builds the {@link PelletEntity} this pellet fires as, carrying its per-pellet damage, from the
     * requesting {@code pickupItem} stack. Vanilla's {@code createArrow} default would build a plain
     * {@code Arrow} and ignore {@code flatDamage}, so the cannon fires pellets through this factory.
     */
    @Override
    public AbstractArrow createArrow(final Level level, final ItemStack pickupItem, final LivingEntity shooter, final @Nullable ItemStack firedFromWeapon) {
        final PelletEntity pellet = new PelletEntity(
                ModContent.PELLET.get(),
                level,
                shooter,
                pickupItem.copyWithCount(1),
                firedFromWeapon);

        // Set after construction, replacing the entity's DEFAULT_FLAT_DAMAGE. It survives saves
        // via "flat_damage".
        pellet.setFlatDamage(this.flatDamage);
        return pellet;
    }

    /**
     * Hook point: fires whenever a pellet of this type strikes an entity. Called from the
     * {@link PelletEntity} hit (see {@code PelletEntity#onHitEntity}) and empty here.
     */
    public void onPelletHit(final PelletEntity pellet, final ServerLevel level, final Entity target) {
        // Intentionally empty; subclasses override with their effect.
    }
}
