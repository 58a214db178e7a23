package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.talent.Category;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTalentLanguageActivityTest {

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void languageThenCategoryOpensTheRecorder() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        AddTalentLanguageActivity languages = Robolectric.buildActivity(AddTalentLanguageActivity.class).setup().get();
        RecyclerView languageList = languages.findViewById(R.id.rv_language);
        SignedInSession.idleUntil(() -> languageList.getAdapter() != null && languageList.getAdapter().getItemCount() > 0);
        languages.findViewById(R.id.card_next).performClick();
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(TalentCategoryActivity.class.getName(), next.getComponent().getClassName());
        Language language = (Language) next.getSerializableExtra("LANGUAGE");

        TalentCategoryActivity categories = Robolectric.buildActivity(TalentCategoryActivity.class, next).setup().get();
        RecyclerView categoryList = categories.findViewById(R.id.rv_categories);
        SignedInSession.idleUntil(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getItemCount() == 3);
        layout(categoryList);
        categoryList.getChildAt(1).performClick();  // Poetry
        Intent record = shadowOf(categories).getNextStartedActivity();
        assertEquals(AddAudioActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(3, record.getIntExtra("EXTRA_UPLOAD_AUDIO_TYPE", 0));  // a talent
        assertEquals("Poetry", ((Category) record.getSerializableExtra("CATEGORY_TALENT")).getName());
        assertEquals(language.getLanguageId(), ((Language) record.getSerializableExtra("LANGUAGE")).getLanguageId());
    }
}
