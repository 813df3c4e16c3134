/*
 * Backs an expandable shopping-cart list. Each group row is a partner cart, a PartnerCarts stored
 * under "parentName". Each child row is a product, a CartProducts stored under "childName". The
 * two parallel lists keep children.get(i) belonging to groups.get(i). Checked, editing and
 * quantity state live on the entity objects, so every change is shown by rebuilding rows through
 * notifyDataSetChanged. Methods that change selection, quantity or content then call updateTotals,
 * which hands the lists to dataListener and the checked quantity and price to totalListener. Row
 * clicks go to small listener classes that read this adapter's package-private fields and forward
 * to callbacks set through the setters.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ph.norsatra.R;
import ph.norsatra.entity.CartProducts;
import ph.norsatra.entity.PartnerCarts;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class CartExpandableAdapter extends BaseExpandableListAdapter{

    /**
     * Used to inflate row layouts and read strings and colors, and by the click listeners to start
     * activities.
     */
    Context context;
    // Group rows, each holding a PartnerCarts under "parentName"
    List<Map<String, Object>> groups;
    // Child rows per group, each holding a CartProducts under "childName"
    List<List<Map<String, Object>>> children;

    /**
     * Receives the checked quantity and price at the end of every updateTotals call, so it must be
     * set before any method that recomputes totals runs.
     */
    PriceChangeListener totalListener;
    /**
     * Told by ChildCheckClickListener and GroupCheckClickListener, after each check-box click,
     * whether every group is now checked.
     */
    SelectChangeListener allCheckedListener;
    /**
     * Called at the start of every updateTotals call with the current group and child lists,
     * before the totals are summed.
     */
    DataLoadedListener dataListener;
    /**
     * Callback when quantity changes, passes the group position, child position, and new quantity
     */
    RangeSelectListener quantityListener;
    /**
     * Called by CountClickListener with the group and child positions when a product's
     * current-quantity text is clicked.
     */
    QuantityChangeListener countListener;
    /**
     * Called by StarClickListener with the group and child positions of the row whose star button
     * was clicked.
     */
    PositionMoveListener starListener;
    /**
     * Called by DeleteItemClickListener with the row's positions; the delete button itself removes
     * nothing, removeItem does that.
     */
    IndexChangeListener deleteListener;
    EmptyCallback selectionListener;
    /** Callback telling whether any group is left after a removal */
    ToggleListener cartStateListener;
    /**
     * Called by GroupEditClickListener with the group position when the header button of the group
     * named "Failure products" is clicked.
     */
    PositionSelectListener removeAllListener;

    /**
     * Number of units across checked products only, rebuilt from zero by each updateTotals call.
     */
    int totalQuantity = 0;
    /**
     * Sum of unit price times quantity across checked products only, rebuilt from zero by each
     * updateTotals call.
     */
    double totalPrice = 0;

    public CartExpandableAdapter(Context context, List<Map<String, Object>> groups, List<List<Map<String,Object>>> children){
        super();
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    /* Lets the listener classes reach the private setGroupChecked */
    static void checkGroup(CartExpandableAdapter adapter, boolean checked, int groupPosition){
        adapter.setGroupChecked(checked, groupPosition);
    }

    /* Set group checked state and propagate to all children */
    private void setGroupChecked(boolean checked, int groupPosition){
        ((PartnerCarts) groups.get(groupPosition)
                .get("parentName")).setChecked(checked);

        // The group's products all take the group's new state, so the header check box acts as
        // select-all for one partner.
        List<Map<String, Object>> ll = children
                .get(groupPosition);

        for (int i = 0; i < ll.size(); i++) {
            ((CartProducts) ll.get(i).get("childName"))
                    .setChecked(checked);
        }
        notifyDataSetChanged();

        // Totals must be recomputed because the set of checked products changed; this also fires
        // dataListener and totalListener.
        updateTotals();
    }

    /**
     * Removes one product, or its whole group when entireGroup is true, then reports whether any
     * group is left, redraws and recomputes totals. Positions index the lists as they are at call
     * time. Example: with two groups where group 1 holds one product, removeItem(1, 0, false)
     * removes that product, finds the list empty and drops group 1 as well; one group remains, so
     * cartStateListener receives true.
     */
    public void removeItem(int groupPosition, int childPosition, boolean entireGroup){

        if (entireGroup){
            // Both lists lose the same index so children.get(i) keeps belonging to groups.get(i).
            groups.remove(groupPosition);
            children.remove(groupPosition);
        }else {
            List<Map<String, Object>> listChild = children.get(groupPosition);
            listChild.remove(childPosition);

            // A group left without products is dropped too, so no partner header is shown with
            // nothing under it.
            if (listChild == null || listChild.size() <= 0){
                groups.remove(groupPosition);
                children.remove(groupPosition);
            }
        }

        // cartStateListener must be set before removeItem is called; it gets true while at least
        // one group is left and false once the cart is empty.
        if (groups != null && groups.size() > 0){
            cartStateListener.onToggled(true);
        }else {
            cartStateListener.onToggled(false);
        }
        notifyDataSetChanged();

        updateTotals();
    }

    /**
     * Set callback when all items checked state changed
     * @param listener SelectChangeListener
     */
    public void setAllCheckedListener(SelectChangeListener listener){
        this.allCheckedListener = listener;
    }

    /**
     * Set callback data loaded
     * @param listener DataLoadedListener
     */
    public void setDataListener(DataLoadedListener listener){
        this.dataListener = listener;
    }

    /**
     * Set callback when quantity changes
     * @param listener RangeSelectListener
     */
    public void setQuantityListener(RangeSelectListener listener){
        this.quantityListener = listener;
    }

    /**
     * Set callback for cart state toggle
     * @param listener ToggleListener
     */
    public void setCartStateListener(ToggleListener listener){
        this.cartStateListener = listener;
    }

    /**
     * Set callback for remove all
     * @param listener PositionSelectListener
     */
    public void setRemoveAllListener(PositionSelectListener listener){
        this.removeAllListener = listener;
    }

    /**
     * Set callback for item deletion
     * @param listener IndexChangeListener
     */
    public void setDeleteListener(IndexChangeListener listener){
        this.deleteListener = listener;
    }

    /**
     * @param listener EmptyCallback
     */
    public void setSelectionListener(EmptyCallback listener){
        this.selectionListener = listener;
    }

    /**
     * Set callback for total price/quantity changes
     * @param listener PriceChangeListener
     */
    public void setTotalListener(PriceChangeListener listener){
        this.totalListener = listener;
    }

    /**
     * Set callback for clicks on the current quantity
     * @param listener QuantityChangeListener
     */
    public void setCountListener(QuantityChangeListener listener){
        this.countListener = listener;
    }

    /**
     * Set callback for the star button of an item
     * @param listener PositionMoveListener
     */
    public void setStarListener(PositionMoveListener listener){
        this.starListener = listener;
    }

    /**
     * Stores the quantity on the product object itself, which the child rows read when redrawn; no
     * range check happens here, so the bounds come from the callers, such as the minus button
     * stopping at 1.
     */
    public void setProductQuantity(CartProducts product, int quantity){

        product.setQuantity(quantity);

        notifyDataSetChanged();

        updateTotals();
    }

    /**
     * Sets every group and every product to one checked state, then redraws and recomputes totals;
     * with an empty cart only updateTotals runs, reporting zero quantity and price.
     */
    public void setAllChecked(boolean checked){
        for (int i = 0; i < groups.size(); i++) {
            ((PartnerCarts) groups.get(i).get("parentName"))
                    .setChecked(checked);
            List<Map<String, Object>> ll = children.get(i);

            for (int j = 0; j < ll.size(); j++) {
                ((CartProducts)ll.get(j).get("childName"))
                        .setChecked(checked);
            }
        }
        notifyDataSetChanged();

        updateTotals();
    }

    /* Check if all items are selected */
    public boolean isAllChecked(){
        // Only group flags are read, relying on each group's flag matching its products as
        // setGroupChecked and ChildCheckClickListener set it; an empty cart counts as all checked.
        boolean isAllChecked = false;
        for (int i = 0; i < groups.size(); i++) {
            if (!((PartnerCarts) groups.get(i).get("parentName")).isChecked()){
                return isAllChecked;
            }
        }
        isAllChecked = true;
        return isAllChecked;
    }

    /* Check if all children in a group are selected */
    public boolean isGroupChecked(int pos){
        // Stops at the first unchecked product, so products checked, unchecked, checked return
        // false at the second; a group with no products returns true.
        boolean isAllChecked = false;
        List<Map<String, Object>> lldata = children.get(pos);

        for (int i = 0; i < lldata.size(); i++) {
            if (!((CartProducts)lldata.get(i).get("childName")).isChecked()){
                return isAllChecked;
            }
        }
        isAllChecked = true;
        return isAllChecked;
    }

    /* Recalculate total price and quantity for selected items */
    public void updateTotals(){

        // Runs before the sums, so dataListener sees the lists after the caller's change;
        // dataListener and totalListener must both be set before this runs.
        dataListener.onDataLoaded(groups, children);

        // Totals restart from zero so only products checked right now count. Example: checked
        // products of 100 x 2 and 50 x 1 plus an unchecked one give quantity 3 and price 250.
        totalQuantity = 0;
        totalPrice = 0;
        for (int i = 0; i < groups.size(); i++) {
            List<Map<String, Object>> lldata = children.get(i);
            for (int j = 0; j < lldata.size(); j++) {
                CartProducts product = (CartProducts)lldata.get(j).get("childName");
                int productQuantity = product.getQuantity();
                double productPrice = product.getPrice();
                if (product.isChecked()){
                    totalQuantity = totalQuantity + product.getQuantity();
                    totalPrice = totalPrice + productPrice * productQuantity;
                }
            }
        }
        totalListener.onPriceChanged(totalQuantity, totalPrice);
    }

    /* Toggle editing state for a group and its children */
    public void toggleEditing(int groupPosition){
        // The new state is the opposite of the group's flag and is copied to every product of the
        // group, replacing each product's own flag. Totals are left alone because editing does not
        // change which products are checked.
        PartnerCarts groupRow = (PartnerCarts) groups.get(groupPosition)
                .get("parentName");
        boolean newState = !groupRow.isEditing();
        groupRow.setEditing(newState);

        List<Map<String, Object>> children2 = children
                .get(groupPosition);
        for (int i = 0; i < children2.size(); i++) {
            ((CartProducts) children2.get(i).get("childName"))
                    .setEditing(newState);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition){
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        // The id is the child's position within its group, as getGroupId uses the group position.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        CartChildViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row already carries its
        // holder in its tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_layout, null);

            holder = new CartChildViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_items_child);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.id_cb_select_child);
            holder.normalLayout = (LinearLayout) convertView.findViewById(R.id.id_ll_normal);
            holder.editingLayout = (LinearLayout) convertView.findViewById(R.id.id_ll_edtoring);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cartproducts);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_items_child_desc);
            holder.priceView = (TextView) convertView.findViewById(R.id.id_tv_price);
            holder.discountPriceView = (TextView) convertView.findViewById(R.id.id_tv_discount_price);
            holder.countView = (TextView) convertView.findViewById(R.id.id_tv_count);
            holder.reduceButton = (ImageView) convertView.findViewById(R.id.id_iv_reduce);
            holder.addButton = (ImageView) convertView.findViewById(R.id.id_iv_add);
            holder.countNowView = (TextView) convertView.findViewById(R.id.id_tv_count_now);
            holder.priceNowView = (TextView) convertView.findViewById(R.id.id_tv_price_now);
            holder.descNowView = (TextView) convertView.findViewById(R.id.id_tv_des_now);
            holder.starButton = (ImageView) convertView.findViewById(R.id.iv_goods_star);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_goods_delete);

            convertView.setTag(holder);
        }
        else{
            holder = (CartChildViewHolder) convertView.getTag();
        }

        // The product is looked up on every bind because a recycled row may have shown a different
        // position before.
        final CartProducts products = (CartProducts) this.children.get(groupPosition)
                .get(childPosition).get("childName");

        Utils.loadimg(products.getImageUrl(), holder.productImage);

        // Listeners are created on every bind so they capture this row's product and positions
        // instead of those of the row the view last showed.
        holder.productImage.setOnClickListener(new OpenProductDetailsClickListener(this, products));

        holder.titleView.setText(products.getProductName());

        // priceView shows the compare price struck through, while discountPriceView shows the
        // selling price.
        holder.priceView.setText(MoneyFormat.formatPeso(products.getComparePrice().toString()));
        holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        holder.discountPriceView.setText(MoneyFormat.formatPeso(products.getPrice().toString()));
        holder.descView.setText(String.valueOf(products.getSkuOptions()));
        // The good_count string resource is used as a format pattern filled with the product's
        // quantity.
        holder.countView.setText(String.format(context.getString(R.string.good_count), products.getQuantity()));

        holder.countNowView.setText(String.valueOf(products.getQuantity()));
        // Line total for the row: quantity 3 at price 99.5 gives 298.5, which is turned into text
        // before MoneyFormat.formatPeso formats it.
        double priceNow = products.getQuantity() * products.getPrice();
        holder.priceNowView.setText(MoneyFormat.formatPeso(priceNow + ""));
        holder.descNowView.setText(products.getSkuOptions());

        holder.checkBox.setChecked(products.isChecked());

        // Rows of the group named "Failure products" get a disabled check box with another
        // background. They hide the description, compare price and count, and show the failure
        // reason in the price view.
        if (((PartnerCarts) this.groups.get(groupPosition).get("parentName")).getPartnerName().equals("Failure products")){
            holder.checkBox.setEnabled(false);
            holder.checkBox.setBackgroundResource(R.drawable.failure_product);
            holder.descView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);

            holder.discountPriceView.setText(products.getFailReason());
            holder.discountPriceView.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else {
            // Each setting changed in the failure branch is restored here, because a recycled view
            // may come from a failure row.
            holder.checkBox.setEnabled(true);
            holder.checkBox.setBackgroundResource(R.drawable.checkbox_selector);
            holder.descView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);

            holder.discountPriceView.setTextColor(context.getResources().getColor(R.color.discount_price));
        }

        holder.checkBox.setOnClickListener(new ChildCheckClickListener(this, products, groupPosition));

        // The flag is set by toggleEditing for all products of a group at once, so a group's rows
        // switch layouts together.
        if (products.isEditing()){ // Editing state
            holder.normalLayout.setVisibility(View.GONE);
            holder.editingLayout.setVisibility(View.VISIBLE);
        }else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.editingLayout.setVisibility(View.GONE);
        }

        // The plus and minus buttons only report the new value through quantityListener; the
        // product's quantity changes when setProductQuantity is called.
        holder.addButton.setOnClickListener(new IncreaseQuantityClickListener(this, products, groupPosition, childPosition));

        holder.reduceButton.setOnClickListener(new DecreaseQuantityClickListener(this, products, groupPosition, childPosition));

        holder.countNowView.setOnClickListener(new CountClickListener(this, groupPosition, childPosition));

        holder.starButton.setOnClickListener(new StarClickListener(this, groupPosition, childPosition));

        holder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition){
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount(){
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition){
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        CartViewHolder holder;
        if(convertView == null){

            // A new header is inflated and its views found once; a recycled header brings its
            // holder in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_layout, null);
            holder = new CartViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_title_parent);
            holder.priceText  = (TextView) convertView.findViewById(R.id.id_tv_edit);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_head);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.id_cb_select_parent);

            convertView.setTag(holder);

        }else{
            holder = (CartViewHolder) convertView.getTag();
        }

        if (groupPosition == 0){
            holder.oldPriceText.setVisibility(View.GONE);
        }else {
            holder.oldPriceText.setVisibility(View.VISIBLE);
        }
        holder.oldPriceText.setVisibility(View.VISIBLE);

        PartnerCarts partnerCarts = (PartnerCarts) groups.get(groupPosition).get("parentName");

        String titleText = partnerCarts.getPartnerName();

        holder.nameText.setText(titleText);

        // The header button reads DONE while the group is in editing mode and EDIT otherwise;
        // clicks on it go to GroupEditClickListener.
        if (partnerCarts.isEditing()){
            holder.priceText.setText("DONE");
        }else {
            holder.priceText.setText("EDIT");
        }

        // The "Failure products" group has no check box or title drawables, and its button says
        // Remove all, replacing the DONE or EDIT text set just above.
        if (partnerCarts.getPartnerName().equals("Failure products")){
            holder.selectBox.setVisibility(View.GONE);
            holder.nameText.setCompoundDrawables(null, null, null, null);
            holder.priceText.setText("Remove all");
        }else {
            // Restores the check box for normal groups, since a recycled header may come from the
            // failure group.
            holder.selectBox.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new NoOpClickListener(this));

        holder.priceText.setOnClickListener(new GroupEditClickListener(this, partnerCarts, groupPosition));

        holder.nameText.setOnClickListener(new OpenPartnerGoodsClickListener(this, partnerCarts));

        holder.selectBox.setChecked(partnerCarts.isChecked());
        // The check state is captured at bind time and GroupCheckClickListener sets the group to
        // its opposite; the redraw after each change rebinds the listener with the new value.
        final boolean isChecked = partnerCarts.isChecked();
        holder.selectBox.setOnClickListener(new GroupCheckClickListener(this, isChecked, groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds(){
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
