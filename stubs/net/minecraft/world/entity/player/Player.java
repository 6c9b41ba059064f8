// Stand-in for Minecraft's Player: inventory, creative flag, cooldowns, stats and the ammo lookup.
package net.minecraft.world.entity.player;

import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final StatsCounter stats = new StatsCounter();

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    @Override
    public void tick() {
        cooldowns.tick();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public StatsCounter getStats() {
        return stats;
    }

    /**
     * Any player counts stats here; in the game only a ServerPlayer records them.
     */
    public void awardStat(Stat<?> stat) {
        stats.increment(this, stat, 1);
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem projectileWeapon)) {
            return ItemStack.EMPTY;
        }
        for (InteractionHand hand : new InteractionHand[] {InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND}) {
            if (projectileWeapon.getSupportedHeldProjectiles().test(getItemInHand(hand))) {
                return getItemInHand(hand);
            }
        }
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (projectileWeapon.getAllSupportedProjectiles().test(inventory.getItem(slot))) {
                return inventory.getItem(slot);
            }
        }
        return hasInfiniteMaterials() ? projectileWeapon.getDefaultCreativeAmmo(this, weapon) : ItemStack.EMPTY;
    }
}
