package com.alsanex.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.helpers.personality_box.PersonalityItem;

import java.util.List;

/**
 * The legend under the personality pie: each compliment's label beside a dot in its slice colour.
 */
public class PersonalityAdapter extends RecyclerView.Adapter<PersonalityAdapter.ViewHolder> {
    private final Context context;
    private final List<PersonalityItem> items;

    public PersonalityAdapter(Context context, List<PersonalityItem> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtLabel;

        public ViewHolder(TextView itemView) {
            super(itemView);
            txtLabel = itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(8);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonalityItem item = items.get(position);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(item.getColor());
        dot.setSize(16, 16);
        holder.txtLabel.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
        holder.txtLabel.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
