/*
 * Connects the message list fragment's six annotated fields to views in its inflated layout,
 * without any click listeners. Each lookup throws, naming the field, when the id is absent or the
 * view has another type. unbind clears the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.tvNoPeopleChat = Utils.findRequiredViewAsType(source, R.id.tv_no_people_chat, "field 'tvNoPeopleChat'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    // This is the same view that onCreateView also stores in messageListView.
    target.showMessageList = Utils.findRequiredViewAsType(source, R.id.show_message_list, "field 'showMessageList'", RecyclerView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoPeopleChat = null;
    target.tvSend = null;
    target.edtSearch = null;
    target.ivFilter = null;
    target.showMessageList = null;
    target.rlMessage = null;
  }
}
