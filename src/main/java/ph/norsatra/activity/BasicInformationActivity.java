/*
 * Shows the user's basic profile (first and last name, email, telephone, sex) and lets the user
 * replace the avatar photo. onCreate finds the views, wires the listeners, then starts
 * BasicInfoLoadTask on the thread pool. A new photo comes from the gallery (request 0) or the
 * camera (request 1, written to temp.jpg in storageDir) and then goes through PreviewActivity
 * (request 2). Its result is saved to userIcon.jpg, shrunk to at most 150x150 into
 * compress_userIcon.jpg, stored in iconFile, and AvatarLoadTask is started. A crop result (request
 * 6709) takes a similar route through handleCropResult. buildProfileJson turns the form into the
 * JSON sent for a profile update.
 */
package ph.norsatra.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.crop.CropIntents;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.CompressConfig;
import ph.norsatra.utils.ImageCompressor;
import ph.norsatra.utils.ImageUtils;
import ph.norsatra.utils.LoadingDialog;
import ph.norsatra.views.InputDialog;
import ph.norsatra.views.TextEditDialog;

public class BasicInformationActivity extends Activity
	implements OnClickListener
{
	
	/* views */
	private Button backButton;
	/**
	 * Tapping this row opens the photo chooser through PhotoChooserClickListener.
	 */
	private RelativeLayout photoLayout;
	Button actionButton, secondaryButton;
	ImageView progressView;
	
	/**
	 * sexInput holds display text; buildProfileJson sends gender "1" only when the trimmed text
	 * equals "Male".
	 */
	EditText firstNameInput, lastNameInput, emailInput, telephoneInput, sexInput;
	/*photo*/
	ImageView myPhotoView;
	Button photoButton;
	/**
	 * onClick dismisses this dialog on every path except a pending permission request, so it must
	 * be assigned before any of its buttons can be clicked.
	 */
	Dialog photoDialog;
	TextEditDialog pickerView;
	InputDialog photoPopup;
	
	private InputMethodManager inputMethodManager;
	/* device's photo storage */
	private File storageDir;
	/* user avatar image's file */
	File iconFile;
	/**
	 * Stays null until showLoading first runs; each later call replaces it.
	 */
	Dialog loadingDialog=null;
	/**
	 * Used only by handleCropResult to recompress the cropped image.
	 */
	ImageUtils compressor;

	/**
	 * AppConfig.init() runs before AppConfig.CAMERA_DIR is read. storageDir is fixed when the
	 * activity is constructed, and temp.jpg, userIcon.jpg, compress_userIcon.jpg and the crop
	 * files are all created in it.
	 */
	public BasicInformationActivity() {
		AppConfig.init();
		storageDir = new File(AppConfig.CAMERA_DIR);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_information);
		
		inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);		
		compressor = new ImageUtils();
		/* 查找控件 */
		bindViews();
		/* 注册监听器 */
		bindListeners();
		/* 异步加载基础信息 */
		new BasicInfoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}

	/**
	 * 查找控件
	 */
	private void bindViews() {
		photoLayout=(RelativeLayout) findViewById(R.id.rl_myphoto);
		backButton = (Button) findViewById(R.id.btn_back);
		emailInput = (EditText) findViewById(R.id.tv_email);
		firstNameInput = (EditText) findViewById(R.id.tv_first_name);
		lastNameInput = (EditText) findViewById(R.id.tv_last_name);
		telephoneInput = (EditText) findViewById(R.id.tv_telephone);
		sexInput = (EditText) findViewById(R.id.tv_sex);
		progressView = (ImageView) findViewById(R.id.progressBar);
		myPhotoView=(ImageView) findViewById(R.id.iv_my);
		// The spinner starts animating here, before the load task is even started in onCreate.
		CommonUtils.setAnimationPlaying(progressView, true);
	}

	/**
	 * Handles the result of the crop screen: compresses the cropped image and starts the avatar task
	 * @param resultCode result code of the crop screen
	 * @param data result intent of the crop screen
	 */
	private void handleCropResult(int resultCode, Intent data) {
		// 是否成功截取了图片
		if(resultCode == RESULT_OK && data != null){
            // The file name ends in the current milliseconds, so each crop gets a new file instead
            // of overwriting the previous one.
            Uri myUri = CropIntents.getOutputUri(data);	
            String fileBUrl="Crop_UserIcon"+String.valueOf(System.currentTimeMillis())+".jpg";
            File cropFile=new File(storageDir, fileBUrl);	           
            try {
					// Recompresses at quality 100. If this throws, only the stack trace is
					// printed, and iconFile is still set to cropFile and the avatar task still
					// starts.
					compressor.compressFile(myUri.getPath(), cropFile.getPath(), 100, false);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
            iconFile = new File(cropFile.getPath());
            new AvatarLoadTask(BasicInformationActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }		
	}
	
	/*select picture in album and capture picture from camera*/
	public void previewImage(Uri uri) {
		// Request code 2 routes the preview's answer back to case 2 of onActivityResult.
		Intent intent = new Intent(BasicInformationActivity.this, PreviewActivity.class);
		intent.setDataAndType(uri, "image/*");
		startActivityForResult(intent, 2);// 打开预览
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap;
		FileOutputStream fos;
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 0 gallery pick, 1 camera capture, 2 preview, 6709 crop. Any other code is
		// ignored.
		switch (requestCode){
			/* 从相册选择 */
			case 0:
				// Only the data is checked here, not resultCode, so a cancelled pick that returns
				// no intent does nothing.
				if (data != null) {
					previewImage(data.getData());
				}
				break;
			/* 通过拍照获得 */
			case 1:
				if (resultCode == RESULT_OK) {
					// The camera returns no data. The photo is read back from temp.jpg, the same
					// file onClick passed as EXTRA_OUTPUT.
					previewImage(Uri.fromFile(new File(storageDir, "temp.jpg")));
				}
				break;
			case 2:
				if (data != null) {
					// The preview is expected to return the image as a byte array extra named
					// "bitmap". decodeByteArray gives null when the bytes cannot be decoded, and
					// then userIcon.jpg is not rewritten.
					byte[] byteArray = data.getByteArrayExtra("bitmap");
					bitmap = BitmapFactory.decodeByteArray(byteArray, 0 , byteArray.length);
					
					if (bitmap != null) {
						iconFile = new File(storageDir, "userIcon.jpg");
						try {
							fos = new FileOutputStream(iconFile);
							// PNG is lossless, so Android ignores the quality value of 90, even
							// though the file name ends in .jpg.
							bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
							try {
								fos.flush();
								fos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					/* set compress photo config */
					ImageCompressor bm = new ImageCompressor();
					CompressConfig compressConfig = new CompressConfig();
					compressConfig.uri = Uri.fromFile(iconFile);
					compressConfig.maxWidth = 150;
					compressConfig.maxHeight = 150;
					bitmap = bm.compressImage(BasicInformationActivity.this, compressConfig);					
					iconFile = new File(storageDir, "compress_userIcon.jpg");
					try {
						fos = new FileOutputStream(iconFile);
						bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);	
						try {
							fos.flush();
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}							
					} catch (Exception e) {
						e.printStackTrace();
					}											
					new AvatarLoadTask(BasicInformationActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				break;
			case 6709:				
				handleCropResult(resultCode, data);				
				break;
			default:
				break;
		}
	}
	
	/** 
	 * 照片对话框按钮的点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {				
		
		// Handles the photo dialog's buttons: cancel, take photo and choose from album.
		switch (v.getId()) {
			case R.id.btn_cancel:
				photoDialog.dismiss();
				break;
			case R.id.takePhoto:
				// Checks permissions one at a time: camera, then write storage, then read storage.
				// The first missing one is requested with code 222, and the method returns without
				// opening the camera or closing the dialog, so the user must tap again after
				// granting.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CAMERA}, 222);
					return;
				} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
					return;
				}else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
					return;
				}		
				android.content.Intent intent0 =new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			    if (Build.VERSION.SDK_INT<24) {
			    	intent0.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(storageDir, "temp.jpg")));
					startActivityForResult(intent0, 1);
			    } else {
			    	Uri imageUri = FileProvider.getUriForFile(BasicInformationActivity.this, "ph.norsatra.fileprovider", new File(storageDir, "temp.jpg"));
			    	intent0.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			    	intent0.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent0, 1);
			    }
				break;
			case R.id.choosePhoto:
				// The gallery pick result comes back as request 0.
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
				photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(photoPickerIntent, 0);
		}
		// Reached after every case that does not return, so cancel dismisses the dialog twice.
		photoDialog.dismiss();
	}
	
	/**
	 * 注册监听器
	 */
	private void bindListeners() {
		// Each listener gets this activity so it can reach the package-visible fields and methods.
		photoLayout.setOnClickListener(new PhotoChooserClickListener(this));
		backButton.setOnClickListener(new BackToMainClickListener(this));
		sexInput.setOnClickListener(new BasicInfoEditClickListener(this));
		firstNameInput.setOnClickListener(new BasicInfoFirstNameClickListener(this));
		lastNameInput.setOnClickListener(new BasicInfoLastNameClickListener(this));
		telephoneInput.setOnClickListener(new BasicInfoPhoneClickListener(this));
		
	}
	
	/**
	 * 创建用户修改信息json数据 - 基础信息
	 * @return json数据
	 */
	final String buildProfileJson() {
		// Returns "" if a JSONException occurs. Names are sent untrimmed and the telephone
		// trimmed. For example, sex " Male " gives gender "1", while "male" or "Female" gives "0".
		// The user id comes from ph.norsatra.manager.AppConfig, not the utils AppConfig imported
		// above.
		String jsonStr = "";
		
		try {
			JSONObject jb = new JSONObject();
			jb.put("appUserId", ph.norsatra.manager.AppConfig.getUserId());
			jb.put("firstName", firstNameInput.getText().toString());
			jb.put("lastName", lastNameInput.getText().toString());
			
			if(sexInput.getText().toString().trim().equals("Male"))
			{
				jb.put("gender", "1");
			}
			else 
			{
				jb.put("gender", "0");
			}			
			jb.put("telePhone", telephoneInput.getText().toString().trim());
			jsonStr = jb.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return jsonStr;
	}
	
	final void showLoading() {
		// Dismisses any previous dialog first, so repeated calls never stack two loading dialogs.
		if(loadingDialog!=null) {
			loadingDialog.dismiss();
			loadingDialog=null;
		}
		loadingDialog=LoadingDialog.createLoadingDialog(BasicInformationActivity.this, "Loading...");
		loadingDialog.show();
	}

}
