/*
 * Builds an AdvDialog from the homepage ad layout. The setters store button texts, listeners and
 * an image URL on this builder, and create() reads them once to set up the inflated view. A button
 * whose listener was non-null at create() time is wired to PositiveClickListener or
 * NegativeClickListener. Those handlers read the listener back from this builder on each click, so
 * a listener set later is the one that gets called. The ad image is loaded through Utils.loadimg.
 */
package ph.norsatra.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ph.norsatra.R;
import ph.norsatra.utils.Utils;

public class AdDialogBuilder {
    private Context context;

    private String negativeText;

    private String positiveText;

    private String imageUrl;

    DialogInterface.OnClickListener positiveListener;

    DialogInterface.OnClickListener negativeListener;

    DialogInterface.OnClickListener cancelListener;

    private View customView;

    public AdDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog that shows the ad image.
     */
    public AdvDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        final AdvDialog dialog = new AdvDialog(context, R.style.Dialog);
        
        View layout = inflater.inflate(R.layout.dialog_homepage_adv_layout, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null text hides the positive button. A text with a null listener leaves the button
        // visible, but no click handler is set on it here.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(positiveText);
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(AdDialogBuilder.this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        // Same rule as the positive button: no text means GONE, and no listener means a visible
        // button that nothing handles here.
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton))
                    .setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(AdDialogBuilder.this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        
        // With a URL, the image is loaded into iv_adv, and a tap on it goes to
        // AdImageClickListener with this builder and the dialog. Without a URL, the content
        // LinearLayout is set to GONE.
        if(imageUrl!=null){
            Utils.loadimg(imageUrl,  (ImageView)layout.findViewById(R.id.iv_adv));
            layout.findViewById(R.id.iv_adv).setOnClickListener(new AdImageClickListener(AdDialogBuilder.this, dialog));
        }else if(imageUrl==null){
            
            ((LinearLayout)layout.findViewById(R.id.content)).setVisibility(View.GONE);
            
        }else if(customView!=null){
            ((LinearLayout)layout.findViewById(R.id.content)).setPadding(0, 0, 0, 0);
            Log.i("momo", "不为空");
        }
        
        // Only touches outside the window are affected by this call. The back key is left as the
        // dialog theme handles it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }

    public AdDialogBuilder setCancelListener(DialogInterface.OnClickListener listener){
        this.cancelListener = listener;
        return this;
    }
    
    
    /**
     * Returns this so calls can be chained before create().
     */
    public AdDialogBuilder setImageUrl(String url)
    {
        this.imageUrl=url;
        return this;
    }

    /**
     * Stores both values for create(). Passing null text hides the button, and the listener stored
     * here is read again on every click.
     */
    public AdDialogBuilder setPositiveButton(String positiveButtonText,
                                             DialogInterface.OnClickListener listener) {
        this.positiveText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    public AdDialogBuilder setNegativeButton(String negativeButtonText,
                                           DialogInterface.OnClickListener listener) {
        this.negativeText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }

    
}
