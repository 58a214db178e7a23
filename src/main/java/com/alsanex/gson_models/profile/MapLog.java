package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

/**
 * One entry of the profile's "map_log". No caller reads any of its fields.
 */
@Keep
public class MapLog {
}
