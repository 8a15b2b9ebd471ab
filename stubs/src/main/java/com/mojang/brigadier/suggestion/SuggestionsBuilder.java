// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.*;
import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();
    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }
    public String getInput() { return input; }
    public String getRemaining() { return input.substring(start); }
    public SuggestionsBuilder createOffset(int start) { return new SuggestionsBuilder(input, start); }
    /**
     * Keeps every text; Brigadier drops text equal to the remaining input.
     */
    public SuggestionsBuilder suggest(String text) {
        result.add(text);
        return this;
    }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(new StringRange(start), result)); }
}
