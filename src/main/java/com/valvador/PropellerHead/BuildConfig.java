package com.valvador.PropellerHead;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
