/*
 * Feedback form with a type picker, optional email, content text with a live character count, and
 * up to five attached pictures. initViews starts loading the feedback types and fills five empty
 * picture slots. Picked images come back through onActivityResult; each is compressed into the
 * camera directory and written into the next free slots, with imageCount tracking how many slots
 * are filled. validateInput checks the form before submission.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.SuggestionPicAdapter;
import ph.norsatra.base.BaseActivity;
import ph.norsatra.entity.Feedbacktype;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ImageUtils;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.views.DropDownPopup;
import ph.norsatra.entity.MyGridView;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

public class SuggestionActivity extends BaseActivity implements TopLayoutListener {

    private TopLayout topLayout;
    private Button submitButton;
    protected int startIndex = 0;
    protected int maxImages = 5;
    private File cacheDir;
    private MyGridView picGrid;
    TextView typeTextView;
    TextView countTextView;
    EditText emailEdit, contentEdit;
    ScrollView scrollView;
    DropDownPopup typePicker;
    List<Feedbacktype> feedbackTypes;

    /**
     * Created again on every picker result.
     */
    ImageUtils imageCompressor;
    ArrayList<String> selectedPaths;
    ArrayList<String> picPaths;
    SuggestionPicAdapter picAdapter;
    /**
     * Stays null until the type listener sets it, so validateInput rejects the form until a type
     * is chosen.
     */
    String suggestionType;
    ImageView progressBar;
    /**
     * The index of the next free slot in picPaths. It only grows here; the delete listener has
     * access to it.
     */
    int imageCount;

    public SuggestionActivity() {
        // init is called before CAMERA_DIR is read, so cacheDir is built from the configured
        // directory.
        AppConfig.init();
        String cameraDirPath = AppConfig.CAMERA_DIR;
        cacheDir = new File(cameraDirPath);
        imageCount = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void onTopLayoutClick(int viewId) {
        switch (viewId) {
            case R.id.bt_left:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void initTopLayout() {
        topLayout = (TopLayout) findViewById(R.id.toplayout_suggestion);
        //set different title in different header view
        topLayout.setTitle("App Suggestion");
        topLayout.setViewOnclickLisneter(this);

    }

    @Override
    public void initViews() {

        new FeedbackTypeLoadTask(this).executeOnExecutor(AsyncTask.TASK_EXECUTOR, new String[0]);

        scrollView = (ScrollView) findViewById(R.id.slv_suggestion);
        typeTextView = (TextView) findViewById(R.id.tv_type_choose);
        typeTextView.setOnClickListener(clickListener);

        picGrid = (MyGridView) findViewById(R.id.gv_add_pic);
        emailEdit = (EditText) findViewById(R.id.et_email);
        // Pre-fills the email only when the stored value is not the empty string.
        if (!ph.norsatra.manager.AppConfig.getEmail().equals("")) {
            emailEdit.setText(ph.norsatra.manager.AppConfig.getEmail());
        }
        contentEdit = (EditText) findViewById(R.id.et_suggestion_content);
        countTextView = (TextView) findViewById(R.id.id_editor_detail_font_count);
        contentEdit.addTextChangedListener(new ContentTextWatcher(countTextView));
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(clickListener);

        progressBar = (ImageView) findViewById(R.id.progressBar);

        // Five empty strings mark the free slots. The adapter shows these and later writes replace
        // them by index, so the list length stays five.
        picPaths = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            picPaths.add(i, "");
        }
        picAdapter = new SuggestionPicAdapter(this, picPaths);
        picAdapter.setOnPicDeleteListener(new SuggestionImageRemoveListener(this));
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new SuggestionImageClickListener(this));

    }

    /**
     * Field initializers run during construction, so these listeners exist before any lifecycle
     * method uses them.
     */
    AdapterView.OnItemClickListener itemClickListener = new FeedbackTypeSelectListener(this);

    private View.OnClickListener clickListener = new SuggestionClickListener(this);

    PopupWindow.OnDismissListener dismissListener = new SuggestionPopupDismissListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 0 is the image picker. Its result list sits under "select_result", and a
            // null intent, for example after cancel, is ignored.
            case 0:
                if (data != null) {
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("select_result");
                    handleCropResult(resultCode, paths, paths.size());
                }

                break;
            default:
                break;
        }
    }

    private void handleCropResult(int resultCode, ArrayList<String> paths, int size) {
        int all = paths.size() + size;
        ArrayList<String> Crops = new ArrayList<String>();
        imageCompressor = new ImageUtils();
        if (resultCode == RESULT_OK && paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // The timestamp plus loop index keeps names unique within one batch and across
                // batches.
                String strFileName2 = "Crop_UserIcon" + String.valueOf(System.currentTimeMillis()) + "_" + i + ".jpg";
                final File file = new File(cacheDir, strFileName2);
                try {
                    // 200 is passed as the quality argument to compressFile.
                    int quality = 200;
                    imageCompressor.compressFile(paths.get(i).toString(), file.getPath(), quality, false);
                    // Crops only gets an entry when compression succeeds, so it may hold fewer
                    // entries than paths.
                    Crops.add(new File(file.getPath()).toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            for (int i = 0; i < Crops.size(); i++) {
                // New images fill slots from imageCount on. With imageCount 2 and three compressed
                // images, slots 2, 3 and 4 are set and imageCount becomes 5, so imageCount plus
                // new images must stay within five.
                picPaths.set(imageCount + i, Crops.get(i).toString());
            }

            picAdapter.notifyDataSetChanged();
            imageCount += Crops.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one long toast. The type and
     * content are required. The email is optional, but when its trimmed text is not empty it must
     * pass isEmail. Returns true only when every check passes.
     */
    final boolean validateInput() {
        if (!StringUtils.isNotEmpty(suggestionType)) {
            ToastUtils.showToastLong("Please choose a Suggestion Type");
        } else if (!StringUtils.isNotEmpty(contentEdit.getText().toString())) {
            ToastUtils.showToastLong("Please input Suggestion Content in 500");
        } else if (StringUtils.isNotEmpty(emailEdit.getText().toString().trim())
                && !StringUtils.isEmail(emailEdit.getText().toString().trim())) {
            ToastUtils.showToastLong("Please input a correct Email");
        } else {
            return true;
        }

        return false;
    }
}
