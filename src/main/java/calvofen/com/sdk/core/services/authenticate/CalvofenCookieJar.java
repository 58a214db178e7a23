package calvofen.com.sdk.core.services.authenticate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the conference server's cookies in memory for all the SDK's clients; expired cookies are
 * dropped, and a new cookie replaces an older one of the same name, domain and path.
 */
public class CalvofenCookieJar implements CookieJar {
    private final String serverUrl;
    private final List<Cookie> cookies = new ArrayList<>();

    public CalvofenCookieJar(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (cookie.expiresAt() < now) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * The cookies that would go with a request to this URL (the server URL when null).
     */
    public List<Cookie> getCookies(String url) {
        HttpUrl httpUrl = HttpUrl.parse(null != url ? url : serverUrl);
        return null != httpUrl ? loadForRequest(httpUrl) : new ArrayList<Cookie>();
    }
}
