/*
 * Adapter for profile education rows whose holder exposes nine views through ButterKnife.
 * onCreateViewHolder inflates item_profile_education for each new holder, and the ViewHolder
 * constructor binds the views by id.
 */
package com.alsanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class EducationProfileAdapter extends RecyclerView.Adapter<EducationProfileAdapter.ViewHolder> {

    @NonNull
    @Override
    public EducationProfileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves the view unattached; RecyclerView attaches it itself when it lays
        // out the row, so it is not added twice.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_education, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EducationProfileAdapter.ViewHolder holder, final int position) {
        
    }

    @Override
    public int getItemCount() {
        return 0;
    }



    /**
     * Inner, non-static class, so each holder keeps a reference to the adapter that created it.
     * ButterKnife.bind runs in the constructor, so an id missing from item_profile_education makes
     * holder creation fail at once rather than on first use.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_institute_name)
        AutoCompleteTextView etInstituteName;
        @BindView(R.id.et_year_of_completion)
        TextInputEditText etYearOfCompletion;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.rl_edit_education)
        RelativeLayout rlEditEducation;
        @BindView(R.id.tv_institute)
        RegularTextView tvInstitute;
        @BindView(R.id.tv_year_of_completion)
        RegularTextView tvYearOfCompletion;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.rl_view_education)
        RelativeLayout rlViewEducation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
