/*
 * Feeds an ExpandableListView with a two-level category tree. Each top-level Category is a group,
 * and the entries of its getListchild() are that group's children. Group rows are recycled through
 * a CategoryGroupHolder and show an icon that follows the expanded state. Child rows are built
 * anew on every call and show a name plus an optional image. Counts and lookups all read the
 * shared categories list directly, so changes to that list need to be followed by notifying the
 * adapter.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.Utils;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private List<Category> categories;

    private Context context;

    /**
     * These fields hold the views of the most recently built child row only; every getChildView
     * call overwrites them, so they are not tied to any particular row.
     */
    private TextView childTitle;
    private ImageView childImage;
    private LayoutInflater inflater;

    public CategoryExpandableAdapter(Context context, List<Category> categories) {

        this.context = context;

        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the raw entry from getListchild(); getChildView casts such entries to Category.
        return categories.get(groupPosition).getListchild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids are unique only within their group and are plain positions, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        View view = null;
        // Takes an inflater from the context on each call instead of using the inflater field;
        // both come from the same context.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // child rows are always inflated anew, convertView is not reused
        view = layoutInflater.inflate(R.layout.categories_sub_childitem, null);

        childTitle = (TextView) view.findViewById(R.id.tv_categories_subchild);
        childImage = (ImageView) view.findViewById(R.id.iv_img);
        // The image view is hidden when the child's image URL equals a fixed placeholder address
        // or is empty. Otherwise the URL is resized through Utils.setImagerSize and loaded.
        // Because each child row is new, a hidden image never carries over to another child. A
        // null URL throws here, because equals is called on it.
        if (((Category) categories.get(groupPosition).getListchild().get(childPosition)).getImageUrl().equals("https://img.store.example//")
                || ((Category) categories.get(groupPosition).getListchild().get(childPosition)).getImageUrl().equals("")) {
            childImage.setVisibility(View.GONE);
        } else {
            Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay,DelayConstants.shortDelay,((Category) categories.get(groupPosition).getListchild().get(childPosition)).getImageUrl()), childImage);
        }

        childTitle.setText(((Category) categories.get(groupPosition).getListchild().get(childPosition)).getCategoryName());

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Throws if getListchild() returns null for a group; an empty list gives a group with no
        // children.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        CategoryGroupHolder groupHolder = null;


        // The group layout is inflated and its views looked up only for a new row; recycled group
        // rows reuse the holder from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.categories_subitem, null);

            groupHolder = new CategoryGroupHolder();

            groupHolder.title = (TextView) convertView.findViewById(R.id.tv_categories_sub);


            groupHolder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);

            convertView.setTag(groupHolder);
        } else groupHolder = (CategoryGroupHolder) convertView.getTag();

        groupHolder.title.setText(categories.get(groupPosition).getCategoryName());

        // Padding is given in pixels and is reapplied on every bind, overriding the layout's own
        // padding.
        groupHolder.title.setPadding(20, 10, 5, 10);
        // The icon is set in both states on every bind, so a recycled group row never shows the
        // icon of the group it displayed before.
        if (isExpanded) {
            groupHolder.stateIcon.setImageResource(R.drawable.put_away);
        } else {
            groupHolder.stateIcon.setImageResource(R.drawable.unfolded);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        // False because the ids are positions, which shift whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Every child reports itself as selectable, so child click listeners on the list receive
        // clicks.
        return true;
    }
}
