package dev.brarolin.awzeweapon.lib.animation;

import java.util.Map;

/**
 * A named clip: total length, a loop flag, and a per-bone {@link BoneTimeline} map.
 */
public record AnimationClip(String name, float length, boolean loop, Map<String, BoneTimeline> bones) {

    /** The timeline for a bone, or an empty (identity-sampling) timeline if absent. */
    public BoneTimeline bone(String name) {
        // A missing bone gives an empty timeline, never null.
        return bones.getOrDefault(name, BoneTimeline.empty());
    }
}
