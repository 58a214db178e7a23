/*
 * Lists languages, narrows them by a typed prefix and lets the user toggle up to five selections.
 * Selections live in the list the caller passed in, which this adapter adds to and removes from,
 * so the caller sees every change. Rows are styled from that list: selected names are bold, blue
 * and ticked, while others are black and bold only when featured. After each toggle, the hosting
 * activity is told to reset its select-all state before the rows are redrawn; that host is a
 * TalentFilterActivity or otherwise a SelectLanguageActivity. getFilter exposes a filter that
 * replaces the shown list with prefix matches.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.gson_models.language.Language;
import com.alsanex.talent.ui.TalentFilterActivity;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<Language> languages;
    /**
     * Starts as the same list as languages and is replaced by each filter result; row positions
     * refer to this list.
     */
    private List<Language> filteredLanguages;
    private final List<Language> selectedLanguages;

    private LanguageFilter filter = new LanguageFilter();

    public LanguageAdapter(Activity activity, List<Language> languages, List<Language> selectedLanguages) {
        this.languages = languages;
        this.filteredLanguages = languages;
        this.activity = activity;
        this.selectedLanguages = selectedLanguages;
    }

    /**
     * Returns the first selected entry whose name equals the given one, ignoring case, or -1 if
     * there is none. Entries with empty names never match.
     */
    private int indexOfLanguage(Language currentLanguage) {
        for (int i = 0; i < selectedLanguages.size(); i++) {
            if (!TextUtils.isEmpty(selectedLanguages.get(i).getLanguage())
                    && selectedLanguages.get(i).getLanguage().equalsIgnoreCase(currentLanguage.getLanguage())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matching is by name ignoring case, not by object identity, so a separate object with the
     * same name counts as selected.
     */
    private boolean isLanguageSelected(String currentLanguage) {
        for (Language language : selectedLanguages) {
            if (!TextUtils.isEmpty(language.getLanguage())
                    && language.getLanguage().equalsIgnoreCase(currentLanguage)) {
                return true;
            }
        }
        return false;
    }


    public Filter getFilter() {
        return filter;
    }

    @NonNull
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language_name, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        final Language language = filteredLanguages.get(position);

        if (isLanguageSelected(language.getLanguage())) {
            languageViewHolder.languageName.setTypeface(null, Typeface.BOLD);
            languageViewHolder.checkIcon.setVisibility(View.VISIBLE);
            languageViewHolder.languageName.setTextColor(activity.getResources()
                    .getColor(R.color.blue_theme));
        } else {
            languageViewHolder.checkIcon.setVisibility(View.GONE);
            languageViewHolder.languageName.setTextColor(Color.BLACK);
            // Featured means the value "1", compared ignoring case.
            if (!TextUtils.isEmpty(language.getFeatured())
                    && language.getFeatured().equalsIgnoreCase("1")) {
                languageViewHolder.languageName.setTypeface(null, Typeface.BOLD);
            } else {
                languageViewHolder.languageName.setTypeface(null, Typeface.NORMAL);
            }
        }

        languageViewHolder.languageName.setText(language.getLanguage());
        languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A selected row is deselected. Otherwise it is added, unless five are already
                    // chosen, in which case a toast is shown and the selection list stays as it
                    // was.
                    if (isLanguageSelected(language.getLanguage())) {
                        // indexOfLanguage cannot return -1 here, because isLanguageSelected just
                        // found a match using the same rule. Its int result picks remove(int).
                        selectedLanguages.remove(indexOfLanguage(filteredLanguages.get(position)));
                    } else if (selectedLanguages.size() >= 5) {
                        AppUtils.showToast(activity, activity.getString(R.string.maximum_langauge_alert));
                    } else {
                        selectedLanguages.add(filteredLanguages.get(position));
                    }
                    filteredLanguages.get(position).setSelected(!filteredLanguages.get(position).isSelected());
                    // Any host other than these two makes the cast throw, which the catch below
                    // logs.
                    if (activity instanceof TalentFilterActivity) {
                        ((TalentFilterActivity) activity).resetAllLanguageTick();
                    } else {
                        ((SelectLanguageActivity) activity).languageFragment.resetSelectAllState();
                    }
                    // The whole list is redrawn because row styling depends on the shared
                    // selection list.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredLanguages.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        private TextView languageName;
        private ImageView checkIcon;

        LanguageViewHolder(View itemView) {
            super(itemView);
            languageName = (TextView) itemView.findViewById(R.id.txt_language);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_language_tick);
        }
    }

    /**
     * Under Filter's contract, performFiltering runs on a worker thread and publishResults runs on
     * the UI thread.
     */
    private class LanguageFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence s) {
            // constraint is the result from text you want to filter against.
            // languages is your data set you will filter from
            String filterString = s.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<Language> currentList = languages;
            int count = currentList.size();
            final ArrayList<Language> nlist = new ArrayList<>(count);
            if (s == "") {
                results.count = currentList.size();
                results.values = currentList;
                return results;
            }
            for (int i = 0; i < count; i++) {
                // Prefix match ignoring case: "en" keeps "English" but not "Bengali", and an empty
                // string keeps every language.
                if (currentList.get(i).getLanguage().toLowerCase().startsWith(filterString.toLowerCase())) {
                    nlist.add(currentList.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults results) {
            // The values are always a list of languages built in performFiltering.
            filteredLanguages = (List<Language>) results.values;
            notifyDataSetChanged();
        }
    }

}
