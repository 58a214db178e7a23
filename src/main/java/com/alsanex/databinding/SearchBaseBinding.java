/*
 * Declares the views of a search layout with a toolbar, an input row and a results list, and holds
 * a CommentsViewModel for a concrete binding to use. The subclass constructor hands in every view
 * and the local field count. ViewDataBinding receives only the count, and each view is kept in a
 * public final field.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.alsanex.talent.viewmodels.CommentsViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final EditText searchInput;
    public final ImageButton clearButton;
    public final ImageView iconView;
    public final RecyclerView resultsList;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView titleText;
    protected CommentsViewModel mViewModel;
    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , EditText searchInput
        , ImageButton clearButton
        , ImageView iconView
        , RecyclerView resultsList
        , View divider
        , Toolbar toolbar
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.iconView = iconView;
        this.resultsList = resultsList;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    /**
     * mViewModel is protected so that the implementing subclass can read it when binding, and this
     * base never reads it itself.
     */
    public abstract void setViewModel(CommentsViewModel ViewModel);
}
