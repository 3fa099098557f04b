package com.alberio.i;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class InnaService extends Service {
	
	private InnaSDK innaSDK;
	private Handler handler = null;
	private static final int TIMEOUT_INTERVAL=2*60*1000;
	
	public InnaService() {
		
	}

	@Override
	public void onStart(Intent i, int startId) { 
		
		try {
		
			freeMemory();
			handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					stopMe();
				}
			}, TIMEOUT_INTERVAL);
		
			innaSDK = new InnaSDK(getApplicationContext(), false);
		
		} catch (Exception e) {
			stopMe();
		} catch (Error e) {
			stopMe();
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onDestroy() {	
		freeMemory();
		super.onDestroy();
	}

	private void stopMe() {
		try {
			
			freeMemory();
			stopSelf();
			
		} catch (Exception e) {
		} catch (Error e) {
		}
	}
	
	private void freeMemory() {
		try{
			if (handler!=null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
			if (innaSDK != null) {
				innaSDK.freeMemory();
				innaSDK = null;
			}
			
		} catch (Throwable th) {
			
		}
	}

}
