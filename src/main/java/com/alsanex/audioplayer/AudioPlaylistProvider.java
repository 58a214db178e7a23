/*
 * Keeps one process-wide audio playlist built from talent feeds. buildMetadataList turns feeds
 * that have audio into metadata and records each feed's list index and audio id. setMediaItems
 * then exposes that metadata as playable browser items and indexes it by media id, which is the
 * feed id. selectMetadata and setCurrentMetadata mark the entry being played.
 */
package com.alsanex.audioplayer;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.alsanex.gson_models.talent.TalentFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class AudioPlaylistProvider {
    private static AudioPlaylistProvider instance;

    private MediaMetadataCompat currentMetadata;

    private List<MediaBrowserCompat.MediaItem> mediaItems;
    private TreeMap<String, MediaMetadataCompat> metadataById;

    /**
     * Both maps are keyed by the feed id as a string and are only ever added to, so entries from
     * earlier feed lists stay in them.
     */
    private HashMap<String, Integer> feedIndexById;
    private HashMap<String, String> feedAudioIdById;

    private AudioPlaylistProvider() {
        mediaItems = new ArrayList<>();
        metadataById = new TreeMap<>();

        feedIndexById = new HashMap<>();
        feedAudioIdById = new HashMap<>();
    }

    public static synchronized AudioPlaylistProvider getInstance() {
        if(instance == null) {
            instance = new AudioPlaylistProvider();
        }
        return instance;
    }

    public MediaMetadataCompat getMetadata(String mediaId) {
        return metadataById.get(mediaId);
    }
    public HashMap<String, Integer> getFeedIndexMap() {
        return feedIndexById;
    }


    public void setCurrentMetadata(MediaMetadataCompat currentMetadata) {
        this.currentMetadata = currentMetadata;
    }

    public void setMediaItems(List<MediaMetadataCompat> metadataList) {
        // Only the browser item list is cleared; metadataById keeps earlier entries, and an id
        // seen again is overwritten by the newer metadata.
        this.mediaItems.clear();;

        for(MediaMetadataCompat mm : metadataList) {
            Log.d("AudioPlayListProvider", "setMediaItems: called: adding media item: " + mm.getDescription());
            // A failure on one entry is logged and skipped, so the remaining entries are still
            // added.
            try {
                mediaItems.add(new MediaBrowserCompat.MediaItem(mm.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                metadataById.put(mm.getDescription().getMediaId(), mm);
            } catch(Exception e){
                e.printStackTrace();
            }

        }
    }


    public HashMap<String, String> getFeedAudioIdMap() {
        return feedAudioIdById;
    }

    public List<MediaMetadataCompat> buildMetadataList(List<TalentFeed> feedList) {
        List<MediaMetadataCompat> rv = new ArrayList<>();
        try{
            for(int i=0; i < feedList.size(); i++) {
                TalentFeed feed = feedList.get(i);

                if(feed != null) {
                    // The index is the feed's position in feedList, not in the returned list: for
                    // feeds [A without audio, B with audio], B maps to 1 although it is element 0
                    // of the result.
                    AudioPlaylistProvider.getInstance().getFeedIndexMap().put(Integer.toString(feed.getId()), i);
                }
                // Only feeds with audio details get metadata, because FeedMetadataBuilder reads
                // the audio URL from them.
                if(feed!=null && feed.getAudioDetails()!=null) {
                    AudioPlaylistProvider.getInstance().getFeedAudioIdMap().put(Integer.toString(feed.getId()), Integer.toString(feed.getAudioDetails().getId()));
                    rv.add(FeedMetadataBuilder.toMediaMetadata(feed));

                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return rv;
    }

    public void selectMetadata(String mediaId) {
        this.currentMetadata = this.getMetadata(mediaId);
    }

    public List<MediaBrowserCompat.MediaItem> getMediaItems() {
        return mediaItems;
    }

    public TreeMap<String, MediaMetadataCompat> getMetadataMap() {
        return metadataById;
    }

    public MediaMetadataCompat getCurrentMetadata() {
        return currentMetadata;
    }
}
