/*
 * Marker interface with no members; anything implementing it is Serializable.
 */
package com.torberio.scoop.presentation.checkout;

import java.io.Serializable;

public interface CheckoutSerializableMarker extends Serializable {
}
