package com.alsanex.gson_models.hashtag;

import androidx.annotation.Keep;

/**
 * One trending hashtag. No caller reads any of its fields.
 */
@Keep
public class Hashtag {
}
