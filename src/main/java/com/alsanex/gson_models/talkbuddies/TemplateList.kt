/*
 * Gson wrapper holding the "templates" array as a list of Template objects.
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateList(

	@field:SerializedName("templates")
	val templates: List<Template>? = null
):Serializable
