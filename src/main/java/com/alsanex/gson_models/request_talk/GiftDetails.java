package com.alsanex.gson_models.request_talk;

import androidx.annotation.Keep;

/**
 * The gift attached to a talk request. No caller reads any of its fields.
 */
@Keep
public class GiftDetails {
}
