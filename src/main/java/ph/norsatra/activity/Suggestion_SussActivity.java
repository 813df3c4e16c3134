/*
 * Confirmation screen after feedback is sent. Back opens a new feedback form and closes this
 * screen. The shop button selects tab 0 in the app context, opens MainActivity and closes this
 * screen.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

public class Suggestion_SussActivity extends Activity implements View.OnClickListener {
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_suggestion_succ);
    initViews();
}

private Button backButton;

private void initViews() {
    toBuyButton = (Button) findViewById(R.id.bt_tobuy);
    toBuyButton.setOnClickListener(this);
    backButton = (Button) findViewById(R.id.btn_back);
    backButton.setOnClickListener(this);
}

private Button toBuyButton;

@Override
public void onClick(View v) {
    // Both cases finish this activity after starting the next one, so it is not left in the back
    // stack.
    switch (v.getId()) {
        case R.id.btn_back:
            Intent intent_back = new Intent(Suggestion_SussActivity.this, SuggestionActivity.class);
            startActivity(intent_back);
            finish();
            overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
            break;
        case R.id.bt_tobuy:
            Intent intent_tobuy = new Intent(Suggestion_SussActivity.this, MainActivity.class);
            // The tab is set before MainActivity starts, so that it opens on tab 0.
            AppContext.getInstance().setCurrentTab(0);
            startActivity(intent_tobuy);
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            break;

        default:
            break;
    }
}
}
