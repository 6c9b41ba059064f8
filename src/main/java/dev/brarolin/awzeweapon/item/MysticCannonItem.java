package dev.brarolin.awzeweapon.item;

import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.ModTags;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The "mystical cannon" {@link ProjectileWeaponItem}: using it with an empty chamber loads ammo into
 * the chamber, using it while loaded fires every chambered round at once.
 *
 * <p>The fired pellets are {@link dev.brarolin.awzeweapon.entity.PelletEntity} because the pellet ammo's
 * own {@link dev.brarolin.awzeweapon.item.PelletItem#createArrow} factory builds them.
 */
public class MysticCannonItem extends ProjectileWeaponItem {
    /** Launch force for each pellet. */
    private static final float SHOT_POWER = 5.0F;

    /** Spread; lower is tighter, higher is wilder. */
    private static final float SHOT_UNCERTAINTY = 0.4F;

    /** Cooldown after firing, so a fresh {@link #use} waits at least this long before the next reload. */
    private static final int TICKS_BETWEEN_SHOTS = 10;

    /** Cooldown after {@link #reload}, before the cannon can be used again. */
    private static final int TICKS_TO_RELOAD = 16;

    public MysticCannonItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * A use fires the cannon if it is loaded, and reloads it otherwise. Firing and reloading only
     * happen on the server.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        final ItemStack weapon = player.getItemInHand(hand);

        // Loaded chamber + use = fire.
        if (isLoaded(weapon)) {
            // The client returns SUCCESS without firing. The chamber change and the shot happen
            // only on the server.
            if (level instanceof ServerLevel serverLevel) {
                fire(serverLevel, player, hand, weapon);
            }

            return InteractionResult.SUCCESS;
        }

        // Empty chamber + use = reload.
        final ItemStack ammo = player.getProjectile(weapon);

        // With no usable ammo, both sides report FAIL and nothing changes.
        if (ammo.isEmpty()) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel) {
            // Reload and fire are separate uses, so one use never both loads and fires.
            reload(serverLevel, player, weapon, ammo);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Fires the whole chamber.
     */
    private void fire(ServerLevel level, Player player, InteractionHand hand, ItemStack weapon) {
        // CHARGED_PROJECTILES carries whatever was loaded; read it and wipe it in one step so a fire
        // can never leave a stale round chambered.
        final ChargedProjectiles chargedProjectiles = weapon.set(
                DataComponents.CHARGED_PROJECTILES,
                ChargedProjectiles.EMPTY
        );

        // Empty chamber = nothing to fire.
        if (chargedProjectiles != null && !chargedProjectiles.isEmpty()) {
            // Shoot every chambered round
            shoot(level, player, hand, weapon, chargedProjectiles.itemCopies(), SHOT_POWER, SHOT_UNCERTAINTY, false, null);

            // Play the fire sound
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    ModContent.CANNON_FIRE.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    // Slight random pitch so consecutive shots don't sound identical.
                    0.96F + level.getRandom().nextFloat() * 0.08F
            );

            // Set a cooldown between shots
            player.getCooldowns().addCooldown(weapon, TICKS_BETWEEN_SHOTS);

            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    /**
     * Draws ammo from the player into the chamber and plays the reload sound.
     */
    private void reload(ServerLevel level, Player player, ItemStack weapon, ItemStack ammo) {
        // Pulls the ammo from the player's inventory
        final List<ItemStack> chambered = draw(weapon, ammo, player);

        // Nothing drawn leaves the chamber empty and sets no cooldown, though use() still returns
        // SUCCESS.
        if (chambered.isEmpty()) {
            return;
        }

        // Write the drawn rounds into the chamber
        weapon.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.ofNonEmpty(chambered));

        // Play the reload sound
        level.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                ModContent.CANNON_RELOAD.get(),
                SoundSource.PLAYERS,
                0.9F,
                0.98F + level.getRandom().nextFloat() * 0.04F
        );

        // Set a cooldown between reloads
        player.getCooldowns().addCooldown(weapon, TICKS_TO_RELOAD);
    }

    /**
     * Whether the chamber holds a round; reads {@link DataComponents#CHARGED_PROJECTILES} directly
     * (and is what {@link #use} branches on).
     */
    public static boolean isLoaded(ItemStack weapon) {
        // A missing component counts as an empty chamber.
        return !weapon.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty();
    }

    /**
     * Fires each projectile straight along the shooter's view vector; the fan angle is ignored, so
     * spread comes only from the inaccuracy.
     */
    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int visualIndex, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target) {
        // A partial tick of 1.0 takes the look direction at the current tick.
        final Vec3 aim = shooter.getViewVector(1.0F);

        // velocity and inaccuracy are SHOT_POWER and SHOT_UNCERTAINTY, passed in from fire().
        projectile.shoot(aim.x(), aim.y(), aim.z(), velocity, inaccuracy);
    }

    /**
     * Predicate used to choose the stored ammo. Custom so the cannon only takes its dedicated
     * {@link dev.brarolin.awzeweapon.ModTags#CANNON_AMMO} pellets.
     */
    @Override
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        return stack -> stack.is(ModTags.CANNON_AMMO);
    }

    /**
     * The ammo used when none is found in creative mode: a copper pellet.
     */
    public ItemStack getDefaultCreativeAmmo(@Nullable Player player, ItemStack cannon) {
        return new ItemStack(ModContent.COPPER_PELLET.get());
    }

    /**
     * Predicate for ammo held in the hands; pinned to the same
     * {@link dev.brarolin.awzeweapon.ModTags#CANNON_AMMO} pellets as the predicate above.
     */
    @Override
    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return stack -> stack.is(ModTags.CANNON_AMMO);
    }

    /** Default aim horizon. */
    @Override
    public int getDefaultProjectileRange() {
        return 12;
    }
}
