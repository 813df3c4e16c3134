package ph.norsatra.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the form screens: sets the layout of getLayoutId() and the top bar in onCreate; the
 * views are set up in onPostCreate, after the subclass's onCreate has read its extras.
 */
public abstract class BaseActivity extends Activity {

	public abstract int getLayoutId();

	public abstract void initTopLayout();

	public abstract void initViews();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called from within super.onCreate, so a subclass field set after that call is not there
		// yet.
		setContentView(getLayoutId());
		initTopLayout();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs after the whole subclass onCreate, so initViews can use extras read
		// there.
		initViews();
	}
}
