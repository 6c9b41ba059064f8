package dev.brarolin.awzeweapon.lib.animation;

import org.joml.Vector3f;

/**
 * A single keyframe on a bone track: a {@code time} (seconds) and a 3-component value with an
 * {@link Easing} applied to the segment leading INTO it.
 */
public record Keyframe(float time, Vector3f value, Easing easing) {}
