// Stand-in for Minecraft's ProjectileWeaponItem (with NeoForge's creative ammo hook): draw and shoot.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.jspecify.annotations.Nullable;

/**
 * Unlike Minecraft, shoot here fires only ArrowItem ammo. It also uses angle 0, ignores isCrit,
 * and adds one damage without ever breaking the weapon. draw gives at most one round and ignores
 * enchantments.
 */
public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return getAllSupportedProjectiles();
    }

    public abstract int getDefaultProjectileRange();

    public ItemStack getDefaultCreativeAmmo(@Nullable Player player, ItemStack projectileWeaponItem) {
        return ItemStack.EMPTY;
    }

    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target);

    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectileItems, float velocity, float inaccuracy,
                         boolean isCrit, @Nullable LivingEntity target) {
        for (int index = 0; index < projectileItems.size(); index++) {
            ItemStack ammo = projectileItems.get(index);
            if (ammo.getItem() instanceof ArrowItem arrowItem) {
                Projectile projectile = arrowItem.createArrow(level, ammo, shooter, weapon);
                shootProjectile(shooter, projectile, index, velocity, inaccuracy, 0.0F, target);
                level.addFreshEntity(projectile);
                weapon.setDamageValue(weapon.getDamageValue() + 1);
            }
        }
    }

    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        if (ammo.isEmpty()) {
            return List.of();
        }
        ItemStack round = ammo.copyWithCount(1);
        if (!shooter.hasInfiniteMaterials()) {
            ammo.shrink(1);
        }
        return List.of(round);
    }
}
