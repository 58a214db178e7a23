package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.activities.CollegeListActivity;
import com.alsanex.analytics.AppState;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.helpers.SessionData;

import java.util.List;

/**
 * Rows of college collections or of the colleges of one collection. A collection row opens
 * CollegeListActivity for it; a college row toggles the college in the session's selection
 * (the interest colleges when the flow started from SetAvailableActivity).
 */
public class CollegeCollectionAdapter extends RecyclerView.Adapter<CollegeCollectionAdapter.CollegeViewHolder> {

    private Activity activity;
    private List<CollegeCollection> colleges;
    private boolean isCollection;

    public CollegeCollectionAdapter(Activity activity, List<CollegeCollection> colleges, boolean isCollection) {
        this.activity = activity;
        this.colleges = colleges;
        this.isCollection = isCollection;
    }

    public void updateColleges(List<CollegeCollection> colleges) {
        this.colleges = colleges;
        notifyDataSetChanged();
    }

    private List<CollegeCollection> selection() {
        return AppState.isFromSetAvailable ? SessionData.getInstance().getColleges() : SessionData.getInstance().getSelectedColleges();
    }

    private boolean isSelected(CollegeCollection college) {
        for (CollegeCollection c : selection()) {
            if (c.getId() != null && c.getId().equals(college.getId())) return true;
        }
        return false;
    }

    @Override
    public CollegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollegeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_college_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollegeViewHolder holder, int position) {
        final CollegeCollection college = colleges.get(position);
        holder.txtName.setText(college.getName());
        holder.cbSelected.setVisibility(isCollection ? View.GONE : View.VISIBLE);
        holder.cbSelected.setChecked(!isCollection && isSelected(college));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollection) {
                    activity.startActivityForResult(new Intent(activity, CollegeListActivity.class)
                            .putExtra("id", college.getId())
                            .putExtra("extra_title", college.getName()), 100);
                } else if (isSelected(college)) {
                    for (int i = selection().size() - 1; i >= 0; i--) {
                        if (college.getId().equals(selection().get(i).getId())) selection().remove(i);
                    }
                    notifyDataSetChanged();
                } else {
                    selection().add(college);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colleges != null ? colleges.size() : 0;
    }

    static class CollegeViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        CheckBox cbSelected;

        CollegeViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.tv_college_name);
            cbSelected = itemView.findViewById(R.id.cb_selected);
        }
    }
}
