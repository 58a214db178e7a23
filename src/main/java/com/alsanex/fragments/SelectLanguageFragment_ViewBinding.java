/*
 * Binds the fragment's seven view fields to views found by id in an inflated layout, then clears
 * them again. The constructor does every lookup at once, and unbind sets the same fields back to
 * null. The fragment pairs the two by binding in onCreateView and unbinding in onDestroyView.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class SelectLanguageFragment_ViewBinding implements Unbinder {
    private SelectLanguageFragment target;

    /**
     * source is the root view inflated in onCreateView, and each lookup searches below it.
     */
    public SelectLanguageFragment_ViewBinding(final SelectLanguageFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message, so a layout mismatch fails at bind time.
        target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
        target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
        target.txtLanguageAll = Utils.findRequiredViewAsType(source, R.id.txtLanguageAll, "field 'txtLanguageAll'", RegularTextView.class);
        target.ivTickAll = Utils.findRequiredViewAsType(source, R.id.ivTickAll, "field 'ivTickAll'", ImageView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SelectLanguageFragment _target = this.target;
        // A second unbind throws. The fragment unbinds once per view, in onDestroyView.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeat call fail fast.
        this.target = null;

        // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
        // itself stays alive.
        _target.rvLanguage = null;
        _target.floatingActionButton = null;
        _target.mainView = null;
        _target.txtLanguageAll = null;
        _target.ivTickAll = null;
        _target.rlAll = null;
        _target.searchView = null;
    }
}
