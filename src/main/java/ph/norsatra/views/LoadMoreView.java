/*
 * Footer built in code, with a centred small spinner and a text label. setStatus switches between
 * the loading look and the idle look, and the footer starts idle.
 */
package ph.norsatra.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of the goods grid: a spinner with "Loading..." in status 1, otherwise a "Load more" text
 * to click.
 */
public class LoadMoreView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The 20 px top and bottom padding is in raw pixels, not dp.
        setPadding(0, 20, 0, 20);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        addView(textView);
        setStatus(0);
    }

    public void setStatus(int status) {
        // Only status 1 shows the spinner and "Loading..."; 0 or any other value hides the spinner
        // and shows "Load more".
        if (status == 1) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText("Loading...");
        } else {
            progressBar.setVisibility(View.GONE);
            textView.setText("Load more");
        }
    }
}
