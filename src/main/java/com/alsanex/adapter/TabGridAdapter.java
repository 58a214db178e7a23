/*
 * Renders tab labels as a segmented control: one TextView per tab, with distinct backgrounds for
 * the first, middle and last cells and a filled, white-text style for the selected one. The
 * selection lives in selectedPosition and starts with no tab selected. A tap updates it, notifies
 * the listener and redraws all cells. setSelectedPosition updates and redraws without calling the
 * listener.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsanex.R;

import java.util.Arrays;
import java.util.List;

public class TabGridAdapter extends ArrayAdapter<String> {

    private final List<String> tabNames;
    /**
     * -1 means no tab is selected, so every cell draws unselected.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public TabGridAdapter(Context context, String[] tabs) {
        super(context, R.layout.item_tab_grid, tabs);
        tabNames = Arrays.asList(tabs);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Setting the current position again returns early and skips the redraw; the listener is not
     * called on this path.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs item_tab_grid's root view to be a TextView, because that is the view
        // ArrayAdapter inflates and returns.
        final TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTag(position); // store position as tag

        if (position == selectedPosition) {
            applySelectedStyle(textView, position);
        } else {
            applyUnselectedStyle(textView, position);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag identifies the tab, and tapping the already selected tab does nothing,
                // so the listener fires only on a real change.
                if (selectedPosition == (int) textView.getTag()) return;
                selectedPosition = (int) textView.getTag();

                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(selectedPosition);
                }

                notifyDataSetChanged();
            }
        });

        return textView;
    }

    private void applySelectedStyle(TextView textView, int position) {
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(
                isFirstPosition(position) ? R.drawable.shape_blue_border_left_selected :
                        isLastPosition(position) ? R.drawable.shape_blue_border_right_selected :
                                R.drawable.shape_blue_border_middle_selected
        );
    }

    private void applyUnselectedStyle(TextView textView, int position) {
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(
                isFirstPosition(position) ? R.drawable.shape_blue_border_left :
                        isLastPosition(position) ? R.drawable.shape_blue_border_right :
                                R.drawable.shape_blue_border_middle
        );
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }

    /**
     * With a single tab, position 0 is both first and last; the style methods test first-position
     * before last-position, so it gets the left shape.
     */
    private boolean isLastPosition(int position) {
        return position == tabNames.size() - 1;
    }
}
