/*
 * Lists languages, each with a four-step proficiency slider (levels 0 to 3) and a delete button,
 * and edits the caller's list in place. Binding maps the stored level to a slider stop of 0, 36,
 * 72 or 100 and highlights the matching label. Dragging snaps the slider to the nearest stop,
 * writes the level back into the Language object and re-highlights the labels. Deleting removes
 * the entry and rebinds every row, so each row's captured position stays current.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.language.Language;

import java.util.List;

public class LanguageProficiencyAdapter extends RecyclerView.Adapter<LanguageProficiencyAdapter.ViewHolder> {
    /**
     * The list is held by reference, so removals and level changes made here are visible to
     * whoever passed it in.
     */
    private List<Language> languages;
    private Activity activity;

    public LanguageProficiencyAdapter(Activity activity, List<Language> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    /**
     * Resets all four labels to the default grey, then colours the chosen one; a null choice
     * leaves every label grey.
     */
    private void highlightProficiency(ViewHolder viewHolder, TextView current) {
        viewHolder.txtBeginner.setTextColor(Color.parseColor("#515151"));
        viewHolder.txtControversial.setTextColor(Color.parseColor("#515151"));
        viewHolder.txtFluent.setTextColor(Color.parseColor("#515151"));
        viewHolder.txtNative.setTextColor(Color.parseColor("#515151"));

        if (current != null) {
            current.setTextColor(activity.getResources().getColor(R.color.bright_sky_blue));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_langauge_proficiency, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the same list instance the adapter edits.
     */
    public List<Language> getLanguages() {
        return languages;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final Language language = languages.get(position);
        viewHolder.txtLanguage.setText(language.getLanguage());

        // The old listener is removed first, so the setProgress calls below on a recycled holder
        // cannot write into the Language of the row the holder showed before.
        viewHolder.seekBarProficiency.setOnSeekBarChangeListener(null);
        TextView current = null;
        // Null and -1 both mean no level has been chosen; values other than 0 to 3 change nothing
        // in this block.
        if (language.getProficiency() != null && language.getProficiency() != -1) {
            if (language.getProficiency() == 0) { // Beginner
                viewHolder.seekBarProficiency.setProgress(0);
                viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_selected));
                current = viewHolder.txtBeginner;
                highlightProficiency(viewHolder, current);
            } else if (language.getProficiency() == 1) { // Controversial
                viewHolder.seekBarProficiency.setProgress(36);
                viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_selected));
                current = viewHolder.txtControversial;
                highlightProficiency(viewHolder, current);
            } else if (language.getProficiency() == 2) { // Fluent
                viewHolder.seekBarProficiency.setProgress(72);
                viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_selected));
                current = viewHolder.txtFluent;
                highlightProficiency(viewHolder, current);
            } else if (language.getProficiency() == 3) { // Native
                viewHolder.seekBarProficiency.setProgress(100);
                viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_selected));
                current = viewHolder.txtNative;
                highlightProficiency(viewHolder, current);
            }
        } else {
            viewHolder.seekBarProficiency.setProgress(0);
            viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_unselected));
            highlightProficiency(viewHolder, current);
        }

        viewHolder.seekBarProficiency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                viewHolder.seekBarProficiency.setThumb(activity.getResources().getDrawable(R.drawable.ic_proficiency_selected));

                try {
                    // The position was captured at bind time, so it is checked against the current
                    // size before use.
                    if (position < languages.size()) {
                        // The thresholds are the midpoints between stops (18, 54, 90), so a drag
                        // snaps to the nearest stop. For example, a drag to 40 falls in 19 to 54,
                        // becomes progress 36 and sets level 1.
                        if (i <= 18) {
                            // setProgress calls this listener again with the snapped value, which
                            // lands in the same band. Setting an unchanged progress does not fire
                            // the listener, so the repeat stops there.
                            seekBar.setProgress(0);
                            languages.get(position).setProficiency(0);
                            highlightProficiency(viewHolder, viewHolder.txtBeginner);
                        } else if (i > 18 && i <= 54) {
                            seekBar.setProgress(36);
                            languages.get(position).setProficiency(1);
                            highlightProficiency(viewHolder, viewHolder.txtControversial);
                        } else if (i > 54 && i <= 90) {
                            seekBar.setProgress(72);
                            languages.get(position).setProficiency(2);
                            highlightProficiency(viewHolder, viewHolder.txtFluent);
                        } else {
                            seekBar.setProgress(100);
                            languages.get(position).setProficiency(3);
                            highlightProficiency(viewHolder, viewHolder.txtNative);
                        }
                    }
                } catch (StackOverflowError se) {

                } catch (Exception e) {
                    // ignored
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Removes the entry at the position captured at bind time. notifyDataSetChanged then
        // rebinds all rows so they capture their new positions, and an out-of-range position is
        // caught and only logged.
        viewHolder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    languages.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since size is called on it
        // directly.
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_language)
        TextView txtLanguage;

        @BindView(R.id.ib_delete)
        ImageButton ibDelete;

        @BindView(R.id.txt_beginner)
        TextView txtBeginner;

        @BindView(R.id.txt_controversial)
        TextView txtControversial;

        @BindView(R.id.txt_fluent)
        TextView txtFluent;

        @BindView(R.id.txt_native)
        TextView txtNative;

        @BindView(R.id.seek_bar_proficiency)
        SeekBar seekBarProficiency;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
