package com.alsanex.gson_models.tips;

import androidx.annotation.Keep;

/**
 * Body of the tips request. No caller reads any of its fields.
 */
@Keep
public class TipsResponse {
}
