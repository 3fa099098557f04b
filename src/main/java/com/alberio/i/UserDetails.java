package com.alberio.i;

import android.content.Context;
import android.telephony.TelephonyManager;

class UserDetails {

	private final Context context;

	UserDetails(Context cxt) {
		context = cxt;
	}

	/**
	 * Stores the MD5 of the device's IMEI; false where there is none or it may not be read
	 */
	@SuppressWarnings("deprecation")
	boolean setImeiInMd5() {

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (imei != null && !imei.equals("")) {
				Util.setImei(Util.convertToMD5(imei));
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
