/*
 * Sleeps two seconds on the thread that runs it, then sends activity.msgCacheCleared to the
 * activity's handler; an interruption or any other exception skips the message.
 */
package ph.norsatra.activity;

import android.os.Message;

class SettingDelayedMessageRunnable implements Runnable 
{
	final SettingActivity activity; 
	SettingDelayedMessageRunnable(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}

	@Override
	public void run() 
	{
		try {
			Thread.sleep(2000);
			Message message = new Message();
			message.what = activity.msgCacheCleared;
			activity.handler.sendMessage(message); 
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
