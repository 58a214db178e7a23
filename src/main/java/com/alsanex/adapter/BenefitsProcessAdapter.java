/*
 * Lists benefit steps in a RecyclerView, one row per BenefitsProcess, each with a title,
 * description and image. The framework calls onCreateViewHolder and onBindViewHolder, which
 * delegate to newViewHolder and bindViewHolder; because the adapter is declared with the raw
 * holder type, the bind path casts to this class's ViewHolder.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.verified_talker_onboarding.BenefitsProcess;
import com.alsanex.util.AppUtils;

import java.util.List;

public class BenefitsProcessAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<BenefitsProcess> processes;

    /**
     * Leaves activity and processes null; getItemCount then reports zero rows, so bindViewHolder
     * is never reached.
     */
    public BenefitsProcessAdapter() {
    }

    public BenefitsProcessAdapter(Activity activity, List<BenefitsProcess> processes) {
        this.activity = activity;
        this.processes = processes;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefits_process, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final BenefitsProcess benefitsProcess = processes.get(position);
        holder.txtTitle.setText(benefitsProcess.getTitle());
        holder.txtDescription.setText(benefitsProcess.getDescription());
        // Loads the image without a placeholder, using the activity given to the constructor as
        // context.
        AppUtils.loadImageNoPlaceholder(activity, benefitsProcess.getImageUrl(), holder.ivBenefitsProcess);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty or missing list shows no rows.
        return processes == null ? 0 : processes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_benefits_process)
        ImageView ivBenefitsProcess;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_description)
        TextView txtDescription;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields via the generated ViewHolder_ViewBinding, so a missing id
            // fails here when the row is created.
            ButterKnife.bind(this, view);
        }
    }
}
