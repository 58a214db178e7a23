/*
 * Empty interface declaring no methods; GemsHelper has a field of this type.
 */
package com.alsanex.helpers;

public interface HelperMarker {
}
