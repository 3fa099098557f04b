package com.alberio.i;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

abstract class BaseInnaSDK {

	/**
	 * Method to check required permissions
	 */
	static boolean checkRequiredPermission(final Context context) {

		boolean internetPermission,networkPermission;
		
		internetPermission = (context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED);
		networkPermission = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED);

		if (!internetPermission)
			return false;

		if (!networkPermission)
			return false;

		return true;
	}

	/**
	 * Google Play Services validation
	 */
	static boolean validate(final Context context) {
		
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String v = ai.metaData.get("com.google.android.gms.version").toString();
			if (v!=null && !v.equals("") && !v.equals("0")) return true;
		} catch (Throwable th) {
		}
		return false;
	}

	
	
	/**
	 * Method to check required details
	 */
	static boolean checkRequiredDetails(Context mContext) {
		
		boolean isDetailsAvaliable = true;

		if (mContext == null)
			isDetailsAvaliable = false;

		try {

			if (!InnaSDK.checkRequiredPermission(mContext))
				isDetailsAvaliable = false;

			UserDetails localUserDetails = new UserDetails(mContext);

			boolean imeiInMd5 = localUserDetails.setImeiInMd5();
			
			if (!imeiInMd5)
				isDetailsAvaliable = false;

		} catch (Exception e) {

			isDetailsAvaliable = false;
		}
		return isDetailsAvaliable;
	}


}
