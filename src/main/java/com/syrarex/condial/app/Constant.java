package com.syrarex.condial.app;

public class Constant {

    /**
     * Interface version sent after the app version in originSource ("1.0.0_V1.0"). The other
     * request builders send their own fixed versions (V2.0 and up).
     */
    public static final String INTERFACE_VERSION = "V1.0";

    /**
     * Main tab to show after a login or when coming back: 0 none, 1 news, 2 call marketing,
     * 3 friends, 4 mine.
     */
    public static int SHOW_FRAGMENT = 0;
}
