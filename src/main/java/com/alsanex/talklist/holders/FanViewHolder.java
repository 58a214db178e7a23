package com.alsanex.talklist.holders;

import androidx.recyclerview.widget.RecyclerView;

import b.d.b.d;

import com.alsanex.databinding.FanItemBinding;

/**
 * Wraps the root view of a fan item binding for one row.
 */
public final class FanViewHolder extends RecyclerView.ViewHolder {
    private final FanItemBinding binding;

    public FanViewHolder(FanItemBinding binding) {
        super(binding.getRoot());
        d.b(binding, "binding");
        this.binding = binding;
    }
}
