// Stand-in for Minecraft's AbstractArrow: flight with gravity, the first entity or block hit, damage, save and load.
package net.minecraft.world.entity.projectile.arrow;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class AbstractArrow extends Projectile {
    private static final double STEP = 0.25D;

    private double baseDamage = 2.0D;
    private ItemStack pickupItemStack = this.getDefaultPickupItem();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /**
     * firedFromWeapon is ignored here; the game reads the weapon's enchantments, such as piercing,
     * from it.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setOwner(owner);
        snapTo(owner.getX(), owner.getEyeY() - 0.1D, owner.getZ());
    }

    protected abstract ItemStack getDefaultPickupItem();

    protected abstract SoundEvent getDefaultHitGroundSoundEvent();

    @Override
    protected double getDefaultGravity() {
        return 0.05D;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public ItemStack getPickupItemStackOrigin() {
        return pickupItemStack;
    }

    @Override
    public void tick() {
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / STEP));
        List<Entity> entities = level().getAllEntities();
        for (int step = 1; step <= steps; step++) {
            Vec3 at = from.add(motion.scale((double) step / steps));
            for (Entity entity : entities) {
                if (entity instanceof LivingEntity && entity != getOwner() && !entity.isRemoved() && contains(entity, at)) {
                    snapTo(at.x(), at.y(), at.z());
                    onHitEntity(new EntityHitResult(entity));
                    return;
                }
            }
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            if (level().getBlockState(pos) != null) {
                snapTo(at.x(), at.y(), at.z());
                onHitBlock(new BlockHitResult(pos));
                return;
            }
        }
        snapTo(from.x() + motion.x(), from.y() + motion.y(), from.z() + motion.z());
        // No air drag here; the game also slows an arrow by a factor each tick.
        setDeltaMovement(motion.add(0.0D, -getDefaultGravity(), 0.0D));
    }

    private static boolean contains(Entity entity, Vec3 at) {
        double half = entity.getType().getWidth() / 2.0D;
        return Math.abs(at.x() - entity.getX()) <= half && Math.abs(at.z() - entity.getZ()) <= half
                && at.y() >= entity.getY() && at.y() <= entity.getY() + entity.getType().getHeight();
    }

    protected void onHitEntity(EntityHitResult hitResult) {
        if (level() instanceof ServerLevel serverLevel) {
            // The damage is left unrounded here; the game rounds it up and may add a critical
            // bonus.
            hitResult.getEntity().hurtServer(serverLevel, (float) (getDeltaMovement().length() * baseDamage));
        }
        discard();
    }

    /**
     * Only plays the sound here; the game also lodges the arrow in the block and stops it.
     */
    protected void onHitBlock(BlockHitResult hitResult) {
        level().playSound(null, getX(), getY(), getZ(), getDefaultHitGroundSoundEvent(), SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("damage", baseDamage);
        output.store("item", pickupItemStack);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        baseDamage = input.getDoubleOr("damage", 2.0D);
        pickupItemStack = input.read("item", ItemStack.class).orElseGet(this::getDefaultPickupItem);
    }
}
