/*
 * Shows the image passed as intent data, scaled to fit the display and turned upright using the
 * EXIF orientation of the camera's temp.jpg, in a ClipImageView. Rotate-left, rotate-right, cancel
 * and save are each handled by a listener class that gets this activity. rotateBitmap frees its
 * input, while rotateBitmapCopy leaves it alone.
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

public class CompressPicPreviewActivity extends Activity 			
{			
	ClipImageView cropView;
	private Button cropYesButton,cropNoButton,leftButton,rightButton;	
	/**
	 * Holds the bitmap currently shown; loadImage replaces it with the rotated result.
	 */
	Bitmap previewBitmap = null;
	int rotation=0;
	
	/**
	 * Maps EXIF ROTATE_90, ROTATE_180 and ROTATE_270 to 90, 180 and 270. Normal, mirrored, missing
	 * or unknown values give 0. A read error is printed and also gives 0.
	 */
	private int readRotationDegree(String filePath) {

		int rotationDegree = 0;

		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationDegree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationDegree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationDegree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("旋转角度",""+rotationDegree);
		return rotationDegree;
	}
	
	/**
	 * Returns a new rotated bitmap and recycles origin, so callers must not use origin afterwards.
	 * If memory runs out, origin is returned unchanged. createBitmap can return the same instance,
	 * for example when the degree is 0, which is why origin is recycled only when it differs.
	 */
	public static Bitmap rotateBitmap(Bitmap origin, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap bm = null;
		try{
			bm = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
		}catch(OutOfMemoryError e){
			
		}
		if (bm == null) {
			return origin;
		}
		if (origin != bm) {
			origin.recycle();
		}
		return bm;
	}
	private void loadImage() { 
		try {
			ImageCompressor bm = new ImageCompressor();
			CompressConfig compressConfig = new CompressConfig();
			compressConfig.uri = getIntent().getData();
			// Bounding by the display size keeps the preview no larger than the screen needs.
			compressConfig.maxWidth = getWindowManager().getDefaultDisplay().getWidth();
			compressConfig.maxHeight = getWindowManager().getDefaultDisplay().getHeight();
			previewBitmap = bm.compressImage(CompressPicPreviewActivity.this, compressConfig);
			// The orientation is read from the fixed camera file AppConfig.CAMERA_DIR +
			// "temp.jpg", not from the intent's URI.
			float degree = readRotationDegree(AppConfig.CAMERA_DIR + "temp.jpg");			
			previewBitmap = rotateBitmap(previewBitmap,degree);					
			cropView.setImageBitmap(previewBitmap);
		} catch (Exception e) {
			finish();
		} 
	} 
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);				

		// KitKat and later get a translucent status bar.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}		
		setContentView(R.layout.compress_sp_crop_image);

		cropView = (ClipImageView) findViewById(R.id.src_pic);
		leftButton=(Button) findViewById(R.id.btn_left);
		rightButton=(Button) findViewById(R.id.btn_right);	
		// Runs after cropView is found, because loadImage puts the bitmap into it.
		loadImage();
		leftButton.setOnClickListener(new CompressPicRotateLeftListener(this));
		rightButton.setOnClickListener(new CompressPicRotateRightListener(this));
		
		/*取消修改图片*/
		cropNoButton=(Button) findViewById(R.id.btn_crop_n);
		cropNoButton.setOnClickListener(new CompressPicCloseListener(this));
		/*确定修改图片*/
		cropYesButton=(Button) findViewById(R.id.btn_crop_y);
		cropYesButton.setOnClickListener(new CompressPicSaveListener(this));	


	}

	/**
	 * Unlike rotateBitmap, it does not filter, does not recycle the input and lets
	 * OutOfMemoryError propagate. For example, a 200x100 bitmap rotated by 90 becomes 100x200.
	 */
	final Bitmap rotateBitmapCopy(Bitmap bitmap,float degrees){
		Matrix m = new Matrix();
		m.reset();
		m.setRotate(degrees);
		Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), m, false);
		
		return b;
	}
}
