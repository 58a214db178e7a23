/*
 * Binds one talent compliment to a name label, a comment line and a compliment id. The name gets a
 * trailing colon, and when the compliment has no comment text, a type of 1 is shown as "Liked".
 */
package com.alsanex.talent.viewmodels;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.talent.models.TalentCompliment;

/**
 * ViewModel that
 * delegates a talent compliment's values to the views to show.
 */
public final class TalentComplimentViewModel extends ViewModel {

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> comment = new ObservableField<>();
    private ObservableField<Integer> complimentId = new ObservableField<>();

    public final ObservableField<String> getName() {
        return name;
    }

    public final void bindCompliment( TalentCompliment talentCompliment) {

        // A name "X" is shown as "X:"; a null name leaves the previous value, since there is no
        // else branch.
        if (talentCompliment.getName() != null)
            name.set(talentCompliment.getName() + ":");

        complimentId.set(talentCompliment.getCompliment_id());

        // An empty comment with type 1 gives "Liked"; an empty comment with any other or null type
        // leaves the previous comment text in place.
        if (!TextUtils.isEmpty(talentCompliment.getComment()))
            comment.set(talentCompliment.getComment());
        else
            if (talentCompliment.getType() != null && talentCompliment.getType() == 1)
                comment.set("Liked");

    }

    public ObservableField<String> getComment() {
        return comment;
    }

    public ObservableField<Integer> getComplimentId() {
        return complimentId;
    }
}
