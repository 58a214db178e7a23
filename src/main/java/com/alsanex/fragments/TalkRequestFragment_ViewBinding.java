/*
 * Binds TalkRequestFragment's tab strip, pager and request button by id into its fields, and sends
 * clicks on the button to ibMakeTalkRequest; unbind undoes all of it.
 */
package com.alsanex.fragments;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkRequestFragment_ViewBinding implements Unbinder {
  private TalkRequestFragment target;

  private View ibMakeTalkRequestView;

  public TalkRequestFragment_ViewBinding(final TalkRequestFragment target, View source) {
    this.target = target;

    target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tlTabLayout'", TabLayout.class);
    target.vpTalkRequest = Utils.findRequiredViewAsType(source, R.id.vp_talk_request, "field 'vpTalkRequest'", ViewPager.class);
    // Looked up once as a plain View so the same view can be cast into the field and also given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.ib_make_talk_request, "field 'ibMakeTalkRequest' and method 'ibMakeTalkRequest'");
    target.ibMakeTalkRequest = Utils.castView(view, R.id.ib_make_talk_request, "field 'ibMakeTalkRequest'", ImageButton.class);
    ibMakeTalkRequestView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibMakeTalkRequest();
      }
    });
  }

  @Override
  public void unbind() {
    TalkRequestFragment target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabLayout = null;
    target.vpTalkRequest = null;
    target.ibMakeTalkRequest = null;

    // Removing the listener drops the listener's reference to the fragment.
    ibMakeTalkRequestView.setOnClickListener(null);
    ibMakeTalkRequestView = null;
  }
}
