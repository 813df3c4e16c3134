/*
 * Popup window that lists BDO entries and sends item taps straight to the listener given to the
 * constructor. The caller's list is stored before initView runs. initView builds the content view
 * and gives BdoListAdapter this window rather than the list. The type parameter T is not used by
 * any shown member.
 */
package ph.norsatra.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.BDO;

public class BdoPopWindow<T> extends PopupWindow {

    List<BDO> items = new ArrayList<>();

    LayoutInflater inflater;
    
    private ListView listView;

    private BdoListAdapter adapter;
    
    public BdoPopWindow(Context context, List<BDO>items, AdapterView.OnItemClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Stored by reference, not copied, and assigned before initView creates the adapter from
        // this window.
        this.items = items;
        initView(listener);
    }

    private void initView(AdapterView.OnItemClickListener listener) {
        View contetView = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(contetView);
        
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Focusable, so the popup takes touch and key input while shown.
        setFocusable(true);
        
        // ColorDrawable(0) is fully transparent. A non-null background lets a PopupWindow dismiss
        // on outside touches.
        setBackgroundDrawable(new ColorDrawable(0));
        listView = (ListView)contetView.findViewById(R.id.listview);
        adapter = new BdoListAdapter(this);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(listener);

    }

}
