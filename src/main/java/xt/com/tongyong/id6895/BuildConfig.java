package xt.com.tongyong.id6895;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
