/*
 * Runs the startup checks for a new SDK instance: an internet-permission check on its application
 * context, then initialization of CalvofenPreferences with its environment holder.
 */
package calvofen.com.sdk.core;

import android.content.Context;

import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.utils.Validate;

public class CalvofenSdkFactory {
    /**
     * The private constructor leaves only static use.
     */
    private CalvofenSdkFactory() {
    }

    /**
     * Checks internet permissions first, then initializes CalvofenPreferences with the environment
     * holder.
     */
    protected synchronized static void validate(CalvofenSdkTemplate sdk) {
        Context context = sdk.getApplicationContext();

        Validate.hasInternetPermissions(context, true);

        CalvofenPreferences.init(context, sdk.getCalvofenEnvironmentHolder());
    }
}
