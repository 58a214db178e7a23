package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsanex.R;

/**
 * Options of SetAvailableActivity's grid ("Available", "Unavailable"). One option is selected at a
 * time; a tap selects it and tells the listener its position.
 */
public class AvailabilityOptionsAdapter extends BaseAdapter {

    public interface OptionSelectedListener {
        void onOptionSelected(int position);
    }

    private Activity activity;
    private String[] options;
    private int selectedPosition = -1;
    private OptionSelectedListener optionSelectedListener;

    public AvailabilityOptionsAdapter(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_availability_option, parent, false);
        }
        TextView txtOption = convertView.findViewById(R.id.txt_option);
        txtOption.setText(options[position]);
        txtOption.setSelected(position == selectedPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (optionSelectedListener != null) {
                    optionSelectedListener.onOptionSelected(position);
                }
            }
        });
        return convertView;
    }
}
