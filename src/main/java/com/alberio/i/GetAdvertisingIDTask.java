package com.alberio.i;

import android.content.Context;
import android.os.AsyncTask;

import com.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

final class GetAdvertisingIDTask extends AsyncTask<Void, Void, Boolean> {
    
    private final Context ctx;
    private final AsyncTaskCompleteListener<Boolean> callback;
    private static boolean inProgress = false;
	public static boolean isInProgress() {
		return inProgress;
	}

    public GetAdvertisingIDTask(Context ctx,
            AsyncTaskCompleteListener<Boolean> cb) {
        this.ctx = ctx;
        this.callback = cb;
    }

    @Override
    protected void onPreExecute() {
    	inProgress = true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        inProgress = false;
        if (callback != null) {
        	callback.onTaskComplete(result);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
    	
    	boolean ret = false;
    		
    	try {
	        int playStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
	        switch(playStatus) {
	        case ConnectionResult.SUCCESS: 
	        	{
	        	    final AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
	        	    final String advId = idInfo.getId();
	        	    final int advOpt = idInfo.isLimitAdTrackingEnabled() ? 1:0;
	        	    Util.setAdvID(advId);
	        	    Util.setAdOpt(advOpt);
	        	    ret = true;
	                break;
	        	} case ConnectionResult.SERVICE_MISSING: 
	        	case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
	        	case ConnectionResult.SERVICE_DISABLED:
	        	case ConnectionResult.SERVICE_INVALID: 
	        	{
	        	    Utils.decode("");
	        	    break;
	        	}
            	default:
	        	{
	        	    break;
	        	}
	        }
        } catch (Throwable th) {
        }
        return ret;
    }
}
