/*
 * Abstract binding for a layout that holds a progress bar, a recycler view and a text view as
 * public final fields. It declares no variables, so nothing here is bound from a model.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView rvLeaderBoard;
    public final TextView textView;

    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView rvLeaderBoard, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.rvLeaderBoard = rvLeaderBoard;
        this.textView = textView;
    }
}
