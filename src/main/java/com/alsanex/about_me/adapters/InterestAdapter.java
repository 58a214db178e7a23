/*
 * Shows selectable Interest rows in which a click toggles the row's view model, with at most five
 * items selected at once. Each holder has one InterestViewModel and a LiveData observer. The
 * observer copies the toggled value back into the bound Interest object. Those Interest flags are
 * what the click handler counts, so the limit only works because bind attaches the observer before
 * any click.
 */
package com.alsanex.about_me.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.about_me.model.Interest;
import com.alsanex.about_me.viewmodel.InterestViewModel;
import com.alsanex.databinding.ItemInterestsBinding;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestViewHolder> {

    private List<Interest> items;

    public InterestAdapter(List<Interest> interestList) {
        items = interestList;
    }

    /**
     * Returns the live backing list, which the click handler scans to count current selections.
     */
    public final List<Interest> getItems() {
        return this.items;
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInterestsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_interests, parent, false);
        return new InterestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final InterestViewHolder holder, int position) {
        final Interest interest = items.get(position);

        holder.bind(interest);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only selecting is checked against the limit; clicking an already selected row
                // always toggles it off.
                Boolean selected = interest.getSelected();

                // selecting a new interest is refused once five are already selected
                if (!selected) {
                    // The count is taken fresh on each click from the Interest objects rather than
                    // from view models. For example, with five items flagged, a click on a sixth
                    // shows the toast and changes nothing.
                    List<Interest> selectedItems = new ArrayList<>();
                    for (Interest item : getItems()) {
                        // Boolean.TRUE.equals treats a null flag as not selected, so null items
                        // are never counted.
                        if (Boolean.TRUE.equals(item.getSelected())) {
                            selectedItems.add(item);
                        }
                    }
                    if (selectedItems.size() >= 5) {
                        AppUtils.showToastLong(holder.itemView.getContext(), "Maximum 5 interests can be selected");
                        return;
                    }
                }

                // The toggle only changes the view model; the Interest flag is updated later by
                // the observer attached in bind.
                holder.getInterestModel().toggleSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class InterestViewHolder extends RecyclerView.ViewHolder {

        private final ItemInterestsBinding binding;
        private final InterestViewModel interestModel;
        /**
         * Tracks the observer attached for the current item so it can be detached when the holder
         * is rebound.
         */
        private Observer<Boolean> selectedObserver;

        public final InterestViewModel getInterestModel() {
            return this.interestModel;
        }

        public void bind(final Interest interest) {
            // Without this removal, a recycled holder would keep an observer tied to its previous
            // Interest and write later toggles into that old item too.
            if (selectedObserver != null) {
                interestModel.getSelectedEvent().removeObserver(selectedObserver);
            }
            interestModel.bindInterest(interest);
            binding.setViewModel(interestModel);
            selectedObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // observeForever replays the holder's last toggle at once; only a value the
                    // row shows is copied.
                    if (value.equals(interestModel.getSelected().get()))
                        interest.setSelected(value);
                }
            };
            // observeForever is not tied to a lifecycle, so the observer stays attached until the
            // next bind removes it.
            interestModel.getSelectedEvent().observeForever(selectedObserver);
        }

        public InterestViewHolder(ItemInterestsBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            interestModel = new InterestViewModel();
        }
    }

}
