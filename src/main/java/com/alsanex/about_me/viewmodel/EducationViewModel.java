package com.alsanex.about_me.viewmodel;

import androidx.databinding.ObservableField;

import com.alsanex.about_me.model.Education;

/**
 * One education row of the about-me list (item_about_education): institute, degree and branch,
 * place, passing year.
 */
public class EducationViewModel {
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> bio = new ObservableField<>();
    private final ObservableField<String> city = new ObservableField<>();
    private final ObservableField<String> state = new ObservableField<>();
    private final ObservableField<String> country = new ObservableField<>();

    public void bindEducation(Education education) {
        name.set(education.getInstituteName());
        String degree = education.getDegreeName();
        String branch = education.getBranchName();
        bio.set(degree == null ? branch : branch == null ? degree : degree + ", " + branch);
        city.set(education.getLocation());
        state.set(education.getPassingYear() == null ? null : String.valueOf(education.getPassingYear()));
        country.set(null);
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getBio() {
        return bio;
    }

    public ObservableField<String> getCity() {
        return city;
    }

    public ObservableField<String> getState() {
        return state;
    }

    public ObservableField<String> getCountry() {
        return country;
    }
}
