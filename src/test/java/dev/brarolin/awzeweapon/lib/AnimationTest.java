/*
 * Checks the animation library: an AnimationController holds named clips, advances time with tick
 * in the clip's time units, samples a bone's pose and blends clips during a crossfade, and
 * AnimationApplier writes sampled poses onto ModelParts by bone name. The raise clip turns one
 * bone on X between two keyframes, so each expected angle can be traced by hand.
 */
package dev.brarolin.awzeweapon.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import dev.brarolin.awzeweapon.lib.animation.AnimationApplier;
import dev.brarolin.awzeweapon.lib.animation.AnimationClip;
import dev.brarolin.awzeweapon.lib.animation.AnimationController;
import dev.brarolin.awzeweapon.lib.animation.BoneTimeline;
import dev.brarolin.awzeweapon.lib.animation.Easing;
import dev.brarolin.awzeweapon.lib.animation.Keyframe;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AnimationTest {
    /** An arm raised on X from 0 to 90 degrees over one second, with the given easing. */
    private static AnimationClip raise(final boolean loop, final Easing easing) {
        // Only the middle keyframe list is filled and armPitch reads rotation x, so that list
        // drives rotation; the easing sits on the end keyframe and shapes the segment leading into
        // it.
        final BoneTimeline arm = new BoneTimeline(List.of(),
                List.of(new Keyframe(0.0F, new Vector3f(), Easing.LINEAR), new Keyframe(1.0F, new Vector3f(90.0F, 0.0F, 0.0F), easing)),
                List.of());
        return new AnimationClip("raise", 1.0F, loop, Map.of("arm", arm));
    }

    private static float armPitch(final AnimationController controller) {
        return controller.sampleBone("arm").rotation().x;
    }

    @Test
    void loopsWrapOneShotsClampAndEasingsShapeTheSegment() {
        final AnimationController controller = new AnimationController();
        controller.registerState("loop", raise(true, Easing.LINEAR));
        controller.registerState("once", raise(false, Easing.EASE_IN_OUT));
        controller.registerState("step", raise(false, Easing.STEP));

        // The first registered state is current before any setState: 1.25 of a looping clip one
        // long wraps to 0.25, and a quarter of 0 to 90 is 22.5.
        controller.tick(1.25F);
        assertEquals(22.5F, armPitch(controller), 1.0E-4F);

        controller.setState("once");
        controller.tick(0.25F);
        // setState restarts time at zero; 0.25 eased by 3t² − 2t³ is 0.15625, and 0.15625 × 90 =
        // 14.0625.
        assertEquals(14.0625F, armPitch(controller), 1.0E-4F);
        // Five more units clamp the one-shot clip at its last keyframe, 90.
        controller.tick(5.0F);
        assertEquals(90.0F, armPitch(controller), 1.0E-4F);

        controller.setState("step");
        // STEP holds the segment's start value until the end, so at 0.9 the pitch is still 0.
        controller.tick(0.9F);
        assertEquals(0.0F, armPitch(controller));

        // An unregistered name is ignored and the current state stays step.
        controller.setState("missing");
        assertEquals("step", controller.currentState());
    }

    @Test
    void aCrossfadeBlendsHalfWayAndTheApplierLeavesAbsentBonesAlone() {
        final AnimationController controller = new AnimationController();
        controller.registerState("rest", new AnimationClip("rest", 1.0F, true, Map.of()));
        controller.registerState("raised", raise(false, Easing.LINEAR));

        controller.setState("raised", 0.5F);
        // Half way through the 0.5 fade, raised samples 22.5 and rest has no arm bone, so the even
        // blend gives 11.25.
        controller.tick(0.25F);
        assertEquals(11.25F, armPitch(controller), 1.0E-4F);

        final ModelPart arm = new ModelPart();
        final ModelPart head = new ModelPart();
        head.xRot = 0.3F;
        // Degrees arrive as radians in xRot, while head, which no clip animates, keeps its 0.3 and
        // default scale of 1.
        AnimationApplier.apply(Map.of("arm", arm, "head", head), controller);
        assertEquals(Math.toRadians(11.25D), arm.xRot, 1.0E-5D);
        assertEquals(0.3F, head.xRot);
        assertEquals(1.0F, head.xScale);
    }
}
