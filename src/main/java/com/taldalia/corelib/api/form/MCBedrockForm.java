/*
 * Marker interface with no methods; form contents live on implementations such as
 * MCBedrockFormImpl.
 */
package com.taldalia.corelib.api.form;

public interface MCBedrockForm {
}
