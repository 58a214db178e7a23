/*
 * Holds one mos float, set only through the one-argument constructor and 0.0f otherwise, with no
 * setter.
 */
package calvofen.com.sdk.events.success;

public class QualityIndicators
{
    private float mMos;

    public QualityIndicators ()
    {

    }

    public QualityIndicators (float mos)
    {
        this ();

        this.mMos = mos;
    }

    public float getMos ()
    {
        return mMos;
    }
}
