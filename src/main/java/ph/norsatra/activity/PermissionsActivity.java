package ph.norsatra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the runtime permissions of extra "permissions". Result 0 when all are granted; when
 * one is refused, a dialog offers to ask again or to quit with result 1.
 */
public class PermissionsActivity extends Activity {
	private String[] permissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present; the array is passed unchanged to the request.
		permissions = getIntent().getStringArrayExtra("permissions");
		requestPermissions();
	}

	void requestPermissions() {
		// Request code 0 is used; the result handler does not check it.
		ActivityCompat.requestPermissions(this, permissions, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
		// An empty grantResults passes this loop and gives result 0.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				// The first refusal shows one dialog and stops checking the rest.
				new AlertDialog.Builder(this)
						.setMessage("This function needs the requested permissions.")
						.setCancelable(false)
						.setNegativeButton("Quit", new PermissionDeniedListener(this))
						.setPositiveButton("Retry", new PermissionRetryListener(this))
						.show();
				return;
			}
		}
		setResult(0);
		finish();
	}
}
