/*
 * Builds its screen in code, a CropImageView above a Done button, and decodes the image from the
 * intent's data uri. Once the view has run its queued work, it places a HighlightView crop square
 * over the image. Done cuts that rectangle out of the full-size bitmap, writes it as JPEG at
 * quality 90 to the output uri and finishes.
 */
package ph.norsatra.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as the intent's data to the square the user adjusts, writes it as JPEG to
 * the MediaStore.EXTRA_OUTPUT uri and returns that uri (read back with CropIntents.getOutputUri).
 */
public class CropActivity extends Activity {
    private CropImageView imageView;
    private HighlightView cropView;
    private Bitmap bitmap;
    /**
     * Set on the first save and never cleared, so repeated Done taps write only once; isBusy
     * reports it.
     */
    private boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new CropImageView(this);
        imageView.context = this;
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the image take all the space the button leaves.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(doneButton);
        setContentView(layout);

        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unreadable stream or an undecodable image leaves bitmap null, and the activity closes
        // with no result set.
        if (bitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Queued on the view so the crop square is set up after onCreate has returned.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Starts with a centred square of four fifths of the shorter side.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5;
                // For a 1000x600 bitmap: size = 600*4/5 = 480, left = (1000-480)/2 = 260, top =
                // (600-480)/2 = 60.
                float left = (bitmap.getWidth() - size) / 2f;
                float top = (bitmap.getHeight() - size) / 2f;
                cropView = new HighlightView(imageView);
                cropView.initialize(imageView.getUnrotatedMatrix(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new RectF(left, top, left + size, top + size), true);
                cropView.setVisible(true);
                imageView.addHighlightView(cropView);
            }
        });
    }

    boolean isBusy() {
        return isSaving;
    }

    private void saveCrop() {
        // Done before the crop square exists, or while a save is running, does nothing.
        if (cropView == null || isSaving) {
            return;
        }
        isSaving = true;
        Rect r = cropView.getScaledCropRect(1f);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            OutputStream out = getContentResolver().openOutputStream(output);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // RESULT_OK is set only after the JPEG is written; on any failure the activity still
            // finishes, with no result set.
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
