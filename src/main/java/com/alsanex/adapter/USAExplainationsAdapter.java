/*
 * Lists USA explanation entries, each with an image, a title and a description, using one item
 * layout. The framework calls onCreateViewHolder and onBindViewHolder, which hand off to
 * onCreateItemViewHolder and onBindItemViewHolder. Since only one holder type is ever created, the
 * cast in the bind path always matches.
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
import com.alsanex.gson_models.usa.USAExpData;

import java.util.List;

public class USAExplainationsAdapter extends RecyclerView.Adapter {

    private List<USAExpData> items;

    private Activity activity;


    public USAExplainationsAdapter(Activity activity, List<USAExpData> items) {
        this.activity = activity;
        this.items = items;
    }


    public USAExplainationsAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usa_explainations, parent, false);

        return new USAExplainationsAdapter.ViewHolder(view);
    }

    public void onBindItemViewHolder(USAExplainationsAdapter.ViewHolder viewHolder, int position) {
        // Rows map one-to-one onto list entries, so the position indexes items directly.
        USAExpData uSAExpData = items.get(position);


        viewHolder.txtTitle.setText(uSAExpData.getTitle());
        viewHolder.txtDescription.setText(uSAExpData.getDesc());
        // getImage holds an int drawable resource id, as setImageResource requires.
        viewHolder.ivUsaExp.setImageResource(uSAExpData.getImage());

    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((USAExplainationsAdapter.ViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but not used, because every row looks the same.
        return onCreateItemViewHolder(parent, viewType);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_usa_exp)
        ImageView ivUsaExp;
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
