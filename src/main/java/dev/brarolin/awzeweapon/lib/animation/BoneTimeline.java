package dev.brarolin.awzeweapon.lib.animation;

import java.util.List;

import org.joml.Vector3f;

/**
 * A bone's three tracks (position / rotation / scale). Each track is an independent keyframe
 * list; an empty track samples to its identity (zero position, zero rotation, unit scale),
 * which is what makes an empty timeline "safely silent" when applied.
 */
public record BoneTimeline(List<Keyframe> position, List<Keyframe> rotation, List<Keyframe> scale) {

    /** A timeline whose every track is empty (samples to identity). */
    public static BoneTimeline empty() {
        return new BoneTimeline(List.of(), List.of(), List.of());
    }

    public Vector3f samplePosition(float time) {
        return sample(position, time, new Vector3f(0f, 0f, 0f));
    }

    public Vector3f sampleRotation(float time) {
        return sample(rotation, time, new Vector3f(0f, 0f, 0f));
    }

    public Vector3f sampleScale(float time) {
        return sample(scale, time, new Vector3f(1f, 1f, 1f));
    }

    /**
     * Keyframes must be sorted by ascending time; the scan takes the first segment that contains
     * the time.
     */
    private static Vector3f sample(List<Keyframe> track, float time, Vector3f identity) {
        if (track.isEmpty()) {
            return identity;
        }
        // With a single keyframe, or before the first one, the first value is held. It is returned
        // as a copy so the keyframe itself is never exposed.
        if (track.size() == 1 || time <= track.get(0).time()) {
            return new Vector3f(track.get(0).value());
        }
        for (int i = 0; i < track.size() - 1; i++) {
            Keyframe a = track.get(i);
            Keyframe b = track.get(i + 1);
            if (time >= a.time() && time <= b.time()) {
                float span = b.time() - a.time();
                // Keyframes with equal times form a zero-length segment, which jumps to b instead
                // of dividing by zero.
                float t = span <= 0f ? 1f : (time - a.time()) / span;
                // The easing of the later keyframe shapes the segment leading into it.
                t = b.easing().apply(t);
                return new Vector3f(a.value()).lerp(b.value(), t);
            }
        }
        // time past the end of the track — hold the last value
        return new Vector3f(track.get(track.size() - 1).value());
    }
}
