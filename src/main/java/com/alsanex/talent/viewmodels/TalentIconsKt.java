/*
 * Maps a compliment id to its drawable and applies it to either an ImageView or a SparkButton.
 * Both methods use the same mapping: 1 rockstar, 2 whistle, 3 clap, 4 what-a-voice, and any other
 * id the star icon.
 */
package com.alsanex.talent.viewmodels;

import android.widget.ImageView;

import com.alsanex.R;
import com.varunest.sparkbutton.SparkButton;

public final class TalentIconsKt {

    // Icons for the compliments
    public static final void setTalentIcon(ImageView view, int complimentId) {
        // The nested conditional checks ids 1 to 4 in order; e.g. 3 fails the first two tests and
        // selects ic_clap_talent, while 0 or 7 falls through to ic_star_talent.
        view.setImageResource(complimentId != 1 ?
                complimentId != 2 ?
                        complimentId != 3 ? complimentId != 4 ? R.drawable.ic_star_talent :
                                R.drawable.ic_what_a_voice : R.drawable.ic_clap_talent :
                        R.drawable.ic_whistle_talent :
                R.drawable.ic_rockstar);

    }

    // Same icons for a SparkButton
    public static final void setTalentSparkIcon(SparkButton view, int complimentId) {
        final int imgResource;

        imgResource = (complimentId != 1 ?
                complimentId != 2 ?
                    complimentId != 3 ?
                    complimentId != 4 ? R.drawable.ic_star_talent : R.drawable.ic_what_a_voice :
                R.drawable.ic_clap_talent :
            R.drawable.ic_whistle_talent :
        R.drawable.ic_rockstar) ;

        // Active and inactive images are the same drawable, so toggling the button changes its
        // animation but not its icon.
        view.setActiveImage(imgResource);
        view.setInactiveImage(imgResource);
    }
}
