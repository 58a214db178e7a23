package com.alsanex.gson_models.alert;

import androidx.annotation.Keep;

/**
 * The alert's "positive_key" button. No caller reads any of its fields.
 */
@Keep
public class PositiveKey {
}
