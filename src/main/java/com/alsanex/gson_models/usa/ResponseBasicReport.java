package com.alsanex.gson_models.usa;

/**
 * Body of the basic speech report request. No caller reads any of its fields.
 */
public class ResponseBasicReport {
}
