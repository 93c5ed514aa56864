// Stand-in for Google's ads SDK (not served here): the banner sizes the game asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
