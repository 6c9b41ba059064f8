package dev.brarolin.awzeweapon.lib.animation;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Applies the {@link AnimationController}'s current sampled pose onto a map of live
 * {@link ModelPart}s. A bone absent from the current clip's timeline contributes the identity
 * transform (an empty timeline samples to identity) and is left untouched.
 *
 * <p>Override animation only (position offset, rotation offset in degrees, scale multiply).
 * The bone map carries no pivot metadata, so any rotation pivot must already be part of the
 * authored keyframes or of the part itself.</p>
 *
 * <p><b>Usage contract:</b> this MUTATES the {@link ModelPart}s it is given, adding to their
 * current values, so the caller MUST reset every bone to its baked
 * {@link net.minecraft.client.model.geom.PartPose} before calling, and MUST NOT call it a second
 * time without that reset — otherwise offsets accumulate across frames.</p>
 */
public final class AnimationApplier {

    private AnimationApplier() {}

    /**
     * Every bone in the map is sampled. A bone the clip lacks gets identity, which adds zero and
     * multiplies by one, so its part is left as it was.
     */
    public static void apply(Map<String, ModelPart> bones, AnimationController controller) {
        for (Map.Entry<String, ModelPart> entry : bones.entrySet()) {
            AnimationController.Transform transform = controller.sampleBone(entry.getKey());
            ModelPart part = entry.getValue();
            part.x += transform.position().x;
            part.y += transform.position().y;
            part.z += transform.position().z;
            // Keyframe rotations are in degrees and ModelPart angles are in radians. For example,
            // 90 becomes about 1.5708.
            part.xRot += (float) Math.toRadians(transform.rotation().x);
            part.yRot += (float) Math.toRadians(transform.rotation().y);
            part.zRot += (float) Math.toRadians(transform.rotation().z);
            // Scale is multiplied rather than added, so identity 1 keeps the baked scale.
            part.xScale *= transform.scale().x;
            part.yScale *= transform.scale().y;
            part.zScale *= transform.scale().z;
        }
    }
}
