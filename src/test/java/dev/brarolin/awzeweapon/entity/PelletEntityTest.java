/*
 * Fires pellets from the mod's pellet items into fresh server levels and checks flat damage, the
 * slow fall, block impact, lightning from copper pellets in a storm, and saving. damageDealt is
 * the shared harness: it puts a target player three blocks ahead on Z, launches the pellet from
 * one block up along Z, runs twenty level ticks, and reads the damage as the target's health lost
 * from 20. LUCKY_SEED fixes the level's random source so the lightning roll comes out the same
 * each run.
 */
package dev.brarolin.awzeweapon.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.brarolin.awzeweapon.Game;
import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.item.PelletItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PelletEntityTest {
    /** A seed whose first random float is under the 10% lightning chance. */
    private static final long LUCKY_SEED = 4985L;

    @BeforeAll
    static void loadTheMod() {
        Game.loaded();
    }

    /**
     * createArrow is PelletItem's projectile hook; ItemStack.EMPTY is passed as the weapon stack,
     * and the cast checks that the item builds the mod's own pellet entity.
     */
    private static PelletEntity fired(final Item ammo, final ServerLevel level) {
        return (PelletEntity) ((PelletItem) ammo).createArrow(level, new ItemStack(ammo), new ServerPlayer(level), ItemStack.EMPTY);
    }

    /** Flies the pellet at a target three blocks ahead and returns the damage dealt. */
    private static float damageDealt(final PelletEntity pellet, final double speed) {
        final ServerLevel level = (ServerLevel) pellet.level();
        final ServerPlayer target = new ServerPlayer(level);
        // With the target at z 3, a pellet flying along Z reaches it well inside twenty ticks even
        // at 0.5 per tick, which covers 10 blocks.
        target.snapTo(0.0D, 0.0D, 3.0D);
        level.addFreshEntity(target);
        pellet.snapTo(0.0D, 1.0D, 0.0D);
        pellet.setDeltaMovement(new Vec3(0.0D, 0.0D, speed));
        level.addFreshEntity(pellet);
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        return 20.0F - target.getHealth();
    }

    @Test
    void aHitDealsThePelletsFlatDamageWhateverTheSpeed() {
        // Copper deals 14 at both 0.5 and 2.9 blocks per tick, so speed does not scale the damage;
        // iron deals 15.
        assertEquals(14.0F, damageDealt(fired(ModContent.COPPER_PELLET.get(), new ServerLevel()), 0.5D), 1.0E-4F);
        assertEquals(14.0F, damageDealt(fired(ModContent.COPPER_PELLET.get(), new ServerLevel()), 2.9D), 1.0E-4F);
        assertEquals(15.0F, damageDealt(fired(ModContent.IRON_PELLET.get(), new ServerLevel()), 2.9D), 1.0E-4F);
    }

    @Test
    void itFallsSlowlyAndABlockHitRemovesItWithTheImpactSound() {
        final ServerLevel level = new ServerLevel();
        final PelletEntity pellet = fired(ModContent.COPPER_PELLET.get(), level);
        pellet.setDeltaMovement(new Vec3(0.0D, 0.0D, 1.0D));
        level.addFreshEntity(pellet);
        level.tick();
        // From zero vertical speed, one tick leaves exactly -0.01, so the pellet falls far more
        // slowly than an arrow.
        assertEquals(-0.01D, pellet.getDeltaMovement().y(), 1.0E-9D);

        // The block sits at z 2 at the pellet's current height, so the next tick's movement along
        // Z runs into it.
        level.setBlockAndUpdate(BlockPos.containing(0.0D, pellet.getY(), 2.0D), new Block(BlockBehaviour.Properties.of()).defaultBlockState());
        level.tick();
        assertTrue(pellet.isRemoved());
        // The impact sound is the only sound played, so the block hit plays it once and removes
        // the pellet.
        assertEquals(List.of(ModContent.PELLET_IMPACT.get()), level.getPlayedSounds());
    }

    private static List<Entity> bolts(final Item ammo, final boolean storm) {
        final ServerLevel level = new ServerLevel();
        // Seeding before the shot makes the lightning roll repeatable; with this seed the roll
        // passes, so only the storm and the ammo type decide the result.
        level.getRandom().setSeed(LUCKY_SEED);
        level.setThunderLevel(storm ? 1.0F : 0.0F);
        damageDealt(fired(ammo, level), 1.0D);
        // Every lightning bolt the level holds after the shot.
        return level.getAllEntities().stream().filter(LightningBolt.class::isInstance).toList();
    }

    @Test
    void onlyACopperPelletInAStormCallsLightningOntoTheTarget() {
        // The bolt stands at z 3, on the target.
        assertEquals(3.0D, bolts(ModContent.COPPER_PELLET.get(), true).get(0).getZ());
        assertEquals(List.of(), bolts(ModContent.COPPER_PELLET.get(), false));
        assertEquals(List.of(), bolts(ModContent.IRON_PELLET.get(), true));
    }

    @Test
    void flatDamageAndAmmoSurviveASaveAndLoad() {
        final ValueOutput saved = new ValueOutput();
        // saveWithoutId writes the pellet's data to this output, which the ValueInput below reads
        // back.
        fired(ModContent.IRON_PELLET.get(), new ServerLevel()).saveWithoutId(saved);

        final PelletEntity loaded = new PelletEntity(ModContent.PELLET.get(), new ServerLevel());
        loaded.load(new ValueInput(saved));
        assertEquals(ModContent.IRON_PELLET.get(), loaded.getItem().getItem());
        // The reloaded pellet keeps its iron ammo and still deals iron's 15, so the damage
        // survives the round trip.
        assertEquals(15.0F, damageDealt(loaded, 1.0D), 1.0E-4F);

        final PelletEntity blank = new PelletEntity(ModContent.PELLET.get(), new ServerLevel());
        blank.load(new ValueInput(new ValueOutput()));
        // A pellet loaded from empty data deals 14, the same as copper.
        assertEquals(14.0F, damageDealt(blank, 1.0D), 1.0E-4F);
    }
}
