package com.melvetro.juegos;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
