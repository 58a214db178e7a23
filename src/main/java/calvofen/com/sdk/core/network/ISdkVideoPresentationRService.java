/*
 * Declares video presentation controls for a conference: start from a URL, play, pause or seek
 * with a timestamp, and stop.
 */
package calvofen.com.sdk.core.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISdkVideoPresentationRService {
    @POST("/v1/conferences/{confId}/filepresentation/play")
    Call<ResponseBody> playVideoPresentation(@Path("confId") String confId);

    @POST("/v1/conferences/{confId}/filepresentation/pause")
    Call<ResponseBody> pauseVideoPresentation(@Path("confId") String confId, @Body VideoPresentationSeek id);

    @POST("/v1/conferences/{confId}/filepresentation/seek")
    Call<ResponseBody> seekVideoPresentation(@Path("confId") String confId, @Body VideoPresentationSeek id);

    @POST("/v1/conferences/{confId}/videopresentation/start")
    Call<ResponseBody> startVideoPresentation(@Path("confId") String confId, @Body VideoPresentationUrl url);

    @POST("/v1/conferences/{confId}/videopresentation/stop")
    Call<ResponseBody> stopVideoPresentation(@Path("confId") String confId);

    /**
     * Body for pause and seek. The timestamp is a raw long with no unit stated here, passed
     * through unchanged.
     */
    class VideoPresentationSeek {
        public long timestamp;

        private VideoPresentationSeek() {
        }

        public VideoPresentationSeek(long timestamp) {
            this();
            this.timestamp = timestamp;
        }
    }

    /**
     * Body for start. The url is sent exactly as given, with no parsing or checking in this class.
     */
    class VideoPresentationUrl {
        public String url;

        private VideoPresentationUrl() {
        }

        public VideoPresentationUrl(String url) {
            this();
            this.url = url;
        }
    }
}
