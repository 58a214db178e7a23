/*
 * Shows a list of languages as single-choice rows, followed by one footer row that opens a
 * language picker. getItemCount and getItemViewType agree that the row right after the last
 * language is the footer, and onCreateViewHolder inflates the matching layout for each type.
 * Selection lives in each Language object's selected flag. Tapping a row clears every flag, sets
 * the tapped one and rebinds everything, and getSelectedLanguage reads the flags back.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.gson_models.language.Language;

import java.io.Serializable;
import java.util.List;

public class TalentLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Language> languages;
    private Language selectedLanguage;

    public TalentLanguageAdapter(Activity activity, List<Language> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    /**
     * Scans the list instead of keeping an index, so it returns the first language whose flag is
     * set, or null when the list is null or nothing is selected.
     */
    public Language getSelectedLanguage() {
        if (languages != null) {
            for (Language language : languages) {
                if (language.isSelected())
                    return language;
            }
        }
        return null;
    }

    // One extra row for the "add language" footer
    @Override
    public int getItemCount() {
        // A null list shows nothing at all, while an empty list still shows the footer alone. For
        // example, three languages give four rows, the fourth being the footer.
        if (languages == null)
            return 0;
        else if (languages.size() == 0)
            return 1;
        return languages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index languages.size(): with three languages, position 3 gets type 1,
        // and every other position takes RecyclerView's default type 0.
        if (position == languages.size())
            return 1;
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof NormalViewHolder) {
                final Language language = languages.get(position);
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.setPosition(position);
                normalViewHolder.txtLanguage.setText(language.getLanguage());
                // A selected row shows a checked radio button and sky-blue text. The else branch
                // resets both, which is needed because a recycled holder keeps the look of the row
                // it showed before.
                if (language.isSelected()) {
                    selectedLanguage = language;
                    normalViewHolder.radioBtn.setChecked(true);
                    normalViewHolder.txtLanguage.setTextColor(activity.getResources().getColor(R.color.bright_sky_blue));
                } else {
                    normalViewHolder.radioBtn.setChecked(false);
                    normalViewHolder.txtLanguage.setTextColor(activity.getResources().getColor(R.color.black));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Clearing every flag before setting the tapped one keeps at most one
                        // language selected. notifyDataSetChanged then rebinds all rows so the old
                        // choice loses its check.
                        for (int i = 0; i < languages.size(); i++) {
                            languages.get(i).setSelected(false);
                        }
                        languages.get(position).setSelected(true);

                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens SelectLanguageActivity with request code 100, passing the current
                        // list as a Serializable extra. The result comes back to the hosting
                        // activity's onActivityResult for that code.
                        activity.startActivityForResult(new Intent(activity, SelectLanguageActivity.class)
                                        .putExtra("IS_ADD_TALENT", true).putExtra("extra_language_result_data", (Serializable) languages),
                                100);

                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 1 gets the footer layout; every other type gets a language row.
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_add_language_talent, viewGroup, false);
            return new FooterViewHolder(view);
        }

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language_talent, viewGroup, false);
        return new NormalViewHolder(view);
    }


    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_language)
        TextView txtLanguage;
        @BindView(R.id.radio_btn)
        RadioButton radioBtn;


        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FooterViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_add_other_language)
        TextView txtAddOtherLanguage;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setPosition(int pos) {
        }
    }
}
