/*
 * Connects the upload screen's layout views to the activity's fields and sends clicks on the
 * camera button and continue card to its onClick. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener once; a second
 * call throws.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class UploadPhotoActivity_ViewBinding implements Unbinder {
  private UploadPhotoActivity target;

  private View ibCameraView;

  private View cardContinueView;

  /**
   * Each clickable view is looked up, cast into its field, remembered and given a listener, all
   * from the same view instance.
   */
  public UploadPhotoActivity_ViewBinding(final UploadPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_camera, "field 'ibCamera' and method 'onClick'");
    target.ibCamera = Utils.castView(view, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
    ibCameraView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity's
    // onClick. This keeps a double tap from starting two uploads or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onClick'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPhotoActivity target = this.target;
    // The null target marks bindings that were already cleared, so a repeat unbind fails instead
    // of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.ibCamera = null;
    target.rlImage = null;
    target.txtDone = null;
    target.cardContinue = null;

    // Detaching the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    ibCameraView.setOnClickListener(null);
    ibCameraView = null;
    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
