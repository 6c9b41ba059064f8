package dev.brarolin.awzeweapon.entity;

import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.item.PelletItem;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Pellet fired by the {@link dev.brarolin.awzeweapon.item.MysticCannonItem}.
 *
 * <p>Pellets deal a flat {@link #flatDamage} on hit regardless of impact speed (the base damage is
 * pre-scaled by the impact speed, which vanilla multiplies back in).
 *
 * <p>This entity extends {@link AbstractArrow} to reuse its flight physics.
 */
public class PelletEntity extends AbstractArrow implements ItemSupplier {
    /**
     * Default flat damage, used until the firing pellet item stamps its own value.
     */
    private static final double DEFAULT_FLAT_DAMAGE = 14.0D;

    /**
     * Synced to clients so getItem() and the tint resolve on the render side. It is not saved;
     * readAdditionalSaveData rebuilds it.
     */
    private static final EntityDataAccessor<ItemStack> DATA_AMMO =
            SynchedEntityData.defineId(PelletEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Replaced by setFlatDamage when fired through PelletItem; persisted under "flat_damage".
     */
    private double flatDamage = DEFAULT_FLAT_DAMAGE;

    public PelletEntity(final EntityType<? extends AbstractArrow> entityType, final Level world) {
        super(entityType, world);
    }

    public PelletEntity(
            final EntityType<? extends AbstractArrow> entityType,
            final Level world,
            final LivingEntity owner,
            final ItemStack pickupItem,
            final @Nullable ItemStack firedFromWeapon
    ) {
        super(entityType, owner, world, pickupItem, firedFromWeapon);

        this.setAmmo(pickupItem);
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);

        // EMPTY makes getItem() fall back to the pickup origin until setAmmo runs.
        entityData.define(DATA_AMMO, ItemStack.EMPTY);
    }

    private void setAmmo(final ItemStack pickupItem) {
        // One item is enough; only the item type is read, for the tint and the hit hook.
        this.entityData.set(DATA_AMMO, pickupItem.copyWithCount(1));
    }

    /**
     * Sets the flat damage dealt on hit; stamped by the pellet item when the pellet is fired.
     */
    public void setFlatDamage(final double flatDamage) {
        this.flatDamage = flatDamage;
    }

    @Override
    protected double getDefaultGravity() {
        // Low gravity keeps the flight nearly straight.
        return 0.01D;
    }

    @Override
    protected void onHitEntity(final EntityHitResult hitResult) {
        // baseDamage gets multiplied by the projectile's speed at impact, so pre-scale by that
        // speed to get flatDamage out regardless of how fast the pellet was going.
        final double speed = this.getDeltaMovement().length();
        // Example: flatDamage 14 at speed 3.5 gives base 4, and 4 * 3.5 = 14. Near zero speed the
        // division would explode, so the raw value is used.
        this.setBaseDamage(speed > 0.0001D ? this.flatDamage / speed : this.flatDamage);
        // Base damage must be set before super, which applies it.
        super.onHitEntity(hitResult);

        // The rider hook runs only on the server and only for pellet-item origins.
        if (this.level() instanceof ServerLevel serverLevel
                && this.getPickupItemStackOrigin().getItem() instanceof PelletItem pellet) {
            // Hook payload: the pellet type's rider effect fires on the struck entity.
            pellet.onPelletHit(this, serverLevel, hitResult.getEntity());
        }
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return ModContent.PELLET_IMPACT.get();
    }

    @Override
    protected void onHitBlock(final BlockHitResult hitResult) {
        // Pellets despawn on block impact
        super.onHitBlock(hitResult);

        // Discards after super, so the vanilla block-hit handling still runs first.
        this.discard();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModContent.COPPER_PELLET.get());
    }

    /**
     * The flat tint the renderer multiplies into the pellet texture, from the pellet item's colour
     * (white if the stack somehow is not a {@link dev.brarolin.awzeweapon.item.PelletItem} - defensive).
     */
    public int getTintColor() {
        return this.getItem().getItem() instanceof PelletItem pellet ? pellet.getTintColor() : 0xFFFFFF;
    }

    @Override
    public ItemStack getItem() {
        final ItemStack ammo = this.entityData.get(DATA_AMMO);

        // Falls back while the synced ammo is still empty.
        return ammo.isEmpty() ? this.getPickupItemStackOrigin() : ammo;
    }

    @Override
    protected void addAdditionalSaveData(final ValueOutput output) {
        super.addAdditionalSaveData(output);

        output.putDouble("flat_damage", this.flatDamage);
    }

    @Override
    protected void readAdditionalSaveData(final ValueInput input) {
        super.readAdditionalSaveData(input);

        this.flatDamage = input.getDoubleOr("flat_damage", DEFAULT_FLAT_DAMAGE);
        // Rebuilds the synced ammo from the loaded pickup stack.
        this.setAmmo(this.getPickupItemStackOrigin());
    }
}
