/*
 * Maps one talent feed onto the media session's metadata keys, with the feed id as the media id.
 */
package com.alsanex.audioplayer;

import android.support.v4.media.MediaMetadataCompat;

import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.util.AppUtils;

public class FeedMetadataBuilder {

    /**
     * The feed and its audio details must be non-null, since the audio URL is read unguarded; a
     * null creation date becomes an empty date string, and the title fills both the title and the
     * display description.
     */
    public static MediaMetadataCompat toMediaMetadata(TalentFeed feed) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, Integer.toString(feed.getId()))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, feed.getUserName())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, feed.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, feed.getAudioDetails().getAudioUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, feed.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DATE,  feed.getCreatedAt()!=null?AppUtils.formatDateShort(feed.getCreatedAt()) : "")
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, feed.getProfilePicture())
                .build();

    }
}
