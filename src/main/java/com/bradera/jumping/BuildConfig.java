package com.bradera.jumping;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
