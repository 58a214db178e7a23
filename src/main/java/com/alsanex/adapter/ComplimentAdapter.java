/*
 * Lists rating compliments that the user can toggle on and off, drawing each one as an icon with a
 * label. Each bind reads the compliment at the holder's current adapter position and styles it as
 * selected or not. It also sets a click listener that flips the compliment's is_selected flag in
 * the shared list and redraws every row. The list passed in is held by reference, so the caller
 * sees the flags change.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppUtils;

import java.util.List;

public class ComplimentAdapter extends RecyclerView.Adapter<ComplimentAdapter.ViewHolder> {

    private List<Compliment> compliments;
    private Activity activity;

    public ComplimentAdapter(Activity activity, List<Compliment> compliments) {
        this.compliments = compliments;
        this.activity = activity ;
    }

    @Override
    public ComplimentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compliment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ComplimentAdapter.ViewHolder holder, int position) {
               // Rows are read at getAdapterPosition rather than at the position argument, which
               // matches the lookup the click handler uses.
               holder.tvCompliment.setText(String.valueOf(compliments.get(holder.getAdapterPosition()).getRating_text()));
            AppUtils.loadRatingImage(activity, "https://icons.example/ratings/" + compliments.get(holder.getAdapterPosition()).getIcon(),holder.ivCompliment);
        if (compliments.get(holder.getAdapterPosition()).getIs_selected()) {
            holder.ivTick.setVisibility(View.VISIBLE);
            holder.ivCompliment.setBackgroundResource(R.drawable.shape_circle);
            holder.tvCompliment.setTypeface(null,Typeface.BOLD);

        } else {
            holder.tvCompliment.setTypeface(null,Typeface.NORMAL);
            // Resource 0 removes any background, so a recycled holder that last showed a selected
            // compliment does not keep the circle.
            holder.ivCompliment.setBackgroundResource(0);
            holder.ivTick.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is flipped in the model, and notifyDataSetChanged then rebinds
                    // every row; that rebind is what redraws the tick, background and bold text.
                    compliments.get(holder.getAdapterPosition()).setIs_selected(!compliments.get(holder.getAdapterPosition()).getIs_selected());
                    notifyDataSetChanged();
                } catch (Exception exception) {
                    Crashlytics.logException(exception);
                    exception.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return compliments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_compliment)
        ImageView ivCompliment;
        @BindView(R.id.iv_tick)
        ImageView ivTick;
        @BindView(R.id.tv_compliment)
        RegularTextView tvCompliment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
