/*
 * Shows RelationshipStatus rows as a single-choice list that marks the chosen row with a tick and
 * dark text. The adapter keeps the choice in selectedStatus. Binding sets it when an item arrives
 * flagged as selected, and a click replaces it and redraws every row. Callers read the result
 * through getSelectedStatus.
 */
package com.alsanex.about_me.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.about_me.model.RelationshipStatus;
import com.alsanex.util.UnicodeDecodeKt;

import java.util.List;
import java.util.Objects;

public final class RelationshipStatusAdapter extends RecyclerView.Adapter<RelationshipStatusAdapter.RelationshipStatusViewHolder> {

    private final List<RelationshipStatus> statuses;

    /**
     * The one chosen status, or null before anything is flagged or clicked; rows are matched to it
     * by id, not by reference.
     */
    private RelationshipStatus selectedStatus;

    public final RelationshipStatus getSelectedStatus() {
        return this.selectedStatus;
    }

    @Override
    public RelationshipStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_relationship_status, viewGroup, false);
        return new RelationshipStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RelationshipStatusViewHolder viewHolder, int position) {
        final RelationshipStatus status = statuses.get(position);
        TextView titleView = viewHolder.getTitleView();

        // The row text is the decoded emoji, two spaces, then the name.
        titleView.setText((CharSequence) (UnicodeDecodeKt.decodeUnicode(status.getEmoji()) + "  " + status.getName()));
        Boolean selected = status.getSelected();

        // an item flagged as selected becomes the current selection once, then the flag is cleared
        if (selected) {
            selectedStatus = status;
            // Clearing the flag keeps a later rebind of this row from taking the selection back
            // after the user has picked another status.
            status.setSelected(false);
        }

        RelationshipStatus current = selectedStatus;
        TextView textView;
        Context context;
        int colorRes;
        // Objects.equals compares the ids null-safely, so with no selection the current side is
        // null and the row is treated as unselected unless its own id is null.
        if (Objects.equals(current != null ? current.getRelationshipStatusId() : null, status.getRelationshipStatusId())) {
            viewHolder.getTickView().setVisibility(View.VISIBLE);
            textView = viewHolder.getTitleView();
            context = viewHolder.itemView.getContext();
            // Both branches set every property they touch, tick visibility and text colour,
            // because a recycled holder may still show the other state.
            colorRes = R.color.black;
        } else {
            viewHolder.getTickView().setVisibility(View.GONE);
            textView = viewHolder.getTitleView();
            context = viewHolder.itemView.getContext();
            colorRes = R.color.txt_grey_light;
        }

        textView.setTextColor(ContextCompat.getColor(context, colorRes));

        viewHolder.itemView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setSelectedStatus(status);
                // A full refresh is needed because the previously ticked row, wherever it is, must
                // also be rebound to hide its tick.
                notifyDataSetChanged();
            }
        }));
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public RelationshipStatusAdapter(List<RelationshipStatus> relationshipStatusList) {
        super();

        this.statuses = relationshipStatusList;
    }

    /**
     * Changing the selection from outside does not redraw the rows; the caller has to notify the
     * adapter.
     */
    public final void setSelectedStatus(RelationshipStatus status) {
        this.selectedStatus = status;
    }

    public static final class RelationshipStatusViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView tickView;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getTickView() {
            return this.tickView;
        }

        public RelationshipStatusViewHolder(View view) {
            super(view);

            // The views are looked up once per holder and reused on every bind.
            titleView = (TextView) view.findViewById(R.id.txt_title);
            tickView = (ImageView) view.findViewById(R.id.iv_tick);
        }
    }
}
