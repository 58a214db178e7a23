/*
 * Shows a user's education entries as rows with the institute name, an optional location line and
 * an optional course block, with dividers between rows. Each part is hidden when its source fields
 * are empty. The divider is dropped after the last row.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.education.Education;

import java.util.List;

public class ProfileInstitutesAdapter extends RecyclerView.Adapter<ProfileInstitutesAdapter.ViewHolder>
{
    private List<Education> educations;

    public ProfileInstitutesAdapter(Context context, List<Education> educations)
    {
        this.educations = educations;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txt_institute_name)
        TextView txtInstituteName;

        @BindView(R.id.txt_location)
        TextView txtLocation;

        @BindView(R.id.txt_course)
        TextView txtCourse;

        @BindView(R.id.txt_course_value)
        TextView txtCourseValue;

        @BindView(R.id.ll_course)
        LinearLayout llCourse;

        @BindView(R.id.seperator)
        View seperator;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ProfileInstitutesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_institute_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final Education education = educations.get(position);
        holder.txtInstituteName.setText(education.getInstituteName());

        if (TextUtils.isEmpty(education.getCity_name()) && TextUtils.isEmpty(education.getCountry_name()))
        {
            holder.txtLocation.setVisibility(View.GONE);
        }
        else
        {
            // Builds the location from whichever parts exist. City "Lyon" with country "France"
            // gives "Lyon, France"; when only one part is present, that part is shown alone.
            String str_city = education.getCity_name(), str_country = education.getCountry_name();
            String value = str_country;

            if (!TextUtils.isEmpty(str_city))
                value = TextUtils.isEmpty(str_country) ? str_city : str_city + ", " + str_country;

            holder.txtLocation.setText(value);
            holder.txtLocation.setVisibility(View.VISIBLE);
        }

        // The block appears only when both branch and degree are non-empty. The two checks inside
        // therefore always pass, and only the passing year is optional.
        if(TextUtils.isEmpty(education.getBranchName()) ||
                TextUtils.isEmpty(education.getDegreeName()))
        {
            holder.llCourse.setVisibility(View.GONE);
        }
        else
        {
            // Labels and values are built line by line in step, so each label in txtCourse lines
            // up with its value in txtCourseValue. For example, branch "Physics" and degree "BSc"
            // with no passing year give "Branch:\nStudying:" beside "Physics\nBSc".
            String value = "", total = "";

            if(!TextUtils.isEmpty(education.getBranchName()))
            {
                value = "Branch:";
                total = education.getBranchName();
            }

            if(!TextUtils.isEmpty(education.getDegreeName()))
            {
                value += "\nStudying:";
                total += "\n" + education.getDegreeName();
            }

            if(!TextUtils.isEmpty(education.getPassing_year()))
            {
                value += "\nPassing year:";
                total += "\n" + education.getPassing_year();
            }

            holder.txtCourse.setText(value);
            holder.txtCourseValue.setText(total);
            holder.llCourse.setVisibility(View.VISIBLE);
        }

        // Only the last row, at getItemCount() - 1, hides its separator.
        holder.seperator.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return educations.size();
    }
}
