/*
 * Lists a user's work positions as rows showing title and company, plus a working-from or
 * worked-for line with the duration. In edit mode a third text view acts as a delete button. It
 * asks for confirmation, sends a removal request for that position, and on completion drops the
 * item from the shared list and repaints. The editable flag is read at bind time, so rows already
 * shown keep their old state until they are bound again.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsanex.R;
import com.alsanex.gson_models.profile.ProfessionalDataRemoveRequest;
import com.alsanex.gson_models.profile.UserPosition;
import com.alsanex.helpers.api.ProfessionalDataRemover;
import com.alsanex.util.AppPreferences;

import java.util.List;

public class ProfessionalPositionAdapter extends RecyclerView.Adapter<ProfessionalPositionAdapter.ViewHolder> {

    private List<UserPosition> positions;
    /**
     * Starts false, so the delete control stays hidden until setEditable(true) is called.
     */
    private boolean editable;
    private Activity activity;

    public ProfessionalPositionAdapter(Activity activity, List<UserPosition> positions) {
        this.positions = positions;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_institute_name)
        TextView txtInstituteName;
        @BindView(R.id.txt_graduate)
        TextView txt_graduate;
        @BindView(R.id.txt_location)
        TextView txt_location;

        public ViewHolder(View view) {
            super(view);
            txt_graduate = (TextView) view.findViewById(R.id.txt_graduate);
            txt_location = (TextView) view.findViewById(R.id.txt_location);
            txtInstituteName = (TextView) view.findViewById(R.id.txt_institute_name);
        }
    }

    @Override
    public ProfessionalPositionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_institute_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A title "Engineer" with company "Acme" shows as "Engineer, Acme".
        holder.txtInstituteName.setText(positions.get(position).getTitle() + ", " + positions.get(position).getCompany());

            // Visibility follows the duration, which is the text set below.
            if (TextUtils.isEmpty(positions.get(position).getDuration())) {
                holder.txt_location.setVisibility(View.GONE);
            } else {
                holder.txt_location.setVisibility(View.VISIBLE);

            }
        // The prefix depends on isCurrent. A current position uses the working-from string and a
        // past one the worked-for string, each followed by a space and the duration.
        holder.txt_location.setText(new StringBuilder().append(positions.get(position).isCurrent() ? activity.getString(R.string.working_from) : activity.getString(R.string.worked_for)).append(" ").append(positions.get(position).getDuration()).toString());

        // The graduate view is reused as a delete control: it gets only a top drawable, its text
        // is cleared, and it is visible only in edit mode.
        holder.txt_graduate.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.txt_graduate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.delete_button, 0, 0);
        holder.txt_graduate.setText("");

        holder.txt_graduate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No confirmation dialog is built for a screen that is already closing.
                if (activity.isFinishing()) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                builder.setMessage(R.string.are_u_sure_to_delete).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Builds a request flagged to delete a position, carrying the
                            // position's id and the current user's id.
                            ProfessionalDataRemoveRequest removeRequest = new ProfessionalDataRemoveRequest();
                            removeRequest.setDeletePosition(true);
                            // The item is read at confirm time, using the position captured when
                            // the row was bound.
                            final UserPosition item = positions.get(position);
                            removeRequest.setPositionId(item.getId());
                            // The user id is stored as a string in preferences and parsed here. A
                            // missing or non-numeric value makes parseInt throw; the catch below
                            // logs it, and no request is sent.
                            removeRequest.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id", "")));
                            // The local list changes only inside onComplete, not when the request
                            // is sent.
                            ProfessionalDataRemover.removeProfessionalData(activity, removeRequest, new ProfessionalDataRemover.RemoveCallback() {
                                @Override
                                public void onComplete() {
                                    // The item is removed by identity, so a shifted list does
                                    // not affect which row goes.
                                    positions.remove(item);
                                    notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Cancel has no listener, so it only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null).show();

            }
        });

    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }
}
