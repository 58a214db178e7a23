package com.alsanex.gson_models.people_search;

import androidx.annotation.Keep;

/**
 * One people-search option. No caller reads any of its fields.
 */
@Keep
public class SearchOption {
}
