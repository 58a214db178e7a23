/*
 * Typed view holder for a list screen: an app bar with a toolbar, a search view, a RecyclerView
 * and a text view. A subclass passes each view in, and each stays fixed for the binding's
 * lifetime. It adds no behaviour beyond ViewDataBinding, and TalkListBindingImpl supplies the
 * views.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class TalkListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView talkList;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * TalkListBindingImpl fills this with the view whose id is txt_no_result.
     */
    @NonNull
    public final TextView titleText;
    protected TalkListBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar, RecyclerView talkList, SearchView searchView, Toolbar toolbar, TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.talkList = talkList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
