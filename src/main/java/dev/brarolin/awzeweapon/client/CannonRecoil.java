package dev.brarolin.awzeweapon.client;

/**
 * Client-side timer for the Mystic Cannon's recoil kick.
 *
 * <p>{@link #tick()} runs once per client tick and {@link #amount(float)} is sampled per render
 * frame, interpolated with the partial tick for smoothness. The kick is only started while the
 * cannon is held, so a single global timer never visibly jumps between items.
 */
public final class CannonRecoil {
    private static final float RISE_TICKS = 2.0F;
    private static final float SETTLE_TICKS = 11.0F;
    private static final float TOTAL_TICKS = RISE_TICKS + SETTLE_TICKS;

    /**
     * Starts at TOTAL_TICKS so amount() returns 0 until the first kick.
     */
    private static float age = TOTAL_TICKS;

    private CannonRecoil() {}

    /**
     * Starts a fresh kick.
     */
    public static void kick() {
        age = 0.0F;
    }

    public static void tick() {
        // Stops at TOTAL_TICKS, so an idle timer stays put instead of counting on.
        if (age < TOTAL_TICKS) {
            age += 1.0F;
        }
    }

    /**
     * Current kick magnitude in {@code [0, 1]}: a linear rise, then a smoothstep decay back to rest,
     * {@code 1 - t^2 (3 - 2t)}.
     */
    public static float amount(final float partialTick) {
        final float now = age + partialTick;

        if (now >= TOTAL_TICKS) {
            return 0.0F;
        }

        if (now <= RISE_TICKS) {
            // Rises to 1 over RISE_TICKS; at now = 1 this gives 0.5.
            return now / RISE_TICKS;
        }

        // Example: now = 7.5 gives fall = 5.5 / 11 = 0.5 and amount 1 - 0.25 * 2 = 0.5.
        final float fall = (now - RISE_TICKS) / SETTLE_TICKS;
        return 1.0F - fall * fall * (3.0F - 2.0F * fall);
    }
}
