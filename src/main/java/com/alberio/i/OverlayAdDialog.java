package com.alberio.i;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ad, shown at once over other apps: adm as HTML in a WebView
 */
class OverlayAdDialog extends Dialog {

	static String adm;
	static String nurl;
	static String admformat;
	static boolean test_mode = false;

	private WebView webView;

	@SuppressWarnings("deprecation")
	OverlayAdDialog(Context context, int theme) {

		super(context, theme);
		webView = new WebView(context);
		webView.loadDataWithBaseURL(null, adm, "text/html", "UTF-8", null);
		setContentView(webView);
		getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
		setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				sendWinNotice(nurl);
			}
		});
		show();
	}

	private static void sendWinNotice(final String url) {

		if (url == null)
			return;

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
				}
			}
		}).start();
	}

	void freeMemory() {
		try {
			dismiss();
			webView.destroy();
		} catch (Throwable th) {
		}
	}
}
