package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

/**
 * Settings part under "non_polite". No caller reads any of its fields.
 */
@Keep
public class NonPolite {
}
