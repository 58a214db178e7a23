package com.alsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.gson_models.tags.Tag;

import java.util.List;

/**
 * Drop-down of tag search results; the results come filtered from the server, so the filter
 * keeps every item.
 */
public class AutoCompleteTagAdapter extends ArrayAdapter<Tag> {

    private final int resource;

    public AutoCompleteTagAdapter(Context context, int resource, List<Tag> tags) {
        super(context, resource, tags);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) view.findViewById(R.id.tv_tag_name)).setText(getItem(position).getTagName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Tag) resultValue).getTagName();
            }
        };
    }
}
