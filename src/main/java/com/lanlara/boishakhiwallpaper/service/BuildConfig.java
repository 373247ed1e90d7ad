package com.lanlara.boishakhiwallpaper.service;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
