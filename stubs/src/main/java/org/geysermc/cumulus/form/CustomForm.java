// Stand-in for Cumulus: only what CoreLib calls.
package org.geysermc.cumulus.form;

import java.util.*;
import java.util.function.*;
import org.geysermc.cumulus.response.*;

/**
 * Label and input texts are dropped here; answer fills only input positions, in order, leaving
 * labels null, then calls the handler.
 */
public record CustomForm(String title, List<Boolean> inputs, Consumer<CustomFormResponse> handler) {
    public static Builder builder() { return new Builder(); }
    public void answer(String... values) {
        String[] answers = new String[inputs.size()];
        for (int i = 0, next = 0; i < answers.length; i++) {
            if (inputs.get(i)) answers[i] = values[next++];
        }
        handler.accept(new CustomFormResponse(answers));
    }
    public static final class Builder {
        private final List<Boolean> inputs = new ArrayList<>();
        private String title;
        private Consumer<CustomFormResponse> handler;
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        public Builder label(String text) {
            inputs.add(false);
            return this;
        }
        public Builder input(String text, String placeholder) {
            inputs.add(true);
            return this;
        }
        public Builder validResultHandler(Consumer<CustomFormResponse> handler) {
            this.handler = handler;
            return this;
        }
        public CustomForm build() { return new CustomForm(title, inputs, handler); }
    }
}
