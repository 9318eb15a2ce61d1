package com.cyrivik.qsg3HD.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
