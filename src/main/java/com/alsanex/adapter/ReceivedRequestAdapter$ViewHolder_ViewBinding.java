/*
 * Wires the row views of a ReceivedRequestAdapter.ViewHolder to their layout ids and later clears
 * them. The constructor looks each view up inside the inflated row and stores it straight into the
 * holder's package-private fields, which bindItem in the adapter then reads. unbind reverses this
 * by nulling each field and this object's holder reference, so a binding can be undone once.
 */
package com.alsanex.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.ExpandableTextView;
import com.alsanex.textstyle.LightTextView;

public class ReceivedRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ReceivedRequestAdapter.ViewHolder holder;

  @UiThread
  public ReceivedRequestAdapter$ViewHolder_ViewBinding(ReceivedRequestAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name if the id is missing from the row or the view
    // is not of the requested class, so a layout change fails when the holder is created rather
    // than during binding.
    holder.llUserRole = Utils.findRequiredViewAsType(source, R.id.ll_user_role, "field 'llUserRole'", LinearLayout.class);
    holder.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    holder.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
    holder.tvTalkType = Utils.findRequiredViewAsType(source, R.id.tv_talk_type, "field 'tvTalkType'", TextView.class);
    holder.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    holder.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    holder.tvTalkStatus = Utils.findRequiredViewAsType(source, R.id.tv_talk_status, "field 'tvTalkStatus'", TextView.class);
    holder.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", LightTextView.class);
    holder.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", LightTextView.class);
    holder.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    holder.ib_menu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ib_menu'", ImageButton.class);
    holder.ibAddRequest = Utils.findRequiredViewAsType(source, R.id.ib_add_request, "field 'ibAddRequest'", ImageView.class);
    holder.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedRequestAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any further unbind call reaches the exception above.
    this.holder = null;

    // Nulling the fields drops the holder's references to the row views; the order of these
    // assignments carries no meaning.
    holder.llUserRole = null;
    holder.ivUser = null;
    holder.tvName = null;
    holder.tvTag = null;
    holder.tvViewMore = null;
    holder.tvTalkType = null;
    holder.ivLevel = null;
    holder.txtGroupName = null;
    holder.tvTalkStatus = null;
    holder.tvEducation = null;
    holder.tvLocation = null;
    holder.llTime = null;
    holder.ib_menu = null;
    holder.ibAddRequest = null;
    holder.expandableTextView = null;
  }
}
