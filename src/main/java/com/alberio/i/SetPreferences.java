package com.alberio.i;

import android.content.Context;

import java.util.Random;

final class SetPreferences {

	/** Standard ad sizes, width and height */
	private static final int[][] BANNER_SIZES = { { 320, 50 }, { 300, 250 }, { 728, 90 }, { 320, 480 } };

	/** The banner size asked for; until randomBannerSize() the display's */
	static int[] bannerSize = null;

	static void randomBannerSize() {
		bannerSize = BANNER_SIZES[new Random().nextInt(BANNER_SIZES.length)];
	}

	static int getBannerWidth(Context context) {
		return bannerSize != null ? bannerSize[0] : Util.getDisplayWidth(context);
	}

	static int getBannerHeight(Context context) {
		return bannerSize != null ? bannerSize[1] : Util.getDisplayHeight(context);
	}
}
