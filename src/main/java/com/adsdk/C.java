package com.adsdk;

public class C {

	/**
	 * Theme of the overlay ad: translucent, no title bar
	 */
	public static int getSmartR() {
		return android.R.style.Theme_Translucent_NoTitleBar;
	}
}
