/*
 * Shows a list of intro pages, each an image with a title and a description, in a RecyclerView.
 * The raw adapter methods onCreateViewHolder and onBindViewHolder only forward to typed helpers,
 * with the bind side casting each holder to the nested ViewHolder. That cast holds because this
 * adapter creates no other holder type.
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
import com.alsanex.gson_models.talkbuddies.TalkingBuddiesIntroData;

import java.util.List;

public class TalkingBuddiesIntroAdapter extends RecyclerView.Adapter {

    private List<TalkingBuddiesIntroData> items;

    private Activity activity;


    public TalkingBuddiesIntroAdapter(Activity activity, List<TalkingBuddiesIntroData> items) {
        this.activity = activity;
        this.items = items;
    }


    /**
     * The view type is ignored; every row uses the same item layout.
     */
    public TalkingBuddiesIntroAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_buddies_intro, parent, false);
        return new TalkingBuddiesIntroAdapter.ViewHolder(view);
    }

    public void onBindItemViewHolder(TalkingBuddiesIntroAdapter.ViewHolder viewHolder, int position) {
        TalkingBuddiesIntroData talkingBuddiesIntroData = items.get(position);
        viewHolder.txtTitle.setText(talkingBuddiesIntroData.getTitle());
        viewHolder.txtDescription.setText(talkingBuddiesIntroData.getDesc());
        // getImage supplies an int drawable resource id, which is set on the image view as is.
        viewHolder.ivIntroTalkingBuddies.setImageResource(talkingBuddiesIntroData.getImage());
    }

    public int getItemCount() {
        // Each list entry is one row; the list is read directly, so a later change to it shows
        // only after the adapter is notified.
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((TalkingBuddiesIntroAdapter.ViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_intro_talking_buddies)
        ImageView ivIntroTalkingBuddies;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_description)
        TextView txtDescription;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
