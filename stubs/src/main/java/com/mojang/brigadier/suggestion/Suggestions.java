// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.*;
import java.util.*;

public record Suggestions(StringRange getRange, List<String> getList) {
}
