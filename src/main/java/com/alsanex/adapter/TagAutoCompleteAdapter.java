/*
 * Supplies tag suggestions to an auto-complete field by case-insensitive substring matching on tag
 * names against a snapshot of all tags. The constructor copies the full list once into allTags.
 * tags is the list handed to ArrayAdapter, which publishResults clears and refills with the
 * matches. getView reads tags, so it always draws the current matches.
 */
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

import java.util.ArrayList;
import java.util.List;

public class TagAutoCompleteAdapter extends ArrayAdapter<Tag> {

    Context context;
    int layoutResId;
    List<Tag> tags;
    List<Tag> allTags;
    List<Tag> matchingTags;

    public TagAutoCompleteAdapter(Context context, int layoutResourceId, List<Tag> data) {
        super(context, layoutResourceId, data);

        this.context = context;
        this.layoutResId = layoutResourceId;
        this.tags = data;
        // Separate copy, so filtering always searches every original tag even after the adapter's
        // list has been cleared and refilled with matches.
        this.allTags = new ArrayList<>(data);
        matchingTags = new ArrayList<>();
    }

    Filter filter = new Filter() {

        // Choosing a suggestion puts the tag's name, not the object's string form, into the text
        // field.
        public String convertResultToString(Object resultValue) {
            return ((Tag) resultValue).getTagName();
        }

        // Runs on a worker thread. Both the tag name and the typed text are lowercased, so typing
        // "Mus" matches "music" and "Museum". A null constraint returns empty results.
        protected FilterResults performFiltering(CharSequence constraint) {

            if (constraint != null) {
                List<Tag> matchingTags = new ArrayList<>();

                for (Tag c : allTags) {
                    if (c.getTagName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matchingTags.add(c);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matchingTags;
                filterResults.count = matchingTags.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {

            List<Tag> filterList = (ArrayList<Tag>) results.values;

            // With no matches, the current suggestions stay in the list and the list is only
            // invalidated, not cleared.
            if (results != null && results.count > 0) {
                clear();
                for (Tag c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_tags_autocomplete, parent, false);
        }
        // Skips binding for a position beyond the current size of tags, returning the view
        // unchanged.
        if (tags.size() > position) {
            Tag country = tags.get(position);
            if (country != null) {
                TextView tag_name = view.findViewById(R.id.txt_tags);
                if (tag_name != null) {
                    tag_name.setText(country.getTagName());
                }
            }
        }
        return view;
    }

}
