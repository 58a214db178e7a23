package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

/**
 * Settings part under "app_kill_message". No caller reads any of its fields.
 */
@Keep
public class AppKill {
}
