package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.topic.Topic;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of topics for TopicsFragment. A tap selects that one topic and saves its id under
 * "topics_ids", the key the fragment reads to enable talk now.
 */
public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicViewHolder> {

    private Activity activity;
    private List<Topic> topics;

    public TopicsAdapter(Activity activity, List<Topic> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
        final Topic topic = topics.get(position);
        holder.txtTopic.setText(topic.getTopic());
        String icon = topic.isSelected() ? topic.getNewIconSelected() : topic.getNewIcon();
        if (icon != null) {
            AppUtils.loadImage(activity, icon, holder.ivTopic);
        }
        holder.itemView.setSelected(topic.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopic(position);
            }
        });
    }

    private void selectTopic(int position) {
        List<String> topicsIds = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            topics.get(i).setSelected(i == position);
        }
        topicsIds.add(topics.get(position).getTopicId());
        CacheDatabase.getInstance(activity).saveList("topics_ids", topicsIds);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView txtTopic;
        ImageView ivTopic;

        TopicViewHolder(View itemView) {
            super(itemView);
            txtTopic = itemView.findViewById(R.id.txt_topic);
            ivTopic = itemView.findViewById(R.id.iv_topic);
        }
    }
}
