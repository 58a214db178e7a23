/*
 * Shows gifts with an icon, a gem value and a count badge, and taps keep at most one gift
 * selected. Selection lives in the gift models' counts: the selected gift has count 1 and all
 * others 0. Each tap rewrites the counts, reports to the listener and repaints the whole list.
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
import com.alsanex.helpers.GiftSelectionListener;
import com.alsanex.util.AppUtils;

import java.util.List;

public class RequestGiftSendAdapter extends RecyclerView.Adapter<RequestGiftSendAdapter.ViewHolder>
{
    private List<GiftModel> gifts;
    private GiftSelectionListener giftListener;
    private Activity activity;

    public RequestGiftSendAdapter(Activity activity, List<GiftModel> gifts, GiftSelectionListener giftListener)
    {
        this.activity = activity;
        this.gifts = gifts;
        this.giftListener = giftListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_gift_icon)
        ImageView ivGiftIcon;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_gift)
        TextView tvGift;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RequestGiftSendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_send_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the gift at the holder's adapter position rather than at the position argument.
        final GiftModel gift = gifts.get(holder.getAdapterPosition());

        holder.tvGift.setText(String.valueOf(gift.getGems_value()));

        // The icon address is a fixed base followed by the gift's picture name. It is loaded with
        // the same helper used for profile pictures.
        String url = "https://assets.example/gift_icons/"+gift.getGift_pic();

        AppUtils.loadProfileImage(activity, url, holder.ivGiftIcon);

        // A count of 1 or more shows the badge with that number; 0 or below hides it.
        if(gift.getCount() >= 1)
        {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(gift.getCount()));
        }
        else
        {
            holder.tvCount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping an unselected gift zeroes every count first. Picking the third gift
                // after the first therefore leaves only the third at 1, and then its id and gem
                // value are reported.
                if(gift.getCount() == 0)
                {
                    for(int i=0; i<gifts.size(); i++)
                    {
                        gifts.get(i).setCount(0);
                    }

                    gift.setCount(1);

                    giftListener.onGiftSelected(gift.getGift_id(), gift.getGems_value());
                    notifyDataSetChanged();
                }
                else
                {
                    // Tapping the selected gift clears all counts and reports the cleared
                    // selection. The list then repaints to hide the badge.
                    for(int i=0; i<gifts.size(); i++)
                    {
                        gifts.get(i).setCount(0);
                    }

                    giftListener.onSelectionCleared();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return gifts.size();
    }

}
