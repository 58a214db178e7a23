/*
 * Gathers per-user media statistics for the current conference into nested maps keyed by
 * conference id, then user id. run() is the periodic step: it reads the conference from the
 * conference service, asks MediaSDK for each participant's LocalStats and appends them to that
 * user's LocalStatsUserInfo. startAutoFetch hands this Runnable to a LocalStatsHandler with a 500
 * ms interval, and stopAutoFetch stops and drops the handler, so a later start builds a new one.
 * Map entries are created on first use and are never removed here.
 */
package calvofen.com.sdk.core.services;

import com.calvofen.android.media.MediaSDK;
import com.calvofen.android.media.stats.LocalStats;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;
import calvofen.com.sdk.core.services.localstats.LocalStatsHandler;
import calvofen.com.sdk.core.services.localstats.LocalStatsUserInfo;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class LocalStatsService extends AbstractCalvofenService implements  Runnable
{
    //
    // private variables
    //

    private CalvofenSdkTemplate mInstance;
    /**
     * Outer key is the conference id and inner key the user id; entries accumulate across
     * conferences because nothing here removes them.
     */
    private HashMap<String, HashMap<String, LocalStatsUserInfo>> mConferencesHolder = new HashMap<>();
    private LocalStatsHandler mHandler = null;
    private ReentrantLock mLock = new ReentrantLock();

    /**
     * Interval in milliseconds between two run() calls, passed to LocalStatsHandler.
     */
    public static final int NEXT_LOOP_FETCH_MS = 500;

    //
    // Public methods
    //

    public LocalStatsService(CalvofenSdkTemplate instance)
    {
        super(instance, ServiceProviderHolder.DEFAULT);
        mInstance = instance;
    }

    /**
     * Returns null for a null id or while MediaService holds no MediaSDK (before createMedia or
     * after releaseMedia); otherwise it returns whatever MediaSDK reports for that participant.
     */
    public LocalStats getLocalStats(String participantId)
    {
        if(null == participantId)
        {
            return null;
        }

        LocalStats stats = null;
        MediaSDK media = mInstance.getMediaService().getMedia();
        if(null != media)
        {
            stats = media.getLocalStats(participantId);
        }

        return stats;
    }

    /**
     * Get-or-create, so the result is never null: an unknown user gets a new LocalStatsUserInfo
     * stored under that conference, and later calls return the same object.
     */
    public LocalStatsUserInfo getUserInfo(String conferenceId, String userId)
    {
        HashMap<String, LocalStatsUserInfo> stats = getUserStatsHolder(conferenceId);
        LocalStatsUserInfo userInfo = stats.get(userId);

        if(null == userInfo)
        {
            userInfo = new LocalStatsUserInfo(userId);
            stats.put(userId, userInfo);
        }

        return userInfo;
    }

    @Override
    public void run()
    {
        DefaultConference conference = mInstance.getConferenceService().getConference();
        if(null != conference)
        {
            // every loop refreshes the stats of all users
            List<DefaultConferenceUser> users = conference.getConferenceUsers();

            // The stats may be null when no media exists; they are passed to addFromLocalStats
            // unchecked.
            for(int index = 0 ; index < users.size(); index ++)
            {
                DefaultConferenceUser user = users.get(index);
                LocalStats        stats = getLocalStats(user.getUserId());
                LocalStatsUserInfo userInfo = getUserInfo(conference.getConferenceId(), user.getUserId());

                userInfo.addFromLocalStats(stats);
            }
        }
    }

    /**
     * Returns true only when it created and started a handler; a second call while one runs leaves
     * it untouched and returns false.
     */
    public boolean startAutoFetch()
    {
        if(null == mHandler )
        {
            mHandler = new LocalStatsHandler(this, NEXT_LOOP_FETCH_MS);
            mHandler.startAutoFetch();

            return true;
        }

        return false;
    }

    /**
     * Returns false when nothing was running; clearing the field lets startAutoFetch create a
     * fresh handler.
     */
    public boolean stopAutoFetch()
    {
        if(null != mHandler)
        {
            mHandler.stopAutoFetch();
            mHandler = null;

            return true;
        }

        return false;
    }

    //
    // private methods
    //

    private HashMap<String, LocalStatsUserInfo> getUserStatsHolder(String conferenceId)
    {
        HashMap<String, LocalStatsUserInfo> stats = mConferencesHolder.get(conferenceId);

        if(null == stats)
        {
            stats = new HashMap<>();
            mConferencesHolder.put(conferenceId, stats);
        }

        return stats;
    }
}
