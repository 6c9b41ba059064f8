package dev.brarolin.awzeweapon.lib.animation;

/** Keyframe easing. */
public enum Easing {
    LINEAR, STEP, EASE_IN_OUT;

    /** Maps the 0..1 segment progress through this easing curve. */
    public float apply(float t) {
        return switch (this) {
            case LINEAR -> t;
            // STEP holds the earlier value until the segment ends, then jumps.
            case STEP -> t >= 1f ? 1f : 0f;
            // This smoothstep keeps 0, 0.5 and 1 fixed, and 0.25 maps to 0.15625.
            case EASE_IN_OUT -> t * t * (3f - 2f * t);
        };
    }
}
