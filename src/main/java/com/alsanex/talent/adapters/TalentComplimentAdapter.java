/*
 * Shows talent compliments in a RecyclerView with the last list item on the first row. The adapter
 * inflates one item layout for every row and maps each position to the list in reverse. The holder
 * fills its own view model, then shows at most one of three sub-views, chosen by the item's
 * numeric type. The sub-views are the compliment frame, the comment card and the like card. The
 * list is kept by reference, so setItems changes appear only after the RecyclerView rebinds.
 */
package com.alsanex.talent.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.databinding.ItemTalentComplimentBinding;
import com.alsanex.talent.models.TalentCompliment;
import com.alsanex.talent.viewmodels.TalentComplimentViewModel;

import java.util.ArrayList;

public final class TalentComplimentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // Class properties
  private Activity activity;
  private String TAG = "TalentComplimentAdapter";
  private ArrayList<TalentCompliment> items;

  private final int TYPE_GIFT = 1;
  private final int TYPE_COMMENT = 2;
  private final int TYPE_LIKE = 3;

  public TalentComplimentAdapter(Activity activity, ArrayList<TalentCompliment> items) {
    this.activity = activity;
    this.items = items;
  }

  /**
   * Replaces the list reference only; no change notification is sent from here.
   */
  public void setItems(ArrayList<TalentCompliment> itemsC) {
    items = itemsC;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every row uses the same layout whatever viewType is, and the cast below relies on that
    // layout generating ItemTalentComplimentBinding.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                           R.layout.item_talent_compliment, parent, false);
    ItemTalentComplimentBinding talentBinding = (ItemTalentComplimentBinding) binding;

    return new TalentComplimentViewHolder(talentBinding);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    TalentComplimentViewHolder viewHolder = ((TalentComplimentViewHolder) holder);

    // Rows are read back to front: with 5 items, position 0 shows index 4 and position 4 shows
    // index 0. A null list or an out-of-range position hides all three sub-views, so a recycled
    // row shows nothing left over from its last item.
    if (items != null && position < items.size()) {
      TalentCompliment talent = items.get(items.size() - position - 1);
      viewHolder.bind(talent);
    } else {
      viewHolder.getBinding().complimentFrame.setVisibility(View.GONE);
      viewHolder.getBinding().cvTalentComment.setVisibility(View.GONE);
      viewHolder.getBinding().cvTalentLike.setVisibility(View.GONE);
    }
  }

  /**
   * Binder class
   */

  public static final class TalentComplimentViewHolder extends RecyclerView.ViewHolder {

    // Class properties
    private final ItemTalentComplimentBinding binding;
    private final TalentComplimentViewModel viewModel;

    public TalentComplimentViewHolder(ItemTalentComplimentBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.viewModel = new TalentComplimentViewModel();
    }

    public ItemTalentComplimentBinding getBinding() {
      return binding;
    }

    public void bind(TalentCompliment talent) {
      // The view model is filled before it is attached, and the same instance is reused every time
      // this holder is rebound.
      viewModel.bindCompliment(talent);
      binding.setViewModel(viewModel);

      // Type 1 shows only the like card, 2 only the comment card and 3 only the compliment frame;
      // null or any other value hides all three. Every branch sets all three views because a
      // recycled row keeps its previous visibility.
      Integer type = talent.getType();
      if (type != null && type == 1) {
        binding.complimentFrame.setVisibility(View.GONE);
        binding.cvTalentComment.setVisibility(View.GONE);
        binding.cvTalentLike.setVisibility(View.VISIBLE);
      } else if (type != null && type == 2) {
        binding.complimentFrame.setVisibility(View.GONE);
        binding.cvTalentComment.setVisibility(View.VISIBLE);
        binding.cvTalentLike.setVisibility(View.GONE);
      } else if (type != null && type == 3) {
        binding.complimentFrame.setVisibility(View.VISIBLE);
        binding.cvTalentComment.setVisibility(View.GONE);
        binding.cvTalentLike.setVisibility(View.GONE);
      } else {
        binding.complimentFrame.setVisibility(View.GONE);
        binding.cvTalentComment.setVisibility(View.GONE);
        binding.cvTalentLike.setVisibility(View.GONE);
      }
    }
  }
}
