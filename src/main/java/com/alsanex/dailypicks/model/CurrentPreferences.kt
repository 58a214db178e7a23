/*
 * Holds the user's filter preferences as a Gson-mapped record that is also Java-serializable, with
 * each property bound to the JSON key in its annotation.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import com.alsanex.dailypicks.enums.Gender
import com.alsanex.gson_models.location.Country
import java.io.Serializable

/**
 * Every property is nullable and mutable; built with no arguments, gender is Gender.ANY.status and
 * all others are null.
 */
data class CurrentPreferences(@SerializedName("gender") var gender: Int? = Gender.ANY.status,
                              @SerializedName("level") var level: String? = null,
                              @SerializedName("countries") var countries: List<Country>? = null,
                              @SerializedName("is_show") var isShow: Boolean? = null,
                              @SerializedName("time_from") var timeFrom: Int? = null,
                              @SerializedName("time_to") var timeTo: Int? = null) : Serializable
