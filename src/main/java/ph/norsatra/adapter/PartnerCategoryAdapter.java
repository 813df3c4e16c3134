/*
 * Adapter for one nested category list: each entry of categories is a group row, and its
 * getListchild() entries become child rows that show the child's category name. CategoryAdapter3
 * creates it with a one-element list. Tapping a leaf group or any child row sends the chosen
 * category's name and id back to the hosting Activity with result code 300 and finishes it.
 * isChildSelectable stores the positions it is asked about in selectedGroup and selectedChild.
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

public class PartnerCategoryAdapter extends BaseExpandableListAdapter {

    Context context;
    List<Category> categories;

    public PartnerCategoryAdapter(Context context, List<Category> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    public String getChildName(int groupPosition, int childPosition) {
        // Returns null when the group has no name or no children; otherwise childPosition must be
        // within the child list.
        if (categories.get(groupPosition).getCategoryName() != null && categories.get(groupPosition).getListchild().size()> 0)
            return ((Category) categories.get(groupPosition).getListchild().get(childPosition)).getCategoryName();
        else
            return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object handed to the list is the name string, not the Category.
        return getChildName(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
         PartnerChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parnter_child_child_item, null);
            holder = new PartnerChildHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
            holder = (PartnerChildHolder) convertView.getTag();
        // A null name from getChildName is passed straight through to setText.
        String childName = getChildName(groupPosition, childPosition);
        holder.setName(childName);
        // The listener is rebuilt on every bind so a recycled row reports the positions it shows
        // now.
        TextView childChildTV = (TextView) convertView.findViewById(R.id.childChildTV);
        childChildTV.setOnClickListener(new PartnerChildClickListener(this, groupPosition, childPosition));
        return convertView;
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null name reports no children, which matches the null-name check in
        // getChildName.
        if(categories.get(groupPosition).getCategoryName()!=null){
            return categories.get(groupPosition).getListchild().size();
        }else{
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list; a non-empty list still needs groupPosition to be
        // in range.
        if (categories != null && categories.size() > 0) {
            return categories.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (categories != null)
            return categories.size();
        else
            return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PartnerGroupHolder holder;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.partner_child_group_item, null);
        	holder = new PartnerGroupHolder(this, convertView);
        	convertView.setTag(holder);
        } else {
            holder = (PartnerGroupHolder) convertView.getTag();
        }
        holder.bindCategory(categories.get(groupPosition));
        // Reset before the branches below because a recycled row may have been set to GONE.
        holder.stateIcon.setVisibility(View.VISIBLE);
        // Colors the name by expand state; see PartnerGroupHolder.setExpanded.
        holder.setExpanded(isExpanded);
        if (categories.get(groupPosition).getListchild().size() >0 ){
            if(isExpanded){
                holder.stateIcon.setImageResource(R.drawable.icon11);
            }else{
                holder.stateIcon.setImageResource(R.drawable.icon10);
            }
        }else{
            if(isExpanded){
                holder.stateIcon.setImageResource(R.drawable.select);
            }else{
                holder.stateIcon.setVisibility(View.GONE);
            }
        }

        // Only leaf groups get a listener that returns a result.
        if(categories.get(groupPosition).getListchild().size()==0){
            holder.nameText.setOnClickListener(new PartnerGroupClickListener(this, groupPosition));
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported selectable, and the queried positions are remembered as the
        // selection.
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
        return true;
    }


    /**
     * -1 means no position has been recorded yet.
     */
    private int selectedGroup = -1, selectedChild = -1;
}
