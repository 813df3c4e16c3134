/*
 * Runs on the thread started by ShipmentsClickListener and passes the parameters and picture files
 * to ApiClient.upload at the return info URL, with ShipmentsSubmitCallback handling the reply.
 */
package ph.norsatra.activity;

import com.dalvolor.api.apiImpl.ApiClient;

import java.util.HashMap;
import java.util.List;

import ph.norsatra.utils.AppConfig;

class ShipmentsSubmitRunnable implements Runnable {

	final ShipmentsClickListener parent;
	final HashMap params;
	final List files;

	ShipmentsSubmitRunnable(ShipmentsClickListener p, HashMap params, List files) {
		this.parent = p;
		this.params = params;
		this.files = files;
	}

	@Override
	public void run() {
		ApiClient.upload(parent.activity, AppConfig.getInstance().saveUserReturnInfoUrl, params, files, new ShipmentsSubmitCallback(this, parent.activity));
	}
}
