/*
 * Shows OTUsageReason rows that toggle selection on click, with no limit on how many are selected.
 * Each holder owns one OtUsageReasonViewModel. bind attaches a forever LiveData observer that
 * copies the view model's selected value back into the bound OTUsageReason. Callers can then read
 * the choices from getItems.
 */
package com.alsanex.about_me.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.about_me.model.OTUsageReason;
import com.alsanex.about_me.viewmodel.OtUsageReasonViewModel;
import com.alsanex.databinding.ItemOtUsageReasonBinding;

import java.util.List;

public final class OtUsageReasonAdapter extends RecyclerView.Adapter<OtUsageReasonAdapter.OtUsageReasonViewHolder> {
    private List<OTUsageReason> items;

    /**
     * Returns the backing list whose OTUsageReason flags the holders' observers keep in step with
     * the rows.
     */
    public final List<OTUsageReason> getItems() {
        return this.items;
    }

    @Override
    public OtUsageReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOtUsageReasonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_ot_usage_reason, parent, false);
        return new OtUsageReasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final OtUsageReasonViewHolder holder, int position) {
        OTUsageReason reason = items.get(position);


        holder.bind(reason);
        holder.itemView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the view model is toggled here; the observer set up in bind carries the new
                // value into the OTUsageReason.
                holder.getReasonModel().toggleSelected();
            }
        }));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OtUsageReasonAdapter(List<OTUsageReason> otUsageReasonsList) {
        items = otUsageReasonsList;
    }


    public static final class OtUsageReasonViewHolder extends RecyclerView.ViewHolder {
        private final ItemOtUsageReasonBinding binding;
        private final OtUsageReasonViewModel reasonModel;
        /**
         * Remembered so the previous item's observer can be detached on rebind; otherwise toggles
         * would also be written into items the holder showed earlier.
         */
        private Observer<Boolean> selectedObserver;

        public final OtUsageReasonViewModel getReasonModel() {
            return this.reasonModel;
        }

        public void bind(  final OTUsageReason usageReason) {
            // Here the new item is loaded and bound before the old observer is removed, which is
            // the reverse of the interest adapter's order.
            reasonModel.bindOtUsageReason(usageReason);
            binding.setViewModel(reasonModel);
            if (selectedObserver != null) {
                reasonModel.getSelectedEvent().removeObserver(selectedObserver);
            }
            selectedObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // observeForever replays the holder's last toggle at once; only a value the
                    // row shows is copied.
                    if (value.equals(reasonModel.getSelected().get()))
                        usageReason.setSelected(value);
                }
            };
            // A forever observer is not removed by any lifecycle, so each holder keeps exactly one
            // attached, the one set in its latest bind.
            reasonModel.getSelectedEvent().observeForever(selectedObserver);
        }

        public OtUsageReasonViewHolder(ItemOtUsageReasonBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            reasonModel = new OtUsageReasonViewModel();
        }
    }

}
