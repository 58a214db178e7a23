/*
 * Shows a list of credit rewards in a RecyclerView, with an optional progress or error row at the
 * end while more items load. showLoadingMore appends a null placeholder and sets loadingMore, and
 * hideLoadingMore removes the last element. getItemViewType turns that last slot into view type 1
 * while the flag is set, and onCreateViewHolder and onBindViewHolder branch on the same 0 and 1
 * values. A reward row is drawn by its allocation state: an allocated reward shows a scratch card
 * that opens a ScratchCardDialog, an activated one shows its signed credit value, and an expired
 * one shows a grey card.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.gson_models.gems.Reward;
import com.alsanex.loadmore.LoadMoreViewHolder;
import com.alsanex.talkingpoints.ScratchCardDialog;
import com.alsanex.util.AppConstants.AllocationStatus;
import com.alsanex.util.AppUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The caller's list is kept as it is rather than copied, so the null placeholder is added to and
   * removed from that same list.
   */
  List<Reward> rewards;
  private Activity activity;
  /**
   * Chooses whether the load-more row shows its error layout instead of the progress bar.
   */
  private boolean hasError = false;
  private String errorMessage = "";
  /**
   * True while the last list element is meant to be the null load-more placeholder.
   * getItemViewType depends on it.
   */
  private boolean loadingMore = false;

  public RewardAdapter(Activity activity, List<Reward> rewards) {
    this.rewards = rewards;
    this.activity = activity;
  }

  public void showLoadingMore() {
    loadingMore = true;
    // With n rewards the placeholder sits at index n, and getItemCount becomes n + 1.
    rewards.add(null);
    notifyDataSetChanged();
  }

  /**
   * loadingMore is left unchanged, so if it is still true, the last element of the new list is
   * drawn as the load-more row.
   */
  public void setRewards(List<Reward> rewards) {
    this.rewards = rewards;
    notifyDataSetChanged();
  }

  public void hideLoadingMore() {
    int size = rewards.size();
    // On an empty list nothing happens and loadingMore keeps its value. Otherwise the last element
    // is removed, whatever it is.
    if (size > 0) {
      loadingMore = false;
      rewards.remove(size - 1);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return rewards == null ? 0 : rewards.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with 5 elements and loadingMore true, position 4 is type 1 and positions 0 to 3 are
    // type 0. With loadingMore false, every position is type 0.
    return position == (rewards.size() - 1) && loadingMore ? 1 : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case 0:
        RewardViewHolder rewardHolder = (RewardViewHolder) holder;
        Reward reward = rewards.get(position);
        // A null entry at a type-0 position is skipped, and the recycled row keeps whatever it
        // showed before.
        if (reward == null) return;
        // Only the three states handled below change the row's views.
        AllocationStatus allocationStatus = AllocationStatus.fromType(reward.getState());
        switch (allocationStatus) {
          case ALLOCATED:
            // Each branch sets both cards' visibility explicitly, because a recycled holder may
            // still show the layout from a different state.
            rewardHolder.cardCredits.setVisibility(View.GONE);
            rewardHolder.scratchView.setVisibility(View.VISIBLE);
            rewardHolder.txtTitleScratch.setText("Scratch & Earn Credits");
            rewardHolder.txtExpiresOn.setText(
              "Expires on: " + AppUtils.formatDateShort(reward.getExpiresAt()));
            rewardHolder.ivScratchBg.setImageResource(R.drawable.scratch_bg);
            rewardHolder.scratchView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The dialog gets this reward's id and value, and its dismiss callback reports
                // whether the reward was activated. activity must be an AppCompatActivity, or the
                // cast for the fragment manager throws.
                ScratchCardDialog.newCreditInstance(true,
                  reward.getId(),
                  reward.getValue(),
                  new ScratchCardDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean activated) {
                      activateReward(reward, activated);
                    }
                  }).show(((AppCompatActivity) activity)
                  .getSupportFragmentManager(), "Dialog Fragment");
              }

              // Acts only on activation. It marks the reward ACTIVATED locally so the next bind
              // shows the credit card, redraws every row, then asks the host to reload the
              // balance; activity must be a CreditActivity or that cast throws.
              private void activateReward(Reward reward, boolean activated) {
                if (activated) {
                  reward.setState(AllocationStatus.ACTIVATED.type);
                  notifyDataSetChanged();
                  ((CreditActivity) activity).loadCreditBalance();
                }
              }
            });
            break;
          // Sign example: a value of 50 shows "+50" in green, -20 shows "-20" in red, and 0 shows
          // "+0" in green.
          case ACTIVATED:
            rewardHolder.tvTitle.setText(reward.getMessage());
            String date = "";
            // The subtitle holds only the time since the reward was created.
            date += AppUtils.getTimeAgo(reward.getCreatedAt());
            rewardHolder.txtValue.setText(
              (reward.getValue() >= 0 ? "+" : "") + reward.getValue());
            rewardHolder.txtValue.setTextColor(reward.getValue() < 0 ?
              AlsaNex.getAppContext().getResources().getColor(R.color.red_2) :
              AlsaNex.getAppContext().getResources().getColor(R.color.green));
            rewardHolder.tvSubtitle.setText(date);
            rewardHolder.cardCredits.setVisibility(View.VISIBLE);
            rewardHolder.scratchView.setVisibility(View.GONE);
            break;
          case EXPRIED:
            rewardHolder.ivScratchBg.setImageResource(R.drawable.scratch_bg_grey);
            // Clears any scratch listener left from an ALLOCATED binding, so tapping an expired
            // card does nothing.
            rewardHolder.scratchView.setOnClickListener(null);
            rewardHolder.cardCredits.setVisibility(View.GONE);
            rewardHolder.scratchView.setVisibility(View.VISIBLE);
            rewardHolder.txtTitleScratch.setText("Rewards Expired");
            rewardHolder.txtExpiresOn.setText(
              "Expired on: " + AppUtils.formatDateShort(reward.getExpiresAt()));
            break;
        }
        break;
      case 1:
        LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
        // The load-more row shows either the spinner or the error text, never both.
        if (!hasError) {
          loadMoreHolder.errorLayout.setVisibility(View.GONE);
          loadMoreHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
          loadMoreHolder.errorLayout.setVisibility(View.VISIBLE);
          loadMoreHolder.progressBar.setVisibility(View.GONE);
          // A null errorMessage falls back to the generic unknown-error string. The initial empty
          // string is shown as it is, which is blank.
          loadMoreHolder.errorText.setText(errorMessage != null ? errorMessage :
            AlsaNex.getAppContext().getString(R.string.error_msg_unknown));
        }
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A viewType other than 0 or 1 leaves this null, and null is returned.
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 0:
        View viewReward = inflater.inflate(R.layout.item_rewards, parent, false);
        viewHolder = new RewardViewHolder(viewReward);
        break;
      case 1:
        View viewProgressBar = inflater.inflate(R.layout.item_progress, parent, false);
        viewHolder = new LoadMoreViewHolder(viewProgressBar);
        break;
    }
    return viewHolder;
  }

  /**
   * Each field is filled by ButterKnife.bind in the constructor, so every listed id must exist in
   * item_rewards.
   */
  class RewardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_expires_on)
    TextView txtExpiresOn;
    @BindView(R.id.scratch_view)
    CardView scratchView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.txt_value)
    TextView txtValue;
    @BindView(R.id.card_credits)
    CardView cardCredits;
    @BindView(R.id.iv_scratch_bg)
    ImageView ivScratchBg;
    @BindView(R.id.txt_title_scratch)
    TextView txtTitleScratch;

    public RewardViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
