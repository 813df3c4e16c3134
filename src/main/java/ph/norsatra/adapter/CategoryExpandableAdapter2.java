/*
 * Feeds an ExpandableListView from a list of Category objects, with one group per category and one
 * child per entry in that category's child list. Group rows show the category name and change text
 * colour with the expanded state. Child rows show the child's name and, when tapped, open
 * GoodsListActivity for that child. View holders are stored in each row's tag, so recycled rows
 * skip the findViewById lookups. A group with a null name reports no children, and the child
 * getters follow the same rule.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

public class CategoryExpandableAdapter2 extends BaseExpandableListAdapter {

    Context context;
    List<Category> categories;

    public CategoryExpandableAdapter2(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Returns null when the group's name is null or its child list is empty, which matches
     * getChildrenCount. Otherwise childPosition must lie inside the child list, or get throws
     * IndexOutOfBoundsException.
     */
    public String getChildName(int groupPosition, int childPosition) {
        if (this.categories.get(groupPosition).getCategoryName() == null
                || this.categories.get(groupPosition).getListchild().size() <= 0) {
            return null;
        }
        return this.categories.get(groupPosition).getListchild().get(childPosition).getCategoryName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildName(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_child_item, null);
            childViewHolder = new ChildChildViewHolder(this, convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildChildViewHolder) convertView.getTag();
        }
        childViewHolder.setText(getChildName(groupPosition, childPosition));
        TextView tvItem = (TextView) convertView.findViewById(R.id.childChildTV);
        // The listener is replaced on every bind because a recycled row would otherwise still open
        // the child it showed before.
        tvItem.setOnClickListener(new ChildItemClickListener(this, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null name counts as having no children, even when its child list holds
        // entries.
        return this.categories.get(groupPosition).getCategoryName() != null ? this.categories.get(groupPosition)
                .getListchild().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list. For a non-empty list the position must be in
        // range.
        return this.categories != null && this.categories.size() > 0 ? this.categories.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return this.categories != null ? this.categories.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_group_item, null);
            groupViewHolder = new GroupViewHolder(this, convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.setCategory(this.categories.get(groupPosition));
        groupViewHolder.setExpanded(Boolean.valueOf(isExpanded));
        return convertView;
    }

    /**
     * Ids are taken from positions, which shift whenever the list changes, so they are reported as
     * not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg1, int arg2) {
        return true;
    }

}
