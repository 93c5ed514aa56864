package com.fensaria.ice.cream.maker;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
