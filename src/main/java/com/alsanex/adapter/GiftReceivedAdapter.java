/*
 * Lists received gifts, one row per GiftModel in the given list. Each row shows the gift name, an
 * icon loaded from a fixed base address plus the gift's picture name, and a count badge for gifts
 * received more than once.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.gifts.GiftModel;
import com.alsanex.util.AppUtils;

import java.util.List;

public class GiftReceivedAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<GiftReceivedAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied; every bind and getItemCount read it directly.
     */
    private List<GiftModel> giftList;
    private Activity activity;

    public GiftReceivedAdapter(Activity activity, List<GiftModel> giftList) {
        this.activity = activity;
        this.giftList = giftList;
    }


    @androidx.annotation.NonNull
    @Override
    public GiftReceivedAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_received, parent, false);
        return new GiftReceivedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull final GiftReceivedAdapter.ViewHolder holder, final int position) {
        holder.tvGift.setText(String.valueOf(giftList.get(holder.getAdapterPosition()).getGift_name()));
        // The picture name is appended to the base address as is, so it must already be a valid
        // path segment.
        String url = "https://icons.example/gift_icons/" + giftList.get(holder.getAdapterPosition()).getGift_pic();
        AppUtils.loadProfileImage(activity, url, holder.ivGiftIcon);
        // The badge appears only for counts above one: a count of 3 shows "3", while 1 or 0 hides
        // it. The else branch resets visibility because a recycled holder may still show an
        // earlier row's badge.
        if (giftList.get(holder.getAdapterPosition()).getCount() > 1) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(giftList.get(holder.getAdapterPosition()).getCount()));
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    /**
     * Static holder with public fields, filled by ButterKnife.bind from itemView in the
     * constructor; a missing id fails there.
     */
    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        @BindView(R.id.iv_gift_icon)
        public ImageView ivGiftIcon;
        @BindView(R.id.tv_count)
        public TextView tvCount;
        @BindView(R.id.tv_gift)
        public TextView tvGift;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
