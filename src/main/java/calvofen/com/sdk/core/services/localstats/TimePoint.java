/*
 * One sample: a timestamp in milliseconds and a count (packets or bytes, depending on the list),
 * fixed once built since there are no setters.
 */
package calvofen.com.sdk.core.services.localstats;

public class TimePoint
{
    private long millis;
    private long packets;

    private TimePoint()
    {
        millis = 0;
        packets = 0;
    }

    public TimePoint(long millis, long packets)
    {
        this();
        this.millis = millis;
        this.packets = packets;
    }

    public long getPackets()
    {
        return packets;
    }

    public long getTime()
    {
        return millis;
    }
}
