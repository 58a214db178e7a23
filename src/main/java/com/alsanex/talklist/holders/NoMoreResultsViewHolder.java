package com.alsanex.talklist.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.databinding.FanItemBinding;

/**
 * The "no more results" row at the end of a paged list.
 */
public final class NoMoreResultsViewHolder extends RecyclerView.ViewHolder {
    private final FanItemBinding binding;

    public NoMoreResultsViewHolder(FanItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
