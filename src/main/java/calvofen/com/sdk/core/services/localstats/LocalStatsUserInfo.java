/*
 * Tracks one user's received media traffic from periodic stats samples and turns it into a
 * connection state. Each addFromLocalStats call appends timestamped packet and byte counts per
 * media type, plus an overall packet total, and drops points older than 50 seconds. A user counts
 * as disconnected when no type's packet count grew within 3 seconds, and as fluctuating when none
 * grew within 1 second. These two flags go to LocalStatsUserTypes.next, and a state change is
 * posted on the default EventBus.
 */
package calvofen.com.sdk.core.services.localstats;

import com.calvofen.android.media.stats.LocalStats;
import com.calvofen.android.media.stats.RTCInboundRTPStreamStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.core.services.localstats.events.LocalStatsUserChangeEvent;

public class LocalStatsUserInfo
{
    private static final String TAG = "LocalStatsUserInfo";

    /**
     * Age limit for stored points, 50 000 ms; purge applies it on every sample.
     */
    private static final long MAXIMUM_DIFFERENCE_MS = 50 * 1000;

    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_VIDEO = "video";

    //region fields
    /** User UID */
    private String mUserId;

    /** HashMaps of time lists per media type */
    private HashMap<String, List<TimePoint>> mPacketReceived;
    /**
     * Keyed by the stats' media type string; each list is appended in time order, which purge and
     * the window scan rely on.
     */
    private HashMap<String, List<TimePoint>> mBytesReceived;

    /**
     * One point per sample holding the sum of packetsReceived over all inbound streams, or 0 when
     * the stats are null.
     */
    private List<TimePoint> mPacketOverallReceived;

    private LocalStatsUserTypes currentType;

    //endregion

    //region constructor
    public LocalStatsUserInfo(String userId)
    {
        mUserId = userId;

        mPacketReceived = new HashMap<>();
        mBytesReceived = new HashMap<>();

        mPacketOverallReceived = new ArrayList();

        currentType = LocalStatsUserTypes.DEFAULT;
    }
    //endregion

    private void checkUserState()
    {
        boolean disconnected = isDisconnected();
        boolean fluctuates = isFluctuating();

        // A null result keeps the current state, so no event is posted.
        LocalStatsUserTypes next = currentType.next(disconnected, fluctuates);

        if (null != next) {
            LocalStatsUserTypes last = currentType;
            currentType = next;
            EventBus.getDefault().post(new LocalStatsUserChangeEvent(mUserId, this, last, next));
        }
    }

    /**
     * private method to prepare the different maps used to store the audio / video packets and bytes received
     * thread safe thanks to dedicated locks per hashmap
     */
    private List<TimePoint> getBytesReceived(String type)
    {
        return getTimeList(type, mBytesReceived);
    }

    /**
     * private method to prepare the different maps used to store the audio / video packets and bytes received
     * thread safe thanks to dedicated locks per hashmap
     */
    private List<TimePoint> getPacketReceived(String type)
    {
        return getTimeList(type, mPacketReceived);
    }

    /**
     * private method to prepare the different maps used to store the audio / video packets and bytes received
     * thread safe thanks to dedicated locks per hashmap
     */
    private List<TimePoint> getTimeList(String type, HashMap<String, List<TimePoint>> hashMap)
    {
        synchronized (hashMap) {
            List<TimePoint> list = hashMap.get(type);

            if (list == null) {
                list = new ArrayList<>();
                hashMap.put(type, list);
            }

            return list;
        }
    }

    private boolean isDisconnected(List<TimePoint> list)
    {
        if (null == list) return false;

        return isListDisconnectedForTime(list, 3000);
    }

    private boolean isFluctuating(List<TimePoint> list)
    {
        if (null == list) return false;

        return isListDisconnectedForTime(list, 1000);
    }

