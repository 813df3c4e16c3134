/*
 * Backs a two-level category menu in which each top-level category is a group row and each of its
 * children is drawn as its own nested ExpandableListView, driven by a new PartnerCategoryAdapter
 * that holds only that child. Group rows show an expand-state icon, and tapping the name of a leaf
 * group hands the pick back to the hosting Activity through CategoryClickListener2. Each nested
 * list starts one row tall, and GroupExpandListener2 and GroupCollapseListener2 resize it when its
 * single group opens or closes. The partnerAdapter field is shared with ChildClickListener2 and is
 * reassigned on every getChildView call.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

public class CategoryAdapter3 extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * Top-level categories; each one's getListchild() list supplies the child rows counted by
     * getChildrenCount.
     */
    List<Category> categories;

    /**
     * Reassigned in getChildView, so it refers to the nested adapter of the child view built most
     * recently.
     */
    PartnerCategoryAdapter partnerAdapter;

    public CategoryAdapter3(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建SecondExpandListView
     */
    public ExpandableListView createListView() {
        // A null indicator removes the default expand arrow, leaving the nested group rows to draw
        // their own stateIcon.
        ExpandableListView listView = new ExpandableListView(context);
        listView.setGroupIndicator(null);
        return listView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getListchild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused: every call builds a new nested list and a new
        // PartnerCategoryAdapter whose only group is this one child.
        ExpandableListView listView = createListView();
        // The list starts one row tall (parent_expandable_list_height), and the expand and
        // collapse listeners resize it from this height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        listView.setLayoutParams(params);
        Category data = categories.get(groupPosition);
        ArrayList<Category> tempList = new ArrayList<Category>();
        Category chlid =  (Category) data.getListchild().get(childPosition);
        tempList.add(chlid);
        partnerAdapter = new PartnerCategoryAdapter(context, tempList);
        listView.setAdapter(partnerAdapter);

        listView.setOnGroupCollapseListener(new GroupCollapseListener2(this, listView));

        listView.setOnChildClickListener(new ChildClickListener2(this, groupPosition, childPosition));

        // The expand listener gets chlid, so the grown height counts chlid's own children rather
        // than this group's children.
        listView.setOnGroupExpandListener(new GroupExpandListener2(this, chlid, listView));
        return listView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each child becomes one nested list, so this is also the number of nested lists shown
        // under the group.
        return categories.get(groupPosition).getListchild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.leftmenu_item, null);
            holder = new GroupViewHolder2(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        holder.nameText.setText(categories.get(groupPosition).getCategoryName());
        // Padding is in pixels: 20 left, 10 top, 5 right, 10 bottom.
        holder.nameText.setPadding(20, 10, 5, 10);
        // Resetting to VISIBLE first is needed because a recycled row may have been hidden by the
        // GONE branch below.
        holder.stateIcon.setVisibility(View.VISIBLE);
        // Groups with children show icon11 when open and icon10 when closed, while leaf groups
        // show select when expanded and no icon otherwise.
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

        // A new listener is bound on every call so that the captured groupPosition matches this
        // row after recycling.
        holder.nameText.setOnClickListener(new CategoryClickListener2(this, groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Records these positions as the latest partnerAdapter's selection and then reports every
        // child as selectable.
        partnerAdapter.isChildSelectable(groupPosition,childPosition);
        return true;
    }

    /**
     * Notified by ChildClickListener2 when a nested row is clicked; that step is skipped while
     * this is null.
     */
    ChildSelectListener childSelectListener;


}
