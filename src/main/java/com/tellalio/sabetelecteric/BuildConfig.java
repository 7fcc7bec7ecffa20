package com.tellalio.sabetelecteric;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
