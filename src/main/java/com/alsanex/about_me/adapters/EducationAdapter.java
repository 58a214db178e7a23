/*
 * Shows a list of Education items in a RecyclerView by inflating one data-bound row per item and
 * handing each row a view model. onCreateViewHolder builds a holder with its own
 * EducationViewModel. onBindViewHolder then loads the item at that position into that view model
 * through bind.
 */
package com.alsanex.about_me.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.about_me.model.Education;
import com.alsanex.about_me.viewmodel.EducationViewModel;
import com.alsanex.databinding.AboutMeItemBinding;

import java.util.List;

public final class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder> {

    /**
     * Kept as the caller's list, not a copy, so later changes to it only appear once the adapter
     * is notified.
     */
    private List<Education> items;

    public EducationAdapter(List<Education> educationList) {
        items=educationList;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AboutMeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_about_education, parent, false);
        return new EducationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EducationViewHolder educationViewHolder, int position) {
        educationViewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static final class EducationViewHolder extends RecyclerView.ViewHolder {

        private final AboutMeItemBinding binding;
        /**
         * Created once per holder and reused for every item the recycled row shows, so bind must
         * reload it each time.
         */
        private final EducationViewModel educationModel;

        public EducationViewHolder(AboutMeItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.educationModel = new EducationViewModel();
        }

        public void bind(Education education) {
            // The item is loaded into the view model before it is set on the binding, so the
            // layout reads the new item's values.
            educationModel.bindEducation(education);
            binding.setViewModel(educationModel);
        }

    }

}
