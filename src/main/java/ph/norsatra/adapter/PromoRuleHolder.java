/*
 * Caches the amount, description, date and checkbox views of one promotion row.
 */
package ph.norsatra.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class PromoRuleHolder {
	TextView amount;
	TextView explain;
	TextView date;
	CheckBox checkBox;
}
