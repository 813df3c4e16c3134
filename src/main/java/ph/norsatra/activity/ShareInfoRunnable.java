/*
 * Connects MainActivity's chat client to the configured server and logs in. The account name is
 * the stored email with "@", space, apostrophe and "&" replaced. Any exception is only printed.
 */
package ph.norsatra.activity;

import ph.norsatra.utils.AppConfig;

/**
 * 聊天服务器连接
 */
class ShareInfoRunnable implements Runnable {

	final  MainActivity activity;

	ShareInfoRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			String email = ph.norsatra.manager.AppConfig.getEmail();
			// The replacements run in sequence, each on the previous result.
			String emailModify = email.replace("@", "+40");
			emailModify= emailModify.replace(" ", "-40");
			emailModify= emailModify.replace("'", "+27");
			emailModify= emailModify.replace("'", "+27");
			emailModify= emailModify.replace("&", "+26");

			activity.chatClient.connect(AppConfig.getInstance().serverAddress, emailModify, "CHAT_PASSWORD_PLACEHOLDER");
			// login follows connect with the same account name and also receives the activity.
			activity.chatClient.login(activity, emailModify, "CHAT_PASSWORD_PLACEHOLDER");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
