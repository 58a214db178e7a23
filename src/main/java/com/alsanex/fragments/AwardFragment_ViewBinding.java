/*
 * Fills and clears the three view fields of AwardFragment for ButterKnife. AwardFragment keeps
 * this object as its Unbinder and calls unbind in onDestroyView; a second call throws.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AwardFragment_ViewBinding implements Unbinder {
  private AwardFragment target;

  public AwardFragment_ViewBinding(AwardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNoResultFound = Utils.findRequiredViewAsType(source, R.id.txt_no_result_found, "field 'txtNoResultFound'", TextView.class);
    // The progress bar id comes from another package's R class, not the app's own.
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AwardFragment target = this.target;
    // Throws on a repeated unbind, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtNoResultFound = null;
    target.progressBar = null;
  }
}
