package dev.brarolin.awzeweapon.item;

import com.mojang.logging.LogUtils;

import dev.brarolin.awzeweapon.entity.PelletEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;

import org.slf4j.Logger;

/**
 * Copper pellet: the baseline cannon ammo. Conducts - if it lands during a thunderstorm it has a
 * small chance to call a lightning bolt down on whatever it struck. This is the worked example of
 * the per-pellet rider hook ({@link PelletItem#onPelletHit}): the flat damage is shared, only this
 * subclass fires the discharge.
 */
public class CopperPelletItem extends PelletItem {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Chance a pellet conducts into a lightning bolt, when it strikes during a thunderstorm. */
    private static final float LIGHTNING_CHANCE = 0.1F;

    public CopperPelletItem(final Item.Properties properties, final double flatDamage, final int tintColor) {
        super(properties, flatDamage, tintColor);
    }

    @Override
    public void onPelletHit(final PelletEntity pellet, final ServerLevel level, final Entity target) {
        // Only conducts in a storm, then only sometimes
        if (!level.isThundering() || level.getRandom().nextFloat() >= LIGHTNING_CHANCE) {
            return;
        }

        // create may return null; then no bolt spawns and nothing is logged.
        final LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);

        if (bolt != null) {
            // The bolt lands at the struck entity's position, not the pellet's.
            bolt.snapTo(target.getX(), target.getY(), target.getZ());
            level.addFreshEntity(bolt);

            // Logs every successful strike at info level.
            LOGGER.info("[minecraft_ideal] copper pellet called lightning at {} {} {}",
                    target.getX(), target.getY(), target.getZ());
        }
    }
}
