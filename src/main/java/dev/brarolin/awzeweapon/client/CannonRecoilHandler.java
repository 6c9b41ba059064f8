package dev.brarolin.awzeweapon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.brarolin.awzeweapon.AwzeWeapon;
import dev.brarolin.awzeweapon.item.MysticCannonItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;

/**
 * Detects the Mystic Cannon firing (on the use key with a loaded cannon, and via the held item's
 * loaded→empty transition in the client tick) and animates a first-person recoil kick.
 *
 * <p>The kick lifts the cannon, pushes it back, pitches it up (X) and rolls it (Z).
 */
@EventBusSubscriber(modid = AwzeWeapon.MOD_ID, value = Dist.CLIENT)
public final class CannonRecoilHandler {
    /** Rise amplitude, in degrees. */
    private static final float RISE_DEGREES = 17.0F;

    /** Roll amplitude, in degrees. */
    private static final float ROLL_DEGREES = 4.0F;

    /** Push-back amplitude: how far the cannon is shoved in the item's local Z. */
    private static final float PUSH_BACK = 0.11F;

    /** Lift amplitude, alongside the rise. */
    private static final float LIFT = 0.04F;

    private static boolean wasLoaded;

    private CannonRecoilHandler() {}

    @SubscribeEvent
    public static void onClientTick(final ClientTickEvent.Post event) {
        // Advances before the null check, so the timer runs out even with no player.
        CannonRecoil.tick();

        final LocalPlayer player = Minecraft.getInstance().player;

        if (player == null) {
            // Clears stale state so the first tick after a player appears can never read as a
            // shot.
            wasLoaded = false;
            return;
        }

        final ItemStack held = player.getMainHandItem();
        final boolean isCannon = held.getItem() instanceof MysticCannonItem;
        // Only the main hand is watched here. A non-cannon counts as unloaded, and the isCannon
        // guard below stops a kick when switching away from a loaded cannon.
        final boolean loadedNow = isCannon && MysticCannonItem.isLoaded(held);

        // Fired this tick: we were loaded last tick and the chamber is empty now
        if (isCannon && wasLoaded && !loadedNow) {
            // A shot can trigger both this and onUseItem; kick() simply restarts the timer from
            // zero.
            CannonRecoil.kick();
        }

        wasLoaded = loadedNow;
    }

    /**
     * Starts the kick as soon as the use key is pressed on a loaded cannon, i.e. when it is about to
     * fire.
     */
    @SubscribeEvent
    public static void onUseItem(final InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isUseItem()) {
            return;
        }

        final LocalPlayer player = Minecraft.getInstance().player;

        if (player == null) {
            return;
        }

        // Uses the event's hand, so an off-hand cannon kicks here even though the tick check
        // ignores it.
        final ItemStack held = player.getItemInHand(event.getHand());

        if (held.getItem() instanceof MysticCannonItem && MysticCannonItem.isLoaded(held)) {
            CannonRecoil.kick();
        }
    }

    @SubscribeEvent
    public static void onRenderHand(final RenderHandEvent event) {
        // The timer is global, so a cannon in either hand shows the same kick.
        if (!(event.getItemStack().getItem() instanceof MysticCannonItem)) {
            return;
        }

        final float kick = CannonRecoil.amount(event.getPartialTick());

        // At rest the pose stack is left untouched.
        if (kick <= 0.0F) {
            return;
        }

        // Mirror the roll for the off hand
        final float roll = event.getHand() == InteractionHand.MAIN_HAND ? ROLL_DEGREES : -ROLL_DEGREES;

        final PoseStack poseStack = event.getPoseStack();
        // The same kick drives lift, push-back in Z, pitch and roll.
        poseStack.translate(0.0F, LIFT * kick, PUSH_BACK * kick);
        // Order matters: translate, then pitch, then roll. Rotations don't commute, so reordering
        // changes the final pose.
        poseStack.mulPose(Axis.XP.rotationDegrees(RISE_DEGREES * kick));
        poseStack.mulPose(Axis.ZP.rotationDegrees(roll * kick));
    }
}
