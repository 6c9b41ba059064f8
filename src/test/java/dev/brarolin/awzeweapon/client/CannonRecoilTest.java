/*
 * Drives the cannon's client-side recoil through the NeoForge event bus: client ticks watch the
 * held cannon's CHARGED_PROJECTILES component, a use-key press can also start a kick, and a
 * render-hand event turns the current kick into a translation and rotation of the hand's pose. The
 * fake local player is installed as Minecraft's player before each test, and loading or emptying
 * the chamber is done by setting the component directly.
 */
package dev.brarolin.awzeweapon.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.brarolin.awzeweapon.Game;
import dev.brarolin.awzeweapon.ModContent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CannonRecoilTest {
    private final LocalPlayer player = new LocalPlayer(new ServerLevel());
    private ItemStack cannon;

    /**
     * Posts the same event object repeatedly, so for tick events each post counts as one tick.
     */
    private static void post(final Event event, final int times) {
        for (int time = 0; time < times; time++) {
            NeoForge.EVENT_BUS.post(event);
        }
    }

    /**
     * A loaded chamber holds a copy of the stack itself, so no separate ammo item is needed to
     * mark it charged.
     */
    private static void load(final ItemStack stack, final boolean loaded) {
        stack.set(DataComponents.CHARGED_PROJECTILES, loaded ? ChargedProjectiles.ofNonEmpty(List.of(stack.copy())) : ChargedProjectiles.EMPTY);
    }

    /** The hand's pose after a render-hand frame: its lift and push-back, then its pitch and roll in degrees. */
    private static List<Vector3f> renderHand(final InteractionHand hand, final ItemStack stack) {
        // A fresh pose stack starts at identity, so whatever the listeners apply to it is exactly
        // the hand's offset and rotation.
        final PoseStack poseStack = new PoseStack();
        NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, 0.0F, stack));
        // getEulerAnglesXYZ gives radians about X, Y and Z; scaling to degrees makes x the pitch
        // and z the roll.
        final Vector3f angles = poseStack.last().pose().getEulerAnglesXYZ(new Vector3f());
        return List.of(poseStack.last().pose().getTranslation(new Vector3f()), angles.mul((float) (180.0D / Math.PI)));
    }

    @BeforeEach
    void holdTheCannonAtRest() {
        Game.loaded();
        cannon = new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, cannon);
        Minecraft.getInstance().player = player;
        // Thirteen ticks, the two of rise plus the eleven of settling named by the first test,
        // pass before each test so it starts from rest.
        post(new ClientTickEvent.Post(), 13);
    }

    @Test
    void theCannonKicksWhenItGoesFromLoadedToEmptyRisingInTwoTicksAndSettlingInEleven() {
        // Before any loaded-to-empty change has been seen, the recoil amount is zero.
        assertEquals(0.0F, CannonRecoil.amount(0.5F));
        load(cannon, true);
        // One tick with a charged chamber lets the client see it loaded, so the next empty tick
        // reads as a shot.
        post(new ClientTickEvent.Post(), 1);
        load(cannon, false);
        // The tick that sees the empty chamber kicks; two ticks on, the kick peaks
        post(new ClientTickEvent.Post(), 3);

        final List<Vector3f> main = renderHand(InteractionHand.MAIN_HAND, cannon);
        // At the peak the hand is lifted 0.04 and pushed back 0.11, and pitched up 17 degrees with
        // a roll of 4.
        assertEquals(0.0F, main.get(0).distance(0.0F, 0.04F, 0.11F), 1.0E-6F);
        assertEquals(0.0F, main.get(1).distance(17.0F, 0.0F, 4.0F), 1.0E-3F);
        // The off hand gets the same kick with its roll mirrored: -4 degrees instead of 4.
        assertEquals(-4.0F, renderHand(InteractionHand.OFF_HAND, cannon).get(1).z, 1.0E-3F);
        assertEquals(0.5F, CannonRecoil.amount(5.5F), 1.0E-6F);
        assertEquals(0.0F, CannonRecoil.amount(11.0F));
    }

    @Test
    void theUseKeyKicksOnlyALoadedCannon() {
        // Neither press below may kick: the off hand holds pellets, not the cannon, and the
        // main-hand cannon is still empty.
        final ItemStack pellets = new ItemStack(ModContent.IRON_PELLET.get());
        load(pellets, true);
        player.setItemInHand(InteractionHand.OFF_HAND, pellets);
        post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.OFF_HAND), 1);
        post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.MAIN_HAND), 1);
        assertEquals(0.0F, CannonRecoil.amount(1.0F));

        load(cannon, true);
        // Once the cannon is charged, the same main-hand press kicks at once, giving 0.5 without
        // any tick being posted.
        post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.MAIN_HAND), 1);
        assertEquals(0.5F, CannonRecoil.amount(1.0F));
        // The off hand holds no cannon, so its render-hand frame leaves the pose at identity: zero
        // translation and zero angles.
        final List<Vector3f> untouched = renderHand(InteractionHand.OFF_HAND, pellets);
        assertEquals(0.0F, untouched.get(0).length() + untouched.get(1).length());
    }
}
