/*
 * Shows education entries as cards, one row per entry in the list passed in, and lets the user
 * edit or delete each one. onBindViewHolder uses the branch and degree names to decide whether a
 * row shows course details or an add-course card, and it wires the overflow button to
 * showPopupMenu. Choosing delete runs showDeleteConfirmDialog and then deleteEducation, which
 * sends the entry to the server and, on success, removes it from the shared list and redraws.
 * Editing and adding a course both open AddInstituteActivity with the entry under the "INSTITUTE"
 * extra.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.AddInstituteActivity;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Stored by reference, not copied, so the removal in deleteEducation also changes the caller's
     * list.
     */
    private List<Education> educationList;

    public EducationAdapter(Activity activity, List<Education> educationList) {
        this.activity = activity;
        this.educationList = educationList;
    }

    /**
     * Builds the overflow menu for one row. Items are added by title only, with no ids, so the
     * click listener below matches on the same title strings, and changing one text without the
     * other breaks that item. "Edit Course" is offered only when the entry has a degree name;
     * "Delete Education" is always offered.
     */
    private void showPopupMenu(ImageButton btnMenu, final Education education, final int position) {
        try {
            final PopupMenu popupMenu = new PopupMenu(activity, btnMenu);
            popupMenu.setGravity(Gravity.RIGHT);
            final ArrayList arrayList = new ArrayList();
            if (!TextUtils.isEmpty(education.getDegreeName())) {
                arrayList.add("Edit Course");
            }
            arrayList.add("Delete Education");
            for (final Object o : arrayList) {
                popupMenu.getMenu().add((CharSequence) o);
            }
            try {
                // Looks up an "mPopup" field reflectively and forces menu icons on
                final Field[] declaredFields = popupMenu.getClass().getDeclaredFields();
                for (int length = declaredFields.length, i = 0; i < length; ++i) {
                    final Field field = declaredFields[i];
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        final Object value = field.get(popupMenu);
                        Class.forName(value.getClass().getName()).getMethod("setForceShowIcon", Boolean.TYPE).invoke(value, true);
                        break;
                    }
                }
            } catch (Exception ex) {
                // A failure here only loses the icons: it is logged and the menu is still shown.
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    try {
                        // Titles are compared ignoring case, and every path returns false, so the
                        // click is not reported as consumed.
                        if (menuItem.getTitle().toString().equalsIgnoreCase("Edit Course")) {
                            activity.startActivity(new Intent(activity, AddInstituteActivity.class).putExtra("INSTITUTE", education));
                        } else if (menuItem.getTitle().toString().equalsIgnoreCase("Delete Education")) {
                            showDeleteConfirmDialog(education, position);
                        }
                        return false;
                    } catch (Exception ex) {
                        Crashlytics.logException(ex);
                        ex.printStackTrace();
                        return false;
                    }
                }
            });
            // Checked just before show because showing a popup window on a finishing activity can
            // throw; in that case the menu is dropped without notice.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            popupMenu.show();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the text with the label followed by ": ", with only the label in the
     * sans-serif-medium typeface. For "Branch" the text becomes "Branch: " and the span covers
     * characters 0 to 6, so the colon, the space and the value that callers append stay in the
     * default typeface.
     */
    private void setLabelText(TextView textView, String text) {
        String lblText = text + ": ";
        SpannableString spannable = new SpannableString(lblText);
        spannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

    }


    /**
     * Skips the dialog if the activity is finishing. Only the positive button acts: any exception
     * thrown by deleteEducation is logged rather than passed into the dialog's click handling. The
     * negative listener is empty, so that button only closes the dialog.
     */
    private void showDeleteConfirmDialog(final Education education, final int position) {
        if (activity.isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        builder.setMessage(activity.getString(R.string.are_you_sure_you_want_to_delete));
        builder.setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    deleteEducation(education, position);
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                    ex.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Chooses how rows without a complete course look. When true, they show the please-add-course
     * text on the outlined background; when false, they get a flat grey background and that text
     * is hidden.
     */
    private boolean coursePromptEnabled;

    /**
     * Sends nothing and shows an error dialog when there is no network. Otherwise the whole entry
     * is wrapped as the request data, and a progress dialog is shown before the call is queued;
     * onFinish dismisses it.
     */
    private void deleteEducation(final Education education, final int position) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain requestMain = new RequestMain();

        requestMain.setData(education);
        DialogUtils.showProgressWithMessage(activity, "Deleting education...");
        Call<ResponseMain<com.alsanex.gson_models.Data>> call = ApiClient.createApi().deleteInstitute(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<com.alsanex.gson_models.Data>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<com.alsanex.gson_models.Data>> response) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // every visible row, which rebuilds the listeners with the shifted positions:
                // deleting index 1 of three entries moves the old index 2 to 1.
                educationList.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Education education = educationList.get(position);
        holder.txtInstituteName.setText(education.getInstituteName());
        // Joins whichever of city and country are present. Both set gives "City, Country", one set
        // gives just that one, and the view is hidden when both are empty.
        if (TextUtils.isEmpty(education.getCity_name()) && TextUtils.isEmpty(education.getCountry_name()))
            holder.txtLocation.setVisibility(View.GONE);
        else {
            String city = education.getCity_name();
            String country = education.getCountry_name();
            String location = !TextUtils.isEmpty(city) ? (TextUtils.isEmpty(country) ? city : city + ", " + country) : country;
            holder.txtLocation.setText(location);
            holder.txtLocation.setVisibility(View.VISIBLE);
        }
        // A row counts as having a course only when both branch and degree are non-empty.
        // Visibility is set in both branches because recycled holders would otherwise keep an
        // earlier row's state.
        if (TextUtils.isEmpty(education.getBranchName()) || TextUtils.isEmpty(education.getDegreeName())) {
            if (coursePromptEnabled) {
                holder.txtPleaseAddCourse.setVisibility(View.VISIBLE);
                holder.llMain.setBackgroundResource(R.drawable.shape_rectangle_institute);
            } else {
                holder.llMain.setBackgroundColor(Color.parseColor("#f4f4f4"));
                holder.txtPleaseAddCourse.setVisibility(View.GONE);
            }
            holder.rlAddCourse.setVisibility(View.VISIBLE);
            holder.llCourse.setVisibility(View.GONE);
        } else {
            holder.rlAddCourse.setVisibility(View.GONE);
            holder.llCourse.setVisibility(View.VISIBLE);
            // setLabelText replaces the whole text, so the append cannot add onto a recycled row's
            // old value.
            setLabelText(holder.txtBranch, "Branch");
            holder.txtBranch.append(education.getBranchName());
            setLabelText(holder.txtDegree, "Studying");
            holder.txtDegree.append(education.getDegreeName());
            setLabelText(holder.txtPassingYear, "Passing year");
            holder.txtPassingYear.append(education.getPassing_year());
        }
        // Listeners are replaced on every bind, so they refer to this row's entry and position,
        // not to a row the holder showed before.
        holder.ibMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(holder.ibMenu, education, position);
            }
        });
        holder.cardAddCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, AddInstituteActivity.class).putExtra("INSTITUTE", education));

            }
        });

    }

    @Override
    public int getItemCount() {
        return educationList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView by id; a missing id makes the
     * constructor fail.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_institute_name)
        TextView txtInstituteName;
        @BindView(R.id.ib_menu)
        ImageButton ibMenu;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.txt_branch)
        TextView txtBranch;
        @BindView(R.id.txt_degree)
        TextView txtDegree;
        @BindView(R.id.txt_passing_year)
        TextView txtPassingYear;
        @BindView(R.id.ll_course)
        LinearLayout llCourse;
        @BindView(R.id.txt_next)
        TextView txtNext;
        @BindView(R.id.card_add_course)
        CardView cardAddCourse;
        @BindView(R.id.rl_add_course)
        RelativeLayout rlAddCourse;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.txt_please_add_course)
        TextView txtPleaseAddCourse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
