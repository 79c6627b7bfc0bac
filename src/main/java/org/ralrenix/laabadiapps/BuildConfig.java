package org.ralrenix.laabadiapps;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
