/*
 * Empty interface with no members, used only as a type tag.
 */
package com.alsanex.helpers;

public interface Marker {
}
