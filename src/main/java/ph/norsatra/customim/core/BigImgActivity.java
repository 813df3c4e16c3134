/*
 * Full-screen activity that shows the image named by the imgUrl extra in a ZoomImageView and
 * closes on a tap. Before the view's enter animation starts, it is given a start rectangle built
 * from the locationX, locationY, width and height extras.
 */
package ph.norsatra.customim.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BigImgActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("imgUrl");
		// Missing position or size extras default to 0.
		int x = getIntent().getIntExtra("locationX", 0);
		int y = getIntent().getIntExtra("locationY", 0);
		int width = getIntent().getIntExtra("width", 0);
		int height = getIntent().getIntExtra("height", 0);
		ZoomImageView imageView = new ZoomImageView(this);
		imageView.setStartRect(width, height, x, y);
		imageView.startEnterAnimation();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
        // The image is requested only after the view becomes the content; a missing imgUrl extra
        // gives a null url here.
        ImageLoader.getInstance().displayImage(url, imageView);
		imageView.setOnClickListener(new CloseClickListener(this));
	}

}
