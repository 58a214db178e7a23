package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coach marks fill the pager; taps on the right go through them and past the last one close the screen. */
@RunWith(RobolectricTestRunner.class)
public class CoachMarkActivityTest {

    @Test
    public void tapsGoThroughTheCoachMarks() {
        SignedInSession.backend();
        SignedInSession.signIn(1);

        CoachMarkActivity screen = Robolectric.buildActivity(CoachMarkActivity.class,
                new Intent(AlsaNex.getAppContext(), CoachMarkActivity.class)).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        SignedInSession.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());

        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.right_view).performClick();
            SignedInSession.idleUntil(() -> true);
        }
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screen.isFinishing());
    }
}
