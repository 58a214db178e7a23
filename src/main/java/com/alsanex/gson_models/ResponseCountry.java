package com.alsanex.gson_models;

import androidx.annotation.Keep;

/**
 * Body of the country-from-IP lookup. No caller reads any of its fields.
 */
@Keep
public class ResponseCountry {
}
