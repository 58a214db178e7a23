/*
 * Fills a RecyclerView with circle cards that hold no data of their own: getItemCount returns a
 * fixed 10 and every row gets the same placeholder image and fixed title, whatever its position.
 */
package com.alsanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;

public class CirclesAdapter extends RecyclerView.Adapter {
    public CircleViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_card, parent, false);
        return new CircleViewHolder(itemView);
    }

    /**
     * i is ignored, so all rows look identical.
     */
    public void bindViewHolder(CircleViewHolder holder, int i) {
        holder.mCircleProfileImageView.setImageResource(R.drawable.placeholder_profile);
        holder.mTitleCircleView.setText("IIT,\nRourkee");
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circle_profile_image_view)
        ImageView mCircleProfileImageView;
        @BindView(R.id.circle_title_text_view)
        TextView mTitleCircleView;

        public CircleViewHolder(View view) {
            super(view);
            // Binds the image and title fields through the generated CircleViewHolder_ViewBinding,
            // which throws if the card layout lacks either id.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CircleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
