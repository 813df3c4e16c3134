/*
 * ButterKnife binder that ButterKnife.bind(this) in ContentHeader uses to fill the header's six
 * view fields from the inflated layout and later clear them. It assigns the fields directly, so
 * they must stay non-private and keep these names and types.
 */
package ph.norsatra.customim.core;

import android.view.View;

import butterknife.ButterKnife;

import ph.norsatra.R;

public class ContentHeader$$ViewBinder<T extends ContentHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with an error naming the quoted field if the view is
   * absent. castView then converts the view to the field's declared type and fails with the same
   * description if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_chat_content_time, "field 'activityChatContentTime'");
    target.activityChatContentTime = finder.castView(view, R.id.activity_chat_content_time, "field 'activityChatContentTime'");
    view = finder.findRequiredView(source, R.id.activity_chat_content_goods_img, "field 'activityChatContentGoodsImg'");
    target.activityChatContentGoodsImg = finder.castView(view, R.id.activity_chat_content_goods_img, "field 'activityChatContentGoodsImg'");
    view = finder.findRequiredView(source, R.id.activity_chat_content_goods_name, "field 'activityChatContentGoodsName'");
    target.activityChatContentGoodsName = finder.castView(view, R.id.activity_chat_content_goods_name, "field 'activityChatContentGoodsName'");
    view = finder.findRequiredView(source, R.id.activity_chat_content_goods_price, "field 'activityChatContentGoodsPrice'");
    target.activityChatContentGoodsPrice = finder.castView(view, R.id.activity_chat_content_goods_price, "field 'activityChatContentGoodsPrice'");
    view = finder.findRequiredView(source, R.id.activity_chat_content_goods_container, "field 'activityChatContentGoodsContainer'");
    target.activityChatContentGoodsContainer = finder.castView(view, R.id.activity_chat_content_goods_container, "field 'activityChatContentGoodsContainer'");
    view = finder.findRequiredView(source, R.id.activity_chat_content_button, "field 'activity_chat_content_button'");
    target.activity_chat_content_button = finder.castView(view, R.id.activity_chat_content_button, "field 'activity_chat_content_button'");
  }

  /**
   * Sets every bound field back to null, so the header's methods must not be called after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.activityChatContentTime = null;
    target.activityChatContentGoodsImg = null;
    target.activityChatContentGoodsName = null;
    target.activityChatContentGoodsPrice = null;
    target.activityChatContentGoodsContainer = null;
    target.activity_chat_content_button = null;
  }
}
