package com.alsanex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * rvLeaderBoard is the list and textView is the view with id text_no_internet.
 */
public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView rvLeaderBoard;
    public final TextView textView;

    protected RecyclerProgressBinding(Object obj, View view, int i, ProgressBar progressBar2, RecyclerView recyclerView, TextView textView2) {
        super(obj, view, i);
        this.progressBar = progressBar2;
        this.rvLeaderBoard = recyclerView;
        this.textView = textView2;
    }
}
