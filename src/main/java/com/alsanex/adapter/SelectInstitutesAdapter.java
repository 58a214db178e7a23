/*
 * Shows a list of institutes in a RecyclerView, where each row has a delete button. When the
 * adapter is built with showYear, each row also shows a year spinner in place of the plain name
 * layout. The list passed in is shared and edited in place: delete removes an entry, the
 * snackbar's undo puts it back at its old index, and a spinner pick writes the chosen passing year
 * into the entry. Creation runs from onCreateViewHolder to inflateViewHolder, and binding runs
 * from onBindViewHolder to bindInstitute.
 */
package com.alsanex.adapter;

import android.app.Activity;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.FacebookSdk;
import com.alsanex.R;
import com.alsanex.analytics.AnalyticsTracker;
import com.alsanex.analytics.AppUtils;
import com.alsanex.gson_models.education.Institute;
import com.alsanex.textstyle.RegularTextView;

import java.util.List;

public class SelectInstitutesAdapter extends RecyclerView.Adapter<SelectInstitutesAdapter.ViewHolder> {
    /**
     * Backing list, edited in place by delete, undo and year selection, so the caller's list sees
     * those changes.
     */
    private List<Institute> institutes;
    private Activity activity;
    /**
     * Set at construction. It picks the spinner layout or the plain name layout for every row.
     */
    private boolean showYear;
    /**
     * Anchor view for the deletion snackbar.
     */
    private RelativeLayout rootLayout;


    public SelectInstitutesAdapter(Activity activity, List<Institute> institutes, RelativeLayout rootLayout, boolean showYear) {
        this.institutes = institutes;
        this.activity = activity;
        this.showYear = showYear;
        this.rootLayout = rootLayout;
    }

    /**
     * The undo action re-inserts the same object at the index it was removed from. List.add
     * accepts that only while the index is between 0 and the current size.
     */
    private void showDeletedSnackbar(final Institute institute, final int position) {
        Snackbar snackbar = Snackbar.make(rootLayout, "College deleted", Snackbar.LENGTH_LONG);
        snackbar.setAction("Undo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                institutes.add(position, institute);
                notifyDataSetChanged();
            }
        });
        snackbar.show();
    }

    private void deleteInstitute(int position) {
        try {
            AnalyticsTracker.logEvent(FacebookSdk.getApplicationContext(),
                    "college_deleted", null);
            // The entry is read and handed to the snackbar before it is removed, so undo still has
            // the object to restore.
            showDeletedSnackbar(institutes.get(position), position);
            institutes.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return institutes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindInstitute(holder, position);
    }

    /**
     * The delete listener below captures position, so it acts on the index the row had when it
     * was bound.
     */
    public void bindInstitute(final ViewHolder holder, final int position) {
        Institute institute = institutes.get(position);
        if (showYear) {
            holder.rl_institutes.setVisibility(View.GONE);
            holder.ll_year.setVisibility(View.VISIBLE);
            // The spinner adapter and listener are set only on the first bind of each holder.
            // Later binds only move the selection.
            institutes.get(position).setIs_year_set(true);
            if (holder.yearSpinner.getAdapter() == null) {
                YearSpinnerAdapter adapter = new YearSpinnerAdapter(activity,
                        R.layout.item_year_spinner, AppUtils.getPassingYears());

                holder.yearSpinner.setAdapter(adapter);
                holder.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // The listener outlives the bind that created it, so it asks the holder
                        // for its current position instead of using a captured one. The check
                        // skips a holder that is detached or points past a list that has shrunk.
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION && current < institutes.size()) {
                            institutes.get(current).setPassing_year(holder.yearSpinner.getSelectedItem().toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            String passing_year = institutes.get(position).getPassing_year();
            int selection = 0;
            if (!TextUtils.isEmpty(passing_year)) {
                // indexOf gives -1 when the stored year is not among the passing years. An empty
                // year keeps selection 0, the first entry.
                selection = AppUtils.getPassingYears().indexOf(passing_year);
            }
            holder.yearSpinner.setSelection(selection);
        } else {
            holder.rl_institutes.setVisibility(View.VISIBLE);
            holder.ll_year.setVisibility(View.GONE);
        }
        // Both name views get the text, and only the one in the visible layout shows it.
        holder.txt_institute_name_year.setText(institute.getInstituteName());
        holder.txtInstituteName.setText(institute.getInstituteName());

        holder.ibDeleteInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInstitute(position);
            }
        });
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_institute, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_institute_name_year)
        TextView txt_institute_name_year;
        @BindView(R.id.ll_year)
        LinearLayout ll_year;
        @BindView(R.id.rl_institutes)
        RelativeLayout rl_institutes;
        @BindView(R.id.year_spinner)
        Spinner yearSpinner;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.ib_delete_institute)
        ImageButton ibDeleteInstitute;
        @BindView(R.id.txt_institute_name)
        RegularTextView txtInstituteName;


        /**
         * Views are looked up directly here, so every field is set as soon as the holder is
         * constructed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
         txt_institute_name_year = (TextView) itemView.findViewById(R.id.txt_institute_name_year);
            ll_year = (LinearLayout) itemView.findViewById(R.id.ll_year);
            rl_institutes = (RelativeLayout) itemView.findViewById(R.id.rl_institutes);
            yearSpinner = (Spinner) itemView.findViewById(R.id.year_spinner);
            viewLine = itemView.findViewById(R.id.viewLine);
            ibDeleteInstitute = (ImageButton) itemView.findViewById(R.id.ib_delete_institute);
            txtInstituteName = (RegularTextView) itemView.findViewById(R.id.txt_institute_name);
        }
    }
}
