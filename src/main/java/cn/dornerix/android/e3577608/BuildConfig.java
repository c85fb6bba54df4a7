package cn.dornerix.android.e3577608;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
