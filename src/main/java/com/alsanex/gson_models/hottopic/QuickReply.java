/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.alsanex.gson_models.hottopic;

public class QuickReply {
}
