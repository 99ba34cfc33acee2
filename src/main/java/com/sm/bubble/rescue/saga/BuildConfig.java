package com.sm.bubble.rescue.saga;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
