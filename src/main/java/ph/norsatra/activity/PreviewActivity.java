/*
 * Shows a picked or captured image in a ClipImageView for cropping. onCreate sets up a window with
 * no title and a translucent status bar, binds the views and calls loadImage. loadImage decodes
 * the intent's data URI within the screen size, reads the EXIF orientation of the camera temp file
 * and rotates the bitmap to match before showing it. The left, right, cancel and confirm buttons
 * are handled by listener classes that each receive this activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.IOException;

import ph.norsatra.R;
import ph.norsatra.cropview.ClipImageView;
import ph.norsatra.utils.CompressConfig;
import ph.norsatra.utils.ImageCompressor;
import ph.norsatra.utils.AppConfig;

public class PreviewActivity extends Activity {
	ClipImageView clipImageView;
	private Button leftButton;
	private Button rightButton;
	private Button cancelButton;
	private Button confirmButton;
	Bitmap bitmap = null;

	int rotationDegrees = 0;

	/**
	 * Maps the file's EXIF orientation tag to clockwise degrees: 90, 180 or 270 for the matching
	 * rotate values. Anything else gives 0, including a missing tag, a mirrored orientation or an
	 * unreadable file.
	 */
	private int readRotationDegrees(String path) {
		int degrees = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("旋转角度", degrees + "");
		return degrees;
	}

	/**
	 * Rotates with setRotate and no filtering, and leaves the source bitmap untouched, unlike
	 * rotateBitmap.
	 */
	final Bitmap rotateBitmapCopy(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.setRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	}

	/**
	 * Returns a rotated copy and recycles the source. If memory runs out while making the copy,
	 * the source comes back unrotated.
	 */
	public static Bitmap rotateBitmap(Bitmap b, float degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		Bitmap newBitmap = null;
		try {
			newBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
		} catch (OutOfMemoryError e) {

		}
		if (null == newBitmap) {
			newBitmap = b;
		}
		// Recycling is skipped when createBitmap failed or returned the source object itself,
		// because that object is what the caller gets back.
		if (b != newBitmap) {
			b.recycle();
		}

		return newBitmap;
	}

	private void loadImage() {
		try {
			ImageCompressor decoder = new ImageCompressor();

			CompressConfig config = new CompressConfig();
			config.uri = getIntent().getData();
			// The display's width and height are passed as the decode limits.
			config.maxWidth = getWindowManager().getDefaultDisplay().getWidth();
			config.maxHeight = getWindowManager().getDefaultDisplay().getHeight();
			bitmap = decoder.compressImage(this, config);
			// Orientation comes from the fixed camera temp file, not from the decoded URI. It
			// therefore matches the shown image only when both are the same picture.
			float sss = readRotationDegrees(AppConfig.CAMERA_DIR + "temp.jpg");
			bitmap = rotateBitmap(bitmap, sss);

			clipImageView.setImageBitmap(bitmap);

		} catch (Exception e) {
			// Any failure while decoding, reading the orientation or rotating closes the screen
			// instead of leaving the cropper empty.
			finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置Status Bar透明
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.sp_crop_image);

		clipImageView = (ClipImageView) findViewById(R.id.src_pic);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		// loadImage runs after clipImageView is found because it sets the bitmap on it. If it
		// fails it finishes the screen, and the listener setup below still runs.
		loadImage();
		leftButton.setOnClickListener(new QuantityConfirmListener(this));
		rightButton.setOnClickListener(new ItemActionListener(this));
		cancelButton = (Button) findViewById(R.id.btn_crop_n);
		cancelButton.setOnClickListener(new TextFocusListener(this));
		confirmButton = (Button) findViewById(R.id.btn_crop_y);
		confirmButton.setOnClickListener(new ShoppingCartViewHolder(this));
	}

}
