// Stand-in for the app's REST backend (not available here): an error answer in the form ApiCallback reads.
package backend;

/**
 * Thrown by handlers to answer with an error. With {@code httpStatus} 200 the answer is the
 * app's failure envelope {success:false, code, error_message}, which ApiCallback shows and passes
 * to onFailure(code, message). Any other status answers that HTTP status with the error body
 * {error_code, error_message}; 401 makes the app clear its session and log out.
 */
public class ApiException extends RuntimeException {
    public final int httpStatus;
    public final int code;

    public ApiException(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    /** A refused request answered inside the envelope (HTTP 200, success false). */
    public static ApiException fail(int code, String message) {
        return new ApiException(200, code, message);
    }

    public static ApiException missing(String field) {
        return fail(422, field + " is required");
    }

    public static ApiException notFound(String what) {
        return fail(404, what + " not found");
    }

    public static ApiException unauthorized() {
        return new ApiException(401, 401, "Session expired, please log in again");
    }

    public static ApiException badRequest(String message) {
        return new ApiException(400, 400, message);
    }
}
