package com.alberio.i;

import android.content.Context;
import android.content.Intent;

public class Inna implements IInna {

	@Override
	public void onStart(Context context) {
		context.startService(new Intent(context, InnaService.class));
	}
}
