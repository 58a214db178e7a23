/*
 * Displays compliment items for top fans in a RecyclerView in list order, each row backed by its
 * own view model. onCreateViewHolder inflates the view_top_fan_compliment layout. onBindViewHolder
 * passes the item at the same position to the holder, which attaches its view model to the binding
 * and then loads the item into it. The remaining lifecycle overrides only delegate to
 * RecyclerView.Adapter and add no behavior.
 */
package com.alsanex.talent.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.databinding.TalentItemBaseBinding;
import com.alsanex.talent.models.ComplimentsItem;
import com.alsanex.talent.viewmodels.ComplimentsViewModel;

import java.util.ArrayList;

public final class TopFanComplimentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // Class properties
  private ArrayList<ComplimentsItem> complimentList;

  public TopFanComplimentAdapter(ArrayList<ComplimentsItem> complimentList) {
    this.complimentList = complimentList;
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override
  public int getItemCount() {
    // The list is held by reference, so the count reflects whatever the constructor's list holds
    // when the RecyclerView asks.
    return complimentList.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((TopFanComplimentViewHolder) holder).bind(complimentList.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A single layout serves every row, so viewType is not consulted.
    TalentItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                          R.layout.view_top_fan_compliment, parent, false);

    return new TopFanComplimentViewHolder(binding);
  }

  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    return super.onFailedToRecycleView(holder);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
  }

  /**
   * Binder class
   */

  public static final class TopFanComplimentViewHolder extends RecyclerView.ViewHolder {

    private final TalentItemBaseBinding binding;
    private ComplimentsViewModel viewModel;

    public TopFanComplimentViewHolder(TalentItemBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      viewModel = new ComplimentsViewModel();
    }

    public void bind(ComplimentsItem compGift) {
      // The view model is attached first and then filled with the item; one view model instance
      // per holder is reused across rebinds.
      binding.setViewModel(viewModel);
      viewModel.bindComplimentsItem(compGift);
    }
  }
}
