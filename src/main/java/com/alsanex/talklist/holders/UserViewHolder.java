/*
 * Row holder for a RecyclerView that keeps the LoadingItemBinding it is built from and uses that
 * binding's root view as the item view.
 */
package com.alsanex.talklist.holders;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.databinding.LoadingItemBinding;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    private final LoadingItemBinding binding;

    public UserViewHolder(LoadingItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        this.binding = binding;
    }
}
