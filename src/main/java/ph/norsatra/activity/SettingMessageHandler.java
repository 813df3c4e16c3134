/*
 * Handles SettingActivity's messages by their what value. 0 shows the version name and cache size,
 * 1 clears the cache and shows the new size, and both stop the progress animation; 2 and 3 open
 * SettingWebviewActivity with the about-us or policies URL and a title, sliding in from the right.
 * Other values are ignored. Which case a runnable triggers depends on the activity's msgInit and
 * msgCacheCleared values.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ph.norsatra.R;
import ph.norsatra.manager.CacheUtils;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;

class SettingMessageHandler extends Handler 
{
	final SettingActivity activity; 
	/**
	 * Built without a Looper argument, this Handler delivers messages on the thread that creates
	 * it, which must have a Looper.
	 */
	SettingMessageHandler(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		    case 0: 		
		    	try {
		    		activity.versionText.setText("Ver" + activity.getVersionName());
		    		String cacheSize  = CacheUtils.getCacheSize(activity);
		    		activity.cacheSizeText.setText(cacheSize);
		            CommonUtils.setAnimationPlaying(activity.progressBar, false);
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    	}
		    	break;
		    case 1:
		    	try {
		    		CacheUtils.clearCache(activity);
		    		// The size is read again after clearing so the label shows what is left.
		    		String cacheSize  = CacheUtils.getCacheSize(activity);
		    		activity.cacheSizeText.setText(cacheSize);
		            CommonUtils.setAnimationPlaying(activity.progressBar, false);
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    	}
		    	break;
		    case 2:  	
		    	 Intent aboutUsIntent = new Intent(activity, SettingWebviewActivity.class);
		         aboutUsIntent.putExtra("url", AppConfig.getInstance().aboutUsUrl);
		         aboutUsIntent.putExtra("title", "About-us");
		         activity.startActivity(aboutUsIntent);
		         activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		    	break;
		    case 3:  	
		    	 Intent policiesIntent = new Intent(activity, SettingWebviewActivity.class);
		    	 policiesIntent.putExtra("url", AppConfig.getInstance().policiesUrl);
		    	 policiesIntent.putExtra("title", "Policies");
		         activity.startActivity(policiesIntent);
		         activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		    	break;
		    default:
		}
	}
	
}
