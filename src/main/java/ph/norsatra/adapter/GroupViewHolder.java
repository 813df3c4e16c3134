/*
 * Caches a group row's TextView and binds it. setCategory shows the category name with fixed pixel
 * padding, and setExpanded picks the text colour by expanded state.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

class GroupViewHolder {

        private TextView textView;
        final CategoryExpandableAdapter2 adapter;

        public GroupViewHolder(CategoryExpandableAdapter2 arg1, View view) {
            super();
            this.adapter = arg1;
            textView = (TextView) view.findViewById(R.id.childGroupTV);
        }

        public void setCategory(Category category) {
            textView.setText(category.getCategoryName());
            textView.setPadding(20, 10, 5, 10);

        }

        /**
         * The Boolean is unboxed, so null would throw NullPointerException. getGroupView always
         * passes Boolean.valueOf, which never returns null.
         */
        public void setExpanded(Boolean isExpanded) {
            if (isExpanded) {

                textView.setTextColor(adapter.context.getResources().getColor(R.color.lfetmenu_isexpanded));
            } else {
                textView.setTextColor(adapter.context.getResources().getColor(R.color.leftfragment_text));
            }

        }
    }
