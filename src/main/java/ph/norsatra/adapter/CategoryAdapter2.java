/*
 * Drives a two-level category menu in an ExpandableListView, where each top-level Category is a
 * group row showing its name and an expand arrow. Each child is not a plain row but a freshly
 * built nested ExpandableListView of fixed height holding a single Category, backed by
 * CategoryExpandableAdapter2. The nested list gets collapse, expand, group-click and child-click
 * listeners, which receive this adapter, the child's positions, the child Category or the nested
 * list itself. The getListchild() list of every group must be non-null, since child counts and
 * lookups call it directly.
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

public class CategoryAdapter2 extends BaseExpandableListAdapter {



    Context context;
    private List<Category> categories;
    /** the view inflate tool */
    private LayoutInflater inflater;

    OnMenuCountListener childAdapterListener;

    public CategoryAdapter2(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The group indicator is removed because getGroupView draws its own arrow in arrowView.
     */
    public ExpandableListView createListView() {
        ExpandableListView view = new ExpandableListView(context);
        view.setGroupIndicator(null);
        return view;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getListchild().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // There is no view recycling here: convertView is ignored, and a new nested list with new
        // listeners is built on every call.
        final ExpandableListView listView = createListView();
        // The height comes from the parent_expandable_list_height dimension, so the nested list
        // does not size itself to its content. AbsListView.LayoutParams is used because the parent
        // is a list.
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height)));


        // The nested adapter gets a one-element list, so the nested list shows exactly this child
        // as its only group.
        List<Category> children = new ArrayList<>() ;
        Category category = (Category) (Category)categories.get(groupPosition).getListchild().get(childPosition);
        children.add(category);

        listView.setAdapter(new CategoryExpandableAdapter2(context, children));
        listView.setOnGroupCollapseListener(new GroupCollapseListener(this,listView));
        listView.setOnChildClickListener(new ChildClickListener(this,groupPosition,childPosition));
        listView.setOnGroupExpandListener(new GroupExpandListener(this,category,listView));

        listView.setOnGroupClickListener(new GroupClickListener(this));
        return listView;

    }

    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getListchild().size();
    }

    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    public int getGroupCount() {
        return categories.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ExpandableViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.leftmenu_item, null);

            holder = new ExpandableViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.arrowView= (ImageView)  convertView.findViewById(R.id.iv_state);

            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }

        holder.nameView.setText(categories.get(groupPosition).getCategoryName());
        // The padding is in raw pixels and is reapplied on each bind.
        holder.nameView.setPadding(20, 10, 5, 10);
        // icon11 marks an expanded group and icon10 a collapsed one. Both cases are set each time
        // because a recycled row may hold the other.
        if(isExpanded){
            holder.arrowView.setImageResource(R.drawable.icon11);
        }else{
            holder.arrowView.setImageResource(R.drawable.icon10);
        }
        return convertView;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    public boolean hasStableIds() {
        return false;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
