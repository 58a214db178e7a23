/*
 * Shows a list of vendors as images with check boxes and remembers which vendor the user ticked.
 * setVendors replaces the list and redraws it. Each bind loads the vendor's image, restores the
 * check box from selectedVendorId, and installs a listener that writes the choice back to that
 * field. Callers read the choice through getSelectedVendorId, where 0 means nothing is ticked.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.verified_talker_dashboard.Vendor;
import com.alsanex.util.AppUtils;

import java.util.List;

public class ClaimBauchorAdapter extends RecyclerView.Adapter<ClaimBauchorAdapter.ClaimBauchorViewHolder>
{
    private List<Vendor> vendors;
    private Activity activity;
    /**
     * Id of the ticked vendor, or 0 when there is none. Because of this, a vendor whose id is 0
     * can never show as ticked.
     */
    private int selectedVendorId;

    public ClaimBauchorAdapter(Activity activity) {
        this.activity = activity;
    }

    public int getSelectedVendorId() {
        return selectedVendorId;
    }

    @Override
    public ClaimBauchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_bauchor, parent, false);
        return new ClaimBauchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClaimBauchorViewHolder holder, final int position) {
        final Vendor vendor = vendors.get(position);
        AppUtils.loadImageSized(activity, vendor.getImageUrl(), holder.mVendorImageView, 0);
        // The listener is cleared before setChecked because a recycled holder still carries the
        // listener of the vendor it showed before. Without this step, restoring the check state
        // would rewrite selectedVendorId.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedVendorId != 0 && selectedVendorId == vendor.getId());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking vendor 7 stores 7. Unticking a box stores 0, even when a different
                // vendor was the one recorded.
                selectedVendorId = isChecked ? vendor.getId() : 0;
            }
        });
    }


    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setVendors is first called the list is null, so the adapter reports no rows.
        return vendors != null ? vendors.size() : 0;
    }

    public class ClaimBauchorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vendor_image_view)
        ImageView mVendorImageView;

        @BindView(R.id.checkBox)
        CheckBox checkBox;

        public ClaimBauchorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
