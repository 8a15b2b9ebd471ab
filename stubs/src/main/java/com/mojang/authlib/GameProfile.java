// Stand-in for authlib: only what CoreLib calls.
package com.mojang.authlib;

import java.util.*;

public record GameProfile(UUID id, String name) {
}
