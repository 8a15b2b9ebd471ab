// Stand-in for authlib (not the real one): only what CoreLib calls.
package com.mojang.authlib;

import java.util.*;

public record GameProfile(UUID id, String name) {
}
