package com.alberio.i;

import android.content.Context;

import com.Utils;
import com.adsdk.C;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnaSDK extends BaseInnaSDK {

	private Context context;
	private static final String SEATBID = Utils.decode("");
	private static final String BID = Utils.decode("");
	private static final String ADM = Utils.decode("");
	private static final String NURL = Utils.decode("");
	private static final String UTF8 = Utils.decode("");
	private static final String ADMFORMAT = Utils.decode("");
	private static final String EXT = Utils.decode("");
	
	private OverlayAdDialog overlayAd;

	private boolean isRepeated = false;

	public InnaSDK(Context cxt, boolean testMode) {

		if (cxt != null) {
			context = cxt;
			isRepeated = false;
		    OverlayAdDialog.test_mode = testMode;
			if (validate(context)) {
				if (!GetAdvertisingIDTask.isInProgress()) { 
					getAdvertisingIDTask.launchNewHttpTask();
				} else {
					getAdvertisingIDTask.onTaskComplete(false);
				}
			}
		}
	}
	
	AsyncTaskCompleteListener<Boolean> getAdvertisingIDTask = new AsyncTaskCompleteListener<Boolean>() {

		@Override
		public void onTaskComplete(Boolean result) {
		
			runOverlayAd(context);
		}

		@Override
		public void launchNewHttpTask() {
			new GetAdvertisingIDTask(context, this).execute();
		}

	};

	public synchronized void runOverlayAd(Context ctx) {

		try {

			if (checkRequiredDetails(ctx)) {
				AsyncTaskCompleteListener<String> task = new AsyncTaskCompleteListener<String>() {
	
					@Override
					public void onTaskComplete(String result) {
						try {
							showOverlayAd(result);
						} catch (Exception e) {
						}
					}
	
					@Override
					public void launchNewHttpTask() {
						try {
							new NetworkThread(context, this, 0L).execute();
						} catch (Exception e) {
						}
					}
	
				};
				if (Util.checkInternetConnection(context)) {
					task.launchNewHttpTask();
				}
			}

		} catch (Exception e) {
		}
	}

	private void showOverlayAd(String result) {

		try {
			if (result != null && parseJson(new JSONObject(result))) {
				overlayAd = new OverlayAdDialog(context, C.getSmartR());
			} else if (!isRepeated) {
				isRepeated = true;
				SetPreferences.randomBannerSize();
				runOverlayAd(context);
			}
		} catch (Exception e) {
		}
	}
	
	
	protected synchronized boolean parseJson(JSONObject response) throws JSONException, IOException, Exception {

		boolean ret = false;
		
		if (!response.isNull(SEATBID)) {
		
			JSONArray seatBids = response.getJSONArray(SEATBID);
			if (seatBids != null && seatBids.length() != 0) {
				
				JSONObject arraySeatBid = (JSONObject) seatBids.get(0);
				if (arraySeatBid != null) {
	
					if (!arraySeatBid.isNull(BID)) {
	
						JSONArray bids = arraySeatBid.getJSONArray(BID);
						if (bids != null && bids.length() != 0) {
	
							JSONObject arrayBid = bids.getJSONObject(0);
							if (arrayBid != null) {
								if (!arrayBid.isNull(ADM)) {
									OverlayAdDialog.adm = URLDecoder.decode(arrayBid.getString(ADM), UTF8);
									if (OverlayAdDialog.adm != null && !"".equals(OverlayAdDialog.adm)) {
										if (!arrayBid.isNull(NURL)) {
											OverlayAdDialog.nurl = URLDecoder.decode(arrayBid.getString(NURL), UTF8);
										}
										if (!arrayBid.isNull(EXT)) {
											JSONObject ext = arrayBid.getJSONObject(EXT);
											if (!ext.isNull(ADMFORMAT)) {
												OverlayAdDialog.admformat = ext.getString(ADMFORMAT);
											}
										}
										ret = true;										
									}
								}
							}
						}
					}
				}
			}		
		}
		return ret;
	}
	
	public void freeMemory(){
		if (overlayAd != null) {
			overlayAd.freeMemory();
		}
	}
}
