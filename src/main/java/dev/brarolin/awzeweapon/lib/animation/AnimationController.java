/*
 * Keeps a registry of named clips and plays one of them at a time, easing from the outgoing clip's
 * pose toward the new one. The first clip registered becomes active. setState takes a snapshot of
 * the old clip and its time, then restarts the new clip at zero. Each frame, tick moves the clip
 * time forward and ends a finished blend, and sampleBone reads that shared state. The snapshot
 * time is never advanced, so the outgoing pose stays frozen while it fades out.
 */
package dev.brarolin.awzeweapon.lib.animation;

import java.util.HashMap;
import java.util.Map;

import org.joml.Vector3f;

/**
 * State-based runtime animation controller. Registered named states map to {@link AnimationClip}s;
 * {@link #setState} transitions, optionally crossfading over a duration, and {@link #tick} advances
 * the clip time (wrapping on loop, clamping at the end for non-loop). {@code currentState()} reads
 * back the new state immediately after a set.
 */
public final class AnimationController {

    private final Map<String, AnimationClip> states = new HashMap<>();

    private String currentState;
    private AnimationClip currentClip;
    private float currentTime;

    // blend bookkeeping
    private AnimationClip previousClip;
    private float previousTime;
    private float blendElapsed;
    private float blendDuration;
    private boolean blending;

    public void registerState(String name, AnimationClip clip) {
        states.put(name, clip);
        // Only the first registration picks the active clip; later ones just add to the registry.
        if (currentClip == null) {
            currentState = name;
            currentClip = clip;
        }
    }

    public String currentState() {
        return currentState;
    }

    public void setState(String name) {
        setState(name, 0f);
    }

    public void setState(String name, float blendSeconds) {
        // Re-entering the active state is a no-op, so it neither restarts the clip's time nor
        // starts a new blend.
        if (name.equals(currentState)) {
            return;
        }
        AnimationClip next = states.get(name);
        // Unknown state names are ignored and the current clip keeps playing.
        if (next == null) {
            return;
        }
        previousClip = currentClip;
        previousTime = currentTime;
        blendElapsed = 0f;
        blendDuration = blendSeconds;
        // A zero or negative blend switches instantly; previousClip is still stored but sampleBone
        // skips it because blending is false.
        blending = blendSeconds > 0f;

        currentClip = next;
        currentState = name;
        currentTime = 0f;
    }

    /** Advances the active clip by {@code deltaSeconds}. */
    public void tick(float deltaSeconds) {
        if (currentClip == null) {
            return;
        }
        currentTime += deltaSeconds;
        if (currentClip.loop()) {
            if (currentClip.length() > 0f) {
                // Wraps time, e.g. length 2, time 1.9 plus 0.3 gives 0.2; the length check avoids
                // a float remainder by zero, which yields NaN.
                currentTime %= currentClip.length();
            }
        } else {
            // Non-looping clips hold at their final pose.
            currentTime = Math.min(currentTime, currentClip.length());
        }
        if (blending) {
            blendElapsed += deltaSeconds;
            // Once the elapsed time reaches the duration, the old clip is dropped and samples come
            // from the current clip alone.
            if (blendElapsed >= blendDuration) {
                blending = false;
                previousClip = null;
            }
        }
    }

    /** Samples the current/blended transform for a bone. No active clip ⇒ identity. */
    public Transform sampleBone(String boneName) {
        if (currentClip == null) {
            return Transform.IDENTITY;
        }
        BoneTimeline timeline = currentClip.bone(boneName);
        Transform current = new Transform(timeline.samplePosition(currentTime),
                timeline.sampleRotation(currentTime),
                timeline.sampleScale(currentTime));
        if (blending && previousClip != null) {
            BoneTimeline previousTimeline = previousClip.bone(boneName);
            Transform previous = new Transform(previousTimeline.samplePosition(previousTime),
                    previousTimeline.sampleRotation(previousTime),
                    previousTimeline.sampleScale(previousTime));
            // Duration 0.5 with 0.25 elapsed gives factor 0.5, an even mix of the two poses.
            float factor = blendDuration <= 0f ? 1f : Math.min(1f, blendElapsed / blendDuration);
            return previous.lerp(current, factor);
        }
        return current;
    }

    /** A bone transform triple. */
    public record Transform(Vector3f position, Vector3f rotation, Vector3f scale) {

        public static final Transform IDENTITY = new Transform(
                new Vector3f(0f, 0f, 0f), new Vector3f(0f, 0f, 0f), new Vector3f(1f, 1f, 1f));

        public Transform lerp(Transform to, float t) {
            // JOML's lerp mutates its receiver, so each vector is copied first and neither source
            // transform changes.
            return new Transform(
                    new Vector3f(position).lerp(to.position, t),
                    new Vector3f(rotation).lerp(to.rotation, t),
                    new Vector3f(scale).lerp(to.scale, t));
        }
    }
}
