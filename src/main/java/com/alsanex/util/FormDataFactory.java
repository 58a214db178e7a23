/*
 * Holds shared request codes and a flag, and wraps plain text as an OkHttp request body with the
 * multipart/form-data media type.
 */
package com.alsanex.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FormDataFactory {

    public static boolean enabled=false;
    public final static Integer requestCodeLocation=1080;
    public final static Integer requestCodeSettings=1081;

    /**
     * The media type is parsed on each call, and the text becomes the whole body.
     */
    public static RequestBody toMultipartBody(String text) {
        final MediaType FORM_DATA_TYPE
                = MediaType.parse("multipart/form-data");

        return RequestBody.create(FORM_DATA_TYPE,text);
    }
}
