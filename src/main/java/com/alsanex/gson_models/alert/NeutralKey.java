package com.alsanex.gson_models.alert;

import androidx.annotation.Keep;

/**
 * The alert's "neutral_key" button. No caller reads any of its fields.
 */
@Keep
public class NeutralKey {
}
