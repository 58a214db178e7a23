/*
 * Lists countries to pick from, filtered by a name search, in one of two modes. In single-pick
 * mode (multiSelect and selectionEnabled both false) each row shows the country code. A tap there
 * saves the code to AppPreferences, returns length, id and code to the Activity with result code
 * 100 and finishes it. In the other mode rows show a mark for countries in selectedCountries, and
 * a tap toggles membership, with at most three picks under multiSelect. setCountries must run
 * first: it supplies the lists that binding and filter read, and it makes selectedCountries
 * non-null.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.location.Country;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class to populate country list recyclerview.
 */
public class CountryAdapter extends RecyclerView.Adapter {

    /**
     * Set only by setCountries. Together with selectionEnabled it picks the mode; on its own it
     * turns on the three-country cap.
     */
    private boolean multiSelect;
    /**
     * Membership is checked by id, ignoring case, not by object identity. The field is public, so
     * callers can read the picks back.
     */
    public List<Country> selectedCountries;
    public boolean selectionEnabled;
    /**
     * Starts as its own list, but setCountries replaces it with the caller's list, which filter
     * then clears and refills in place.
     */
    private List<Country> displayedCountries = new ArrayList<>();
    /**
     * Holds a copy of every country passed to setCountries; repeated calls append, so it can hold
     * duplicates.
     */
    private List<Country> allCountries = new ArrayList<>();
    String searchQuery = "";
    private Activity activity;

    /**
     * Class constructor for {@link CountryAdapter}
     */
    public CountryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCountryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCountryHolder((CountryViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return displayedCountries != null ? displayedCountries.size() : 0;
    }

    /**
     * Returns -1 when there is no match; the tap handler calls it only after containsCountry has
     * found one.
     */
    private int indexOfCountry(Country country) {
        for (int i = 0; i < selectedCountries.size(); i++) {
            if (selectedCountries.get(i).getId().equalsIgnoreCase(country.getId())) return i;
        }
        return -1;
    }

    private boolean containsCountry(Country country) {
        for (Country c : selectedCountries) {
            if (c.getId().equalsIgnoreCase(country.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner class holds views which ate used in layout of a row of list
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleView;
        public TextView subtitleView;
        public CheckBox checkBox;
        public ImageView flagView;


        public CountryViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_country_selection, parent, false));
            rootView = itemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            titleView = (TextView) itemView.findViewById(R.id.titletextView);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitletextView);
            flagView = (ImageView) itemView.findViewById(R.id.checkMark);
        }
    }

    public CountryViewHolder createCountryHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    public void bindCountryHolder(CountryViewHolder holder, int position) {
        // Returns without binding when there is no list or the position is past its end.
        if (null == displayedCountries || position >= displayedCountries.size()) return;
        final Country country = displayedCountries.get(position);
        holder.titleView.setText(country.getName());
        // Single-pick mode shows the code as a subtitle; the other mode hides the subtitle and
        // shows the checkMark image only for selected countries.
        if (!multiSelect && !selectionEnabled) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.flagView.setVisibility(View.GONE);
            holder.subtitleView.setText(country.getCountryCode());
        } else {
            holder.subtitleView.setVisibility(View.GONE);
            if (containsCountry(country)) {
                holder.flagView.setVisibility(View.VISIBLE);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The mode is checked again at tap time, so a change to selectionEnabled after
                    // binding applies to the next tap.
                    if (!multiSelect && !selectionEnabled) {
                        AppPreferences.setString(activity, "COUNTRY_CODE", country.getCountryCode());
                        Intent intent = new Intent();
                        intent.putExtra("length", country.getContact_length());
                        intent.putExtra("country_id", country.getId());
                        intent.putExtra("code", country.getCountryCode());
                        // Result code 100 carries the extras length, country_id and code back to
                        // the starting Activity's onActivityResult once this Activity finishes.
                        activity.setResult(100, intent);
                        activity.finish();
                    } else {
                        if (containsCountry(country)) {
                            // Removes the entry found by id, which may be a different object from
                            // the one in displayedCountries.
                            selectedCountries.remove(indexOfCountry(country));
                        } else {
                            // The cap applies only under multiSelect. Example: with 3 selected,
                            // tapping a fourth shows the toast, while tapping a selected one still
                            // removes it. With selectionEnabled alone the list has no limit.
                            if (multiSelect && selectedCountries.size() >= 3) {
                                AppUtils.showToastLong(activity, "Maximum 3 countries can be selected!");
                            } else {
                                selectedCountries.add(country);
                            }
                        }
                        // Redraws every row so all marks reflect the new selection.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void filter(String charText) {
        // The query and each name are lowercased with the default locale, so matching is a
        // case-insensitive substring test; for example, "ind" matches any name containing those
        // letters in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        searchQuery = charText;
        // Clears displayedCountries in place, which after setCountries is the caller's list.
        // allCountries is a separate copy, so the full set survives the clear.
        displayedCountries.clear();
        if (charText.length() == 0) {
            displayedCountries.addAll(allCountries);
        } else {
            for (int i = 0; i < allCountries.size(); i++) {
                if (allCountries.get(i).getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    displayedCountries.add(allCountries.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param countries        List of {@link Country} which will be used to populate the RecyclerView
     * @param selectedCountris List of Countries selected by the user in the List
     * @param isMultiSelect    boolean value, to know if multiple selection is active
     */
    public void setCountries(List<Country> countries, List<Country> selectedCountris, boolean isMultiSelect) {
        // displayedCountries keeps the caller's list itself while allCountries gets a copy of its
        // entries; this method does not call notifyDataSetChanged.
        this.displayedCountries = countries;
        allCountries.addAll(countries);
        this.multiSelect = isMultiSelect;
        this.selectedCountries = selectedCountris;
        // A null selection becomes a fresh empty list, so the contains, index and add calls never
        // see null.
        if (null == selectedCountries) {
            selectedCountries = new ArrayList<>();
        }
    }

}
