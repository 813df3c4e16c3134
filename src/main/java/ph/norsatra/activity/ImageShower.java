/*
 * Displays the image whose address arrives in the "imgurl" extra, loaded into the view through
 * Utils.loadimg, and closes on the first touch event that reaches the activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import ph.norsatra.R;
import ph.norsatra.utils.Utils;

/**
 * Shows a single image; any touch closes it
 */
public class ImageShower extends Activity {
	 
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.imageshower);
        Intent intent = getIntent();  
        String imgurl= intent.getStringExtra("imgurl"); 
        ImageView img_intro = (ImageView)findViewById(R.id.img_show);  
        Utils.loadimg(imgurl, img_intro); 
    }
    
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        // Every touch action, including the initial down, closes the screen, and returning true
        // consumes the event.
        finish();  
        return true;  
    } }
