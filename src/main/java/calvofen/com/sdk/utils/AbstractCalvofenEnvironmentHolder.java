/*
 * Keeps an Android Context for subclasses and requires them to return a set of string settings.
 */
package calvofen.com.sdk.utils;

import android.content.Context;

public abstract class AbstractCalvofenEnvironmentHolder {

    private Context _context;

    /**
     * The private constructor is reachable only through the public one, so every subclass must
     * pass a Context.
     */
    private AbstractCalvofenEnvironmentHolder() {

    }

    public AbstractCalvofenEnvironmentHolder(Context context) {
        this();

        _context = context;
    }

    protected Context getContext() {
        return _context;
    }

    public abstract String getSocketUrl();
    public abstract String getVersionName();
    public abstract String getServerUrl();
    public abstract String getServerPort();
    public abstract String getRegisterErrorMessage();
    public abstract String getManifestUrl();
}
