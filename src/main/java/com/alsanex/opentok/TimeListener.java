/*
 * Callback receiving the call's elapsed milliseconds on each timer tick.
 */
package com.alsanex.opentok;

public interface TimeListener
{
    void onTick(long elapsedMillis);
}
