package dev.brarolin.awzeweapon;

import dev.brarolin.awzeweapon.example.ExampleHost;

/** The mod, loaded once per test run as the example loads it. */
public final class Game {
    /**
     * Initialised once per JVM, so every test class shares this one host.
     */
    private static final ExampleHost.Loaded LOADED = ExampleHost.load();

    private Game() {}

    public static ExampleHost.Loaded loaded() {
        return LOADED;
    }
}