    private boolean isListDisconnectedForTime(List<TimePoint> list, long time)
    {
        long target = System.currentTimeMillis() - time;

        boolean disconnected = true;

        if (list.size() > 1) {
            long min = -1, max = -1;

            // iterate the array from the end
            boolean stop = false;
            // Scanning from newest to oldest stops at the first point outside the window, since
            // older points sit earlier in the list.
            for (int i = list.size() - 1 ; i >= 0 && !stop ; i--) {
                TimePoint point = list.get(i);

                //verify that the item is in range
                if (point.getTime() > target) {
                    if (-1 == min || min > point.getPackets())
                        min = point.getPackets();

                    if (max < point.getPackets())
                        max = point.getPackets();
                } else {
                    stop = true;
                }
            }

            // Counts must grow inside the window, and fewer than two points always gives true.
            // Example: points 2500 ms ago with 100 packets and 500 ms ago with 150 packets. A 3000
            // ms window gives min 100 and max 150, so the list is not disconnected. A 1000 ms
            // window holds only the 150 point, so min equals max and the list counts as
            // disconnected.
            if (min >= 0 && max > min) disconnected = false;
        }

        return disconnected;
    }

    private void purge()
    {
        removeInMap(mBytesReceived);
        removeInMap(mPacketReceived);
        removeInList(mPacketOverallReceived);
    }

    private void removeInList(List<TimePoint> list)
    {
        long threshold = System.currentTimeMillis() - MAXIMUM_DIFFERENCE_MS;

        // removing shifts the next item to the same index
        boolean stop = false;
        int i = 0;
        // The index stays at 0 while removing, because each removal shifts the next point down;
        // the first point within the age limit ends the loop.
        while (i < list.size() && !stop) {
            TimePoint point =list.get(i);
            if (point.getTime() < threshold) {
                list.remove(i);
            } else {
                stop = true;
            }
        }
    }

    private void removeInMap(Map<String, List<TimePoint>> map)
    {
        synchronized (map) {
            //iterate over all entries
            for (String key : map.keySet())
                removeInList(map.get(key));
        }
   }

   public void addFromLocalStats(LocalStats stats)
   {
       long overall = 0;
       if (null != stats) {
           List<RTCInboundRTPStreamStats> receivedStats =
                   stats.getStatsForClass(RTCInboundRTPStreamStats.class);

           for (RTCInboundRTPStreamStats element : receivedStats) {
               String type = element.mediaType;

               // Streams without a media type are skipped and add nothing to the overall total.
               if (null == type) continue;

               getPacketReceived(type).add(new TimePoint(System.currentTimeMillis(), element.packetsReceived));
               getBytesReceived(type).add(new TimePoint(System.currentTimeMillis(), element.bytesReceived));
               overall = overall + element.packetsReceived;
           }
       }
       // The overall point is added even when stats is null, so a missing sample records a zero.
       mPacketOverallReceived.add(new TimePoint(System.currentTimeMillis(), overall));

       purge();

       checkUserState();
   }

   // region accessors

    public LocalStatsUserTypes getCurrentType()
    {
        return currentType;
    }
   // endregion

   // region user state

    public boolean isDisconnected()
    {
        List keys = new ArrayList();
        keys.addAll(mPacketReceived.keySet());

        // With no media type seen yet the user counts as disconnected; isFluctuating returns true
        // in the same case.
        if (keys.size() == 0) return true;

        for (Object object : keys) {
            String key = (String) object;

            // A single type with packet growth in the last 3 seconds is enough to return false.
            boolean disconnected = isDisconnected(mPacketReceived.get(key));
            if (!disconnected) return false;
        }

        return true;
   }

    public boolean isFluctuating()
    {
        List keys = new ArrayList();
        keys.addAll(mPacketReceived.keySet());

        if (keys.size() == 0) return true;

        for (Object object : keys) {
            String key = (String) object;

            boolean disconnected = isFluctuating(mPacketReceived.get(key));
            if (!disconnected) return false;
        }

        return true;
    }

   //endregion
}
