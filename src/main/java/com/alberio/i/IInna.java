package com.alberio.i;

import android.content.Context;

public interface IInna {

	void onStart(Context context);
	
	
}
