/*
 * Shows a list of Award entries in a RecyclerView, where a null entry added by showProgress
 * becomes a trailing loading or error row. getItemViewType returns view type 1 only for the last
 * position while loadingMore is set. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either an award row or the progress row. setAwards keeps the caller's
 * list itself, and showProgress and hideProgress add and remove that list's last entry directly,
 * so setAwards has to run before showProgress.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.verified_talker_dashboard.Award;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.loadmore.LoadMoreViewHolder;

import java.util.List;

/**
 * Adapter for the verified talker dashboard awards list, with a load-more progress row
 */
public class AwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from setAwards and null until then, which getItemCount reports as zero
     * rows.
     */
    private List<Award> awards;
    /**
     * True between showProgress and hideProgress; while set, the last position is drawn as the
     * progress row instead of an award.
     */
    private boolean loadingMore = false;
    /**
     * Chooses whether the progress row shows the error layout with errorMessage or the spinner.
     */
    private boolean showError = false;
    private String errorMessage = "";
    private Activity activity;

    public AwardAdapter(Activity activity) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, and getItemViewType only returns those
        // two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v1 = layoutInflater.inflate(R.layout.item_award, parent, false);
                viewHolder = new AwardViewHolder(v1);
                break;
            case 1:
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // A null entry at an award position makes the bind return early, leaving whatever
                // content the recycled row already had.
                Award award = awards.get(position);
                if (null == award) return;

                // Status 0 shows name and country as plain text, and any other status shows them
                // in bold. The "&nbsp;" pair keeps the gap before the month, because HTML
                // collapses ordinary spaces. A failure while binding is logged and leaves the row
                // as bound so far.
                try {
                    ((AwardViewHolder) viewHolder).activityText.setText(Html.fromHtml(
                            award.getStatus() == 0 ? award.getName() + "&nbsp;&nbsp;" + award.getMonthYear() :
                                    "<strong>" + award.getName() + "</strong>&nbsp;&nbsp;" + award.getMonthYear()
                    ));
                    ((AwardViewHolder) viewHolder).iconView.setImageResource((iconForType(award.getType())));
                    ((AwardViewHolder) viewHolder).timeView.setText(
                            award.getStatus() == 0 ? award.getCountry() :
                                    Html.fromHtml("<strong>" + award.getCountry() + "</strong>")
                    );
                } catch (Exception e) {
                    // Reports the binding error to Crashlytics instead of letting it crash the
                    // list.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case 1:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
                if (showError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    // Only a null errorMessage falls back to the error_msg_unknown string.
                    loadMoreViewHolder.errorText.setText(
                            errorMessage != null ? errorMessage : activity.getString(R.string.error_msg_unknown));
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return awards == null ? 0 : awards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries and loadingMore true, position 4 is type 1 and positions 0 to
        // 3 are type 0; with loadingMore false every position is type 0. It reads awards.size()
        // directly, so a list must already be set.
        return (position == awards.size() - 1 && loadingMore) ? 1 : 0;
    }

    /**
     * Looks up the three views of item_award once, so each bind only sets their content; timeView
     * is cast to TimeAgoTextView but is given the country text.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder {

        private TimeAgoTextView timeView;
        private TextView activityText;
        private ImageView iconView;

        public AwardViewHolder(View itemView) {
            super(itemView);
            timeView = (TimeAgoTextView) itemView.findViewById(R.id.txt_time);
            activityText = (TextView) itemView.findViewById(R.id.txt_activity);
            iconView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Method to fetch icon resource corresponding to icon type code
     *
     * @param type Type code of the icon whose resource id is to be fetched
     * @return Resource id of the Icon
     */
    public int iconForType(int type) {

        // Types 7 and 8 share R.drawable.ic_student_coach_silver, and type 5 and any code outside
        // 1 to 8 both return R.drawable.ic_top_vt_silver.
        switch (type) {
            case 1:
                return R.drawable.ic_top_vt;
            case 2:
                return R.drawable.ic_language_master_gold;
            case 3:
                return R.drawable.ic_place_guide_gold;
            case 4:
                return R.drawable.ic_student_coach_gold;
            case 5:
                return R.drawable.ic_top_vt_silver;
            case 6:
                return R.drawable.ic_language_master_vt;
            case 7:
            case 8:
                return R.drawable.ic_student_coach_silver;
            default:
                return R.drawable.ic_top_vt_silver;
        }
    }

    /**
     * Appends the null placeholder at the new last position. Calling this twice adds two nulls,
     * and only the last one is drawn as the progress row.
     */
    public void showProgress() {
        loadingMore = true;
        awards.add(null);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without copying it, so later edits the caller makes to this list
     * appear after the next notify.
     */
    public void setAwards(List<Award> awards) {
        this.awards = awards;
        notifyDataSetChanged();
    }

    /**
     * Removes whatever entry is last, expecting it to be the null from showProgress; a null or
     * empty list is left unchanged and loadingMore keeps its value.
     */
    public void hideProgress() {
        if (awards != null && awards.size() > 0) {
            loadingMore = false;
            int pos = awards.size() - 1;
            awards.remove(pos);
            notifyDataSetChanged();
        }
    }
}
