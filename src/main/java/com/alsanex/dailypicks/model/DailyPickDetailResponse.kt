/*
 * Wraps the JSON details object, which stays null when that key is missing.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

data class DailyPickDetailResponse(@SerializedName("details") val details: Details? = null)
