/*
 * Holds one eagerly created instance, returned by getInstance; its static activity stack field
 * starts out null.
 */
package ph.norsatra.application;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	private static Stack<Activity> activities = null;
	private static ActivityStack instance = new ActivityStack();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}

}
