/*
 * Holds only the namespace string passed to its constructor.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.storage.MCStorage;

public class MCStorageImpl implements MCStorage {
    private final String namespace;

    public MCStorageImpl(String namespace) {
        this.namespace = namespace;
    }
}
