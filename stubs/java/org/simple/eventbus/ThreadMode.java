package org.simple.eventbus;

/** Replacement for AndroidEventBus (org.simple.eventbus): only the members this project calls. */
public enum ThreadMode {
    /** Delivered on the main looper. */
    MAIN
}
