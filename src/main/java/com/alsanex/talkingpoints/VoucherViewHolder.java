/*
 * Holds the six child views of one voucher row for a RecyclerView adapter, exposing each through a
 * getter so binding code can fill them.
 */
package com.alsanex.talkingpoints;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

public final class VoucherViewHolder extends RecyclerView.ViewHolder {
  private final Button btnGetThis;
  private final ImageView ivLogo;
  private final TextView txtTalkingPoint;
  private final TextView txtVoucherTitle;
  private final TextView txtVoucherInfo;
  private final TextView txtTc;

  public final Button getBtnGetThis() {
    return this.btnGetThis;
  }

  public final ImageView getIvLogo() {
    return this.ivLogo;
  }

  public final TextView getTxtTalkingPoint() {
    return this.txtTalkingPoint;
  }

  public final TextView getTxtVoucherTitle() {
    return this.txtVoucherTitle;
  }

  public final TextView getTxtVoucherInfo() {
    return this.txtVoucherInfo;
  }

  public final TextView getTxtTc() {
    return this.txtTc;
  }

  /**
   * Each child is found once, here, when the row is created. Recycled rows then reuse these
   * references instead of searching the layout on every bind, and a missing id leaves that field
   * null.
   */
  public VoucherViewHolder(View view) {
    super(view);
    this.btnGetThis = (Button)view.findViewById(R.id.btn_get_this);
    this.ivLogo = (ImageView)view.findViewById(R.id.iv_logo);
    this.txtTalkingPoint = (TextView)view.findViewById(R.id.txt_talking_point);
    this.txtVoucherTitle = (TextView)view.findViewById(R.id.txt_voucher_title);
    this.txtVoucherInfo = (TextView)view.findViewById(R.id.txt_voucher_info);
    this.txtTc = (TextView)view.findViewById(R.id.txt_tc);
  }
}
