/*
 * Shows a version message in the dialog_version layout: the six-argument constructor stores a
 * listener, an enforce flag, a title and a message, and onCreate puts the title and message into
 * their text views and routes both buttons to one handler that passes the pressed view to the
 * listener. With the enforce flag set, the cancel button is removed from the layout, so confirm is
 * the only choice.
 */
package ph.norsatra.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ph.norsatra.R;

public class MyDialog extends Dialog implements
		android.view.View.OnClickListener {
	Context context;
	private LeaveMyDialogListener listener;

	private Button bt_confirm;
	private Button bt_cancel;
	private TextView tv_versionmsg;
	private boolean myIsEnforceUpdate;
	private String mytitle;
	private String mycontent;

	public interface LeaveMyDialogListener {
		public void onClick(View v);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyDialog(Context context, int theme, LeaveMyDialogListener listener,boolean myIsEnforceUpdate,String mytitle,String mycontent) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.myIsEnforceUpdate = myIsEnforceUpdate;
		this.mytitle = mytitle;
		this.mycontent = mycontent;
	}

	@Override
	public void onClick(View v) {
		// Both buttons land here, so the listener receives the pressed view and must tell confirm
		// from cancel itself.
		listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_version);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(this);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(this);
		tv_versionmsg = (TextView)findViewById(R.id.tv_versionmsg);
		tv_versionmsg.setText(mycontent);
		if (myIsEnforceUpdate) {
			bt_cancel.setVisibility(View.GONE);
		}
		TextView tv_version_title = (TextView)findViewById(R.id.tv_version_title);
		tv_version_title.setText(mytitle);
	}
}
