package com.alsanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsanex.gson_models.question.Option;

import java.util.List;

/**
 * Spinner rows showing each answer option's name.
 */
public class OptionSpinnerAdapter extends ArrayAdapter<Option> {

    public OptionSpinnerAdapter(Context context, int resource, List<Option> options) {
        super(context, resource, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getOption_name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getOption_name());
        return view;
    }
}
