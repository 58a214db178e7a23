/*
 * Declares an empty class with no fields or methods.
 */
package com.alsanex.gson_models.people_search;

public class ResponsePastPopular {

}
