/*
 * Runnable whose token is its creation time plus a random offset below 1000, telling instances
 * apart.
 */
package calvofen.com.sdk.core.services.localstats;

public abstract class LocalStatsRunnable implements Runnable
{
    private final double mToken;

    public LocalStatsRunnable()
    {
        mToken = System.currentTimeMillis() + Math.random() * 1000;
    }

    public double getToken()
    {
        return mToken;
    }
}
