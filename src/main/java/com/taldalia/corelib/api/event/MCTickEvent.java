package com.taldalia.corelib.api.event;

public interface MCTickEvent {
    // Empty interface indicating a server tick occurred
}
