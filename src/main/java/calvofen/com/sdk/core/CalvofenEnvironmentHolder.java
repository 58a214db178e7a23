package calvofen.com.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.URI;

import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;

/**
 * Where the SDK's conference server is. The server is one URL, taken from the system property
 * "calvofen.server" (default: the production server). REST calls go to its scheme, host and port;
 * the socket to the same host under /v1/session/websocket.
 */
public class CalvofenEnvironmentHolder extends AbstractCalvofenEnvironmentHolder {
    private static final String SERVER_KEY = "calvofen.server";
    private static final String DEFAULT_SERVER = "https://api.calvofen.com";

    private final URI server;

    public CalvofenEnvironmentHolder(Context context) {
        super(context);
        server = URI.create(System.getProperty(SERVER_KEY, DEFAULT_SERVER));
    }

    private boolean isSecure() {
        return "https".equalsIgnoreCase(server.getScheme());
    }

    @Override
    public String getSocketUrl() {
        return (isSecure() ? "wss" : "ws") + "://" + server.getHost() + ":" + getServerPort() + "/v1/session/websocket";
    }

    @Override
    public String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    @Override
    public String getServerUrl() {
        return server.getScheme() + "://" + server.getHost();
    }

    @Override
    public String getServerPort() {
        int port = server.getPort();
        return String.valueOf(port != -1 ? port : (isSecure() ? 443 : 80));
    }

    @Override
    public String getRegisterErrorMessage() {
        return "Calls are not supported on this device";
    }

    @Override
    public String getManifestUrl() {
        return getServerUrl() + ":" + getServerPort() + "/v1/manifest";
    }
}
