// Stand-in for Brigadier (not the real one): only what CoreLib calls.
package com.mojang.brigadier.suggestion;

import java.util.*;

public record Suggestions(List<String> getList) {
}
