package com.alsanex.gson_models.request_talk.sent_requests;

import androidx.annotation.Keep;

/**
 * One deleted sent request. No caller reads any of its fields.
 */
@Keep
public class Deleted {
}
