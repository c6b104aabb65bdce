/*
 * Base activity that, on every start, makes itself the context of the shared KPManager instance.
 */
package com.miromex;

import me.lorlato.android.app.BaseActivity;
import me.lorlato.api.KPManager;

public class MegaActivity extends BaseActivity {
	@Override
	protected void onStart() {
		super.onStart();
 		KPManager.getInstance().setContext(this);
	} 
}
