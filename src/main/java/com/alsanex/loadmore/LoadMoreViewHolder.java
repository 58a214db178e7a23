/*
 * Holds the views of a list's load-more row: a progress bar, and an error layout with text and a
 * retry button. Both the retry button and the error layout send clicks to this holder's onClick.
 */
package com.alsanex.loadmore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView errorText;
    public ImageButton retryButton;
    public LinearLayout errorLayout;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        retryButton = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
        errorText = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
        errorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);
        retryButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only reads the clicked view's id; no code branches on it.
        final int i = v.getId();
    }
}
