/*
 * Binds ChatActivity's views and click handlers. bind looks up each view by id in source through
 * the ButterKnife finder, casts it to the type of the target field and stores it on the activity.
 * Seven clickable views get debouncing listeners, and every one of them forwards to the activity's
 * single onViewClicked. The description strings appear only in the finder's error when a required
 * view is missing or has the wrong type. unbind nulls the nine view fields but leaves the
 * listeners on the views.
 */
package ph.norsatra.customim.im;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import ph.norsatra.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {


    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not the field's type; both name the field in the message.
        target.activityChatTitleName = finder.castView((View) finder.findRequiredView(source,
                R.id.activity_chat_title_name, "field 'activityChatTitleName'"),
                R.id.activity_chat_title_name, "field 'activityChatTitleName'");
        target.activityChatContentList = finder.castView((View) finder.findRequiredView(source,
                R.id.activity_chat_content_list, "field 'activityChatContentList'"),
                R.id.activity_chat_content_list, "field 'activityChatContentList'");
        target.activityChatTextEdit =
                finder.castView((View) finder.findRequiredView(source, R.id.activity_chat_text_edit,
                        "field 'activityChatTextEdit'"), R.id.activity_chat_text_edit,
                        "field 'activityChatTextEdit'");
        target.activityChatExpression =
                finder.castView((View) finder.findRequiredView(source, R.id.activity_chat_expression,
                        "field 'activityChatExpression'"), R.id.activity_chat_expression,
                        "field 'activityChatExpression'");
        // add_view is kept as a plain View, so it is stored without a cast. The local view is
        // reused for each later lookup.
        view = finder.findRequiredView(source, R.id.add_view, "field 'add_view' and method 'onViewClicked'");
        target.add_view = view;
        // Each listener gets this binder and the target activity, and its doClick calls
        // target.onViewClicked with the clicked view.
        view.setOnClickListener(new AddViewClickListener(this,target));
        view = finder.findRequiredView(source, R.id.rl_takepic, "field 'rl_takepic' and method 'onViewClicked'");
        target.rl_takepic = finder.castView(view, R.id.rl_takepic, "field 'rl_takepic'");
        view.setOnClickListener(new TakePicClickListener(this,target));
        view = finder.findRequiredView(source, R.id.rl_choose_pic_from_library,
                "field 'rl_choose_pic_from_library' and method 'onViewClicked'");
        target.rl_choose_pic_from_library =
                finder.castView(view, R.id.rl_choose_pic_from_library, "field 'rl_choose_pic_from_library'");
        view.setOnClickListener(new ChoosePicClickListener(this,target));
        target.contentheader =
                finder.castView((View) finder.findRequiredView(source, R.id.contentheader,
                        "field 'contentheader'"), R.id.contentheader, "field 'contentheader'");
        // The send button is cast to Button before its listener is attached, because the field
        // that holds it is typed Button.
        Button button = finder.castView((View) finder.findRequiredView(source,
                R.id.activity_chat_text_edit_send,
                "field 'activity_chat_text_edit_send' and method 'onViewClicked'"),
                R.id.activity_chat_text_edit_send, "field 'activity_chat_text_edit_send'");
        target.activity_chat_text_edit_send = button;
        button.setOnClickListener(new SendClickListener(this,target));
        // The three views from here on get listeners only. No activity field holds them, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.activity_chat_bottom_expression,
                "method 'onViewClicked'");
        view.setOnClickListener(new ExpressionClickListener(this,target));
        view = finder.findRequiredView(source, R.id.activity_chat_bottom_picture,
                "method 'onViewClicked'");
        view.setOnClickListener(new PictureClickListener(this,target));
        view = finder.findRequiredView(source, R.id.activity_chat_back, "method 'onViewClicked'");
        view.setOnClickListener(new BackClickListener(this,target));
    }

    @Override public void unbind(T target) {
        target.activityChatTitleName = null;
        target.activityChatContentList = null;
        target.activityChatTextEdit = null;
        target.activityChatExpression = null;
        target.add_view = null;
        target.rl_takepic = null;
        target.rl_choose_pic_from_library = null;
        target.contentheader = null;
        target.activity_chat_text_edit_send = null;

    }
}
