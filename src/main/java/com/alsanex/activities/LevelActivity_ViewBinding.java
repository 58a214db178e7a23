/*
 * ButterKnife binding for LevelActivity, created when the activity calls ButterKnife.bind(this).
 * The constructor looks up thirty views, a TextView tv_levelN and a LinearLayout ll_levelN for
 * each N from 1 to 15, and writes them into the activity fields that onCreate gathers into its two
 * arrays. unbind nulls those same thirty fields. Each lookup throws if the id is absent or the
 * view has another type, and the quoted field name goes into the error message.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until the first unbind, so it also serves as the flag
   * showing whether bindings are still live.
   */
  private LevelActivity target;

  /**
   * source is the root searched for every id; when an activity is bound, ButterKnife passes its
   * window's decor view.
   */
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // Text and layout are bound in pairs for each level. One missing id fails the whole bind, so
    // the layout must keep all thirty ids.
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.llLevel1 = Utils.findRequiredViewAsType(source, R.id.ll_level1, "field 'llLevel1'", LinearLayout.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.llLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_level2, "field 'llLevel2'", LinearLayout.class);
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level3, "field 'tvLevel3'", TextView.class);
    target.llLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_level3, "field 'llLevel3'", LinearLayout.class);
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_level4, "field 'tvLevel4'", TextView.class);
    target.llLevel4 = Utils.findRequiredViewAsType(source, R.id.ll_level4, "field 'llLevel4'", LinearLayout.class);
    target.tvLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_level5, "field 'tvLevel5'", TextView.class);
    target.llLevel5 = Utils.findRequiredViewAsType(source, R.id.ll_level5, "field 'llLevel5'", LinearLayout.class);
    target.tvLevel6 = Utils.findRequiredViewAsType(source, R.id.tv_level6, "field 'tvLevel6'", TextView.class);
    target.llLevel6 = Utils.findRequiredViewAsType(source, R.id.ll_level6, "field 'llLevel6'", LinearLayout.class);
    target.tvLevel7 = Utils.findRequiredViewAsType(source, R.id.tv_level7, "field 'tvLevel7'", TextView.class);
    target.llLevel7 = Utils.findRequiredViewAsType(source, R.id.ll_level7, "field 'llLevel7'", LinearLayout.class);
    target.tvLevel8 = Utils.findRequiredViewAsType(source, R.id.tv_level8, "field 'tvLevel8'", TextView.class);
    target.llLevel8 = Utils.findRequiredViewAsType(source, R.id.ll_level8, "field 'llLevel8'", LinearLayout.class);
    target.tvLevel9 = Utils.findRequiredViewAsType(source, R.id.tv_level9, "field 'tvLevel9'", TextView.class);
    target.llLevel9 = Utils.findRequiredViewAsType(source, R.id.ll_level9, "field 'llLevel9'", LinearLayout.class);
    target.tvLevel10 = Utils.findRequiredViewAsType(source, R.id.tv_level10, "field 'tvLevel10'", TextView.class);
    target.llLevel10 = Utils.findRequiredViewAsType(source, R.id.ll_level10, "field 'llLevel10'", LinearLayout.class);
    target.tvLevel11 = Utils.findRequiredViewAsType(source, R.id.tv_level11, "field 'tvLevel11'", TextView.class);
    target.llLevel11 = Utils.findRequiredViewAsType(source, R.id.ll_level11, "field 'llLevel11'", LinearLayout.class);
    target.tvLevel12 = Utils.findRequiredViewAsType(source, R.id.tv_level12, "field 'tvLevel12'", TextView.class);
    target.llLevel12 = Utils.findRequiredViewAsType(source, R.id.ll_level12, "field 'llLevel12'", LinearLayout.class);
    target.tvLevel13 = Utils.findRequiredViewAsType(source, R.id.tv_level13, "field 'tvLevel13'", TextView.class);
    target.llLevel13 = Utils.findRequiredViewAsType(source, R.id.ll_level13, "field 'llLevel13'", LinearLayout.class);
    target.tvLevel14 = Utils.findRequiredViewAsType(source, R.id.tv_level14, "field 'tvLevel14'", TextView.class);
    target.llLevel14 = Utils.findRequiredViewAsType(source, R.id.ll_level14, "field 'llLevel14'", LinearLayout.class);
    // Level 15 is the last pair. Adding a level takes a new pair here and in unbind, new activity
    // fields, array entries in onCreate and another threshold.
    target.tvLevel15 = Utils.findRequiredViewAsType(source, R.id.tv_level15, "field 'tvLevel15'", TextView.class);
    target.llLevel15 = Utils.findRequiredViewAsType(source, R.id.ll_level15, "field 'llLevel15'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local before it is cleared, so the activity's fields can still be
    // reached after the binding is marked as cleared.
    LevelActivity target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views stops the activity from holding the view tree. Any later use of these
    // fields in LevelActivity gets null.
    target.tvLevel1 = null;
    target.llLevel1 = null;
    target.tvLevel2 = null;
    target.llLevel2 = null;
    target.tvLevel3 = null;
    target.llLevel3 = null;
    target.tvLevel4 = null;
    target.llLevel4 = null;
    target.tvLevel5 = null;
    target.llLevel5 = null;
    target.tvLevel6 = null;
    target.llLevel6 = null;
    target.tvLevel7 = null;
    target.llLevel7 = null;
    target.tvLevel8 = null;
    target.llLevel8 = null;
    target.tvLevel9 = null;
    target.llLevel9 = null;
    target.tvLevel10 = null;
    target.llLevel10 = null;
    target.tvLevel11 = null;
    target.llLevel11 = null;
    target.tvLevel12 = null;
    target.llLevel12 = null;
    target.tvLevel13 = null;
    target.llLevel13 = null;
    target.tvLevel14 = null;
    target.llLevel14 = null;
    target.tvLevel15 = null;
    target.llLevel15 = null;
  }
}
