/*
 * Row holder for a RecyclerView that keeps the FanItemBinding it is built from and uses that
 * binding's root view as the item view.
 */
package com.alsanex.talklist.holders;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.databinding.FanItemBinding;

public final class FanViewHolder extends RecyclerView.ViewHolder {
    private final FanItemBinding binding;

    public FanViewHolder(FanItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        this.binding = binding;
    }
}
