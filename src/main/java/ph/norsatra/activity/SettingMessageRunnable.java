/*
 * Sends activity.msgInit to the activity's handler at once, with no delay, so
 * SettingMessageHandler does the work on the handler's thread.
 */
package ph.norsatra.activity;

import android.os.Message;

class SettingMessageRunnable implements Runnable 
{
	final SettingActivity activity; 
	SettingMessageRunnable(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}

	@Override
	public void run() 
	{
		Message message = new Message();
		message.what = activity.msgInit;
		activity.handler.sendMessage(message); 
	}
	
}
