/*
 * Declares the file presentation endpoints. A multipart upload sends a file for conversion. Start,
 * stop and update calls each post a FilePresentationId for a given conference.
 */
package calvofen.com.sdk.core.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ISdkFilePresentationRService {
    /**
     * Sends two parts: a description part, and the file part whose name and content type come from
     * the MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("v1/files/convert")
    Call<ResponseBody> convertFile(@Part("description") RequestBody description,
                         @Part MultipartBody.Part file);

    @POST("/v1/conferences/{confId}/filepresentation/start")
    Call<ResponseBody> startFilePresentation(@Path("confId") String confId, @Body FilePresentationId id);

    @POST("/v1/conferences/{confId}/filepresentation/stop")
    Call<ResponseBody> stopFilePresentation(@Path("confId") String confId, @Body FilePresentationId id);

    @POST("/v1/conferences/{confId}/filepresentation/update")
    Call<ResponseBody> updateFilePresentation(@Path("confId") String confId, @Body FilePresentationId id);

    /**
     * Body shared by start, stop and update. Fields that a constructor leaves unset keep Java
     * defaults: null strings and zero ints.
     */
    class FilePresentationId {
        public String fileId;
        public String title;
        public int position;
        public int imageCount;

        /**
         * Private no-arg base for the chaining constructors. Every public constructor calls it,
         * either directly or through this(fileId).
         */
        private FilePresentationId() {
        }

        public FilePresentationId(String fileId) {
            this();
            this.fileId = fileId;
        }

        public FilePresentationId(String fileId, int position) {
            this(fileId);
            this.position = position;
        }

        public FilePresentationId(String fileId, String title, int position, int imageCount) {
            this();
            this.fileId = fileId;
            this.title = title;
            this.position = position;
            this.imageCount = imageCount;
        }
    }
}
