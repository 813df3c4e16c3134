/*
 * Handles the choice made in the avatar source dialog. Option 0 opens a picker for any image
 * content and option 1 opens the camera; each is started for a result with a request code equal to
 * the option index.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
	final UpdataUserInfoActivity activity;

	AvatarSourceDialogListener(UpdataUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 0);
			break;
		case 1:
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture target is stored in the static cameraUri before launch, because with
			// EXTRA_OUTPUT the camera writes the photo to that file instead of returning it in the
			// result.
			UpdataUserInfoActivity.cameraUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "temp_image.jpg"));
			camera.putExtra(MediaStore.EXTRA_OUTPUT,
					UpdataUserInfoActivity.cameraUri);
			activity.startActivityForResult(camera, 1);
			break;
		}
	}

}
