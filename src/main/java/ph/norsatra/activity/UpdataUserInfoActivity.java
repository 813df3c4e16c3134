/*
 * Lets the user pick or take an avatar photo, crop it to a square and show it. showPhotoDialog
 * offers a library or camera source. Results come back to onActivityResult by request code: 0 is a
 * library pick, 1 is a camera shot and 2 is the crop. The first two both go to cropImage, which
 * starts the system crop and stores its URI in cameraUri. The crop result's bitmap is then shown
 * in avatarView.
 */
package ph.norsatra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import ph.norsatra.R;

public class UpdataUserInfoActivity extends AppCompatActivity{
    private ImageView avatarView;
    private Button addImageButton;
    private Bitmap avatarBitmap;

    /**
     * Static, so the URI is held at class level rather than per instance. Request 1 crops this
     * value because a camera result is read from here, not from the returned intent.
     */
    protected static Uri cameraUri;

    private void initViews(){
        avatarView = (ImageView) findViewById(R.id.iv_image);
        addImageButton = (Button) findViewById(R.id.btn_add_image);
    }
    private void initListeners(){
        addImageButton.setOnClickListener(new UserInfoSaveClickListener(this));
    }
    protected void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdataUserInfoActivity.this);
        builder.setTitle("Upload photo");
        // Index 0 is the library and index 1 is the camera; the dialog listener receives the
        // tapped index.
        String[] items = {"Choose from Library", "Take Photo"};
        builder.setNegativeButton("Cancel", null);
        builder.setItems(items, new AvatarSourceDialogListener(this));
        builder.show();

    }
    /**
     * Set the returned bitmap to avatarView
     */
    protected void setCroppedImage(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // Because cropImage asks for return-data, the cropped bitmap arrives in the extras
            // under "data".
            avatarBitmap = extras.getParcelable("data");
            avatarView.setImageBitmap(avatarBitmap);
        }
    }
    protected void cropImage(Uri uri) {
        // A null URI is only logged; the crop intent is still started with it.
        if (uri == null) {
            Log.i("devlog", "The uri is not exist.");
        }
        cameraUri = uri;
        Intent Mintent = new Intent("com.android.camera.action.CROP");
        Mintent.setDataAndType(uri, "image/*");
        Mintent.putExtra("crop", "true");
        // A 1:1 aspect with a 150 by 150 output gives a small square avatar. Request code 2 routes
        // the result to setCroppedImage.
        Mintent.putExtra("aspectX", 1);
        Mintent.putExtra("aspectY", 1);
        Mintent.putExtra("outputX", 150);
        Mintent.putExtra("outputY", 150);
        Mintent.putExtra("return-data", true);
        startActivityForResult(Mintent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads to any action; a cancelled or other result does nothing at any
        // step.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        cropImage(data.getData());
                        break;
                    case 1:
                        cropImage(cameraUri);
                        break;
                    case 2:
                        if (data != null) {
                            setCroppedImage(data);
                        }
                        break;

                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatauserinfo);
        initViews();
        initListeners();
    }


}
