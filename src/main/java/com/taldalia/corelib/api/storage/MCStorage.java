/*
 * Interface with no methods; MCStorageImpl implements it.
 */
package com.taldalia.corelib.api.storage;

public interface MCStorage {
}
