/*
 * Lists payment methods as rows that show only an icon. The method with id "1" shows a local cash
 * drawable, and which drawable it uses depends on AppContext's paused flag. Every other method
 * loads its gateway icon from the Payment through Utils.loadimg.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Payment;
import ph.norsatra.utils.Utils;

public class PaymentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Payment> payments;
	private Context context;
	
	public PaymentAdapter(Context context, List<Payment> payments) {
		this.payments = payments;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Object getItem(int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentViewHolder holder = null;
		// The holder is created and tagged only when the row is first inflated; recycled rows get
		// it back from the tag.
		if (convertView == null) {
			holder = new PaymentViewHolder();
			convertView = inflater.inflate(R.layout.item_payment, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}
		// equals is called on the id, so a payment with a null method id throws here.
		if (payments.get(position).getPaymentMethodId().equals("1")) {
			// cash_available is shown while the app reports paused, and cash otherwise.
			if (AppContext.getInstance().isPaused()) {
				holder.icon.setImageResource(R.drawable.cash_available);
			} else {
				holder.icon.setImageResource(R.drawable.cash);
			}
		} else {
			Utils.loadimg(payments.get(position).getGatewayIcon(), holder.icon);
		}
		return convertView;
	}

}
