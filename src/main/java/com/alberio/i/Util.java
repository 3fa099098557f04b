package com.alberio.i;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class Util {

	private static String orientation = "1";
	
	private static String user_agent;
	private static String adv_id;
	private static String imei;
	private static Location location = null;

	private static int adOpt;


	static void printError(String errmsg, Throwable t) {
	}

	static String getAdvID() {
		return adv_id;
	}

	static void setAdvID(String adid) {
		adv_id = adid;
	}

	static int getAdOpt() {
		return adOpt;
	}

	static void setAdOpt(int opt) {
		adOpt = opt;
	}
	
	static boolean isTablet(Context context) {

		DisplayMetrics localDisplayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        
        return ((width / localDisplayMetrics.density >= 600.0F) && (height / localDisplayMetrics.density >= 600.0F));
	}

	static String getImei() {
		return imei;
	}

	static void setImei(String device_id) {
		imei = device_id;
	}

	static void setUserAgent(String usrAgnt) {
		user_agent = usrAgnt;
	}

	static String getUserAgent() {

		return user_agent;
	}

	static Location getLocation() {
		return location;
	}

	static void setLocation(Location loc) {
		location = loc;
	}

	@SuppressLint("SimpleDateFormat")
    static String getDate() {
		String fmt;

		try {
			fmt = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(fmt);
			fmt = localSimpleDateFormat.format(new Date()) + "_" + localSimpleDateFormat.getTimeZone().getDisplayName()
					+ "_" + localSimpleDateFormat.getTimeZone().getID() + "_"
					+ localSimpleDateFormat.getTimeZone().getDisplayName(false, TimeZone.SHORT);
		} catch (Exception e) {
			fmt = "00";
		}
		return fmt;
	}

	static String getPhoneModel() {

		return Build.MODEL;
	}

	static String getAndroidVersion() {

		return Build.VERSION.RELEASE+"";
	}

	static String getManufacturer() {

		return Build.MANUFACTURER;
	}

	static int isWIFI(final Context context) {

		
		int ret = 0;

		if (context != null) {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo localNetworkInfo = connManager.getActiveNetworkInfo();

			if (localNetworkInfo != null && localNetworkInfo.isConnected()
					&& localNetworkInfo.getTypeName().equals("WIFI")) {
				ret = 1;
			}

		}
		return ret;
	}
	
	public static int getConnectionType(Context context) {
	    int result = 0; // Returns connection type. 0: none; 2: wifi; 4: 2G; 5: 3G; 6: 4G
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    if (activeNetwork != null && activeNetwork.isConnected()) {
	        if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
	            result = 2;
	        } else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        		int networkType = activeNetwork.getSubtype(); 
        		switch (networkType) {
        	        case TelephonyManager.NETWORK_TYPE_GPRS:    
        	        case TelephonyManager.NETWORK_TYPE_EDGE:  
        	        case TelephonyManager.NETWORK_TYPE_CDMA:   
        	        case TelephonyManager.NETWORK_TYPE_1xRTT:
        	        case TelephonyManager.NETWORK_TYPE_IDEN: {
        	            result=4; // From List of all know codes in class android.telephony.TelephonyManager
        	            break;
        	        }
        	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        	        case TelephonyManager.NETWORK_TYPE_UMTS: 
        	        case TelephonyManager.NETWORK_TYPE_EVDO_A:   
        	        case TelephonyManager.NETWORK_TYPE_HSDPA:
        	        case TelephonyManager.NETWORK_TYPE_HSPAP:
        	        case TelephonyManager.NETWORK_TYPE_HSUPA:
        	        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        	        case TelephonyManager.NETWORK_TYPE_EHRPD:
        	        case TelephonyManager.NETWORK_TYPE_HSPA: {
        	            result=5; // From List of all know codes in class android.telephony.TelephonyManager
        	            break;
        	        }
        	        case TelephonyManager.NETWORK_TYPE_LTE: {
        	            result=6; // From List of all know codes in class android.telephony.TelephonyManager
        	            break;
        	        }
        	    }
	        }
	    } else {
	        result=0;
	    }
	    return result;
	}

	static String getNetworkSubType(final Context context) {

		if (context != null) {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo localNetworkInfo = connManager.getActiveNetworkInfo();

			if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
				return localNetworkInfo.getSubtypeName();
			}

		}
		return "";
	}

	@SuppressLint("NewApi")
	static String getScreenSize(Context context) {

		String size = "";
		int x,y;
		if (context != null) {
			
			Display localDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point localPoint = new Point();
				localDisplay.getSize(localPoint);
				x = localPoint.x;
				y = localPoint.y;
			} else {
				x = localDisplay.getWidth();
				y = localDisplay.getHeight();
			}
			size = x + "_" + y;
			if (x>y) {
				orientation = "2";
			} else {
				orientation = "1";				
			}
		}
		return size;
	}
	
	static String getOrientation() {

		return orientation;
	}

	static String getLanguage() {

		return Locale.getDefault().getDisplayLanguage();
	}

	static String getScreenDensity(final Context context) {

		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();

		return localDisplayMetrics.density+"";

	}

	static String getDPI(final Context context) {

		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();

		return localDisplayMetrics.densityDpi+"";

	}

	static boolean checkInternetConnection(final Context context) {

		boolean ret = false;

		if (context != null) {
			try {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo localNetworkInfo = connManager.getActiveNetworkInfo();
				if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
					ret = true;
				}
			} catch (Throwable th) {
			}
		}
		return ret;
	}
	
	static String getAppName(final Context context) {

		String pName = "";
		try {
			final PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = null;
			try {
			    ai = pm.getApplicationInfo(context.getPackageName(), 0);
			} catch (final Exception e) {ai = null;}
			pName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
		} catch (Exception e) {
			pName = "";
		}
		return pName;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	static String canInstallNonMarket(final Context context) {

		String ret = "0";
	    try {	
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    	ret = android.provider.Settings.Global.getString(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS);
		    } else {
		    	ret = Settings.Secure.getString(context.getContentResolver(),
		    			Settings.Secure.INSTALL_NON_MARKET_APPS);
		    }
	    } catch (Exception e) {
	    	ret = "0";
	    }
		return ret;
	}
	
	


	final static String convertToMD5(final String id) {
		String digestAsHex = "";
		try {
			MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
			localMessageDigest.update(id.getBytes(), 0, id.length());
			byte[] arrayOfByte = localMessageDigest.digest();
			digestAsHex = String.format("%032x", new BigInteger(1, arrayOfByte));
		} catch (Exception e) {
		}
		return digestAsHex;
	}
	
	static boolean isIntentAvailable(final Context context, final String action) throws NullPointerException, Exception{
	    final PackageManager packageManager = context.getPackageManager();
	    final Intent intent = new Intent(action);
	    final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    return list.size() > 0;
	}
	
	@SuppressLint("NewApi")
	protected static int getDisplayWidth(Context context) {
	    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = windowManager.getDefaultDisplay();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	        Point outSize = new Point();
	        display.getSize(outSize);
	        return outSize.x;
	    }
	    return display.getWidth();
	}

	@SuppressLint("NewApi")
	protected static int getDisplayHeight(Context context) {
	    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = windowManager.getDefaultDisplay();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	        Point outSize = new Point();
	        display.getSize(outSize);
	        return outSize.y;
	    }
	    return display.getHeight();
	}

}
