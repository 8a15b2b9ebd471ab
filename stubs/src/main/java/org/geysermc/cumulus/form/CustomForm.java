// Stand-in for Cumulus (not the real one): only what CoreLib calls.
package org.geysermc.cumulus.form;

import java.util.*;
import java.util.function.*;
import org.geysermc.cumulus.response.*;

public final class CustomForm {
    private final String title;
    private final List<String[]> components;
    private final Consumer<CustomFormResponse> handler;

    private CustomForm(String title, List<String[]> components, Consumer<CustomFormResponse> handler) {
        this.title = title;
        this.components = components;
        this.handler = handler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String title() { return title; }
    public List<String[]> components() { return components; }

    public void answer(String... inputs) {
        String[] values = new String[components.size()];
        for (int i = 0, next = 0; i < values.length; i++) {
            if (components.get(i)[0].equals("input")) values[i] = inputs[next++];
        }
        handler.accept(new CustomFormResponse(values));
    }

    public static final class Builder {
        private final List<String[]> components = new ArrayList<>();
        private String title;
        private Consumer<CustomFormResponse> handler = r -> { };

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder label(String text) {
            components.add(new String[] {"label", text});
            return this;
        }

        public Builder input(String text, String placeholder) {
            components.add(new String[] {"input", text, placeholder});
            return this;
        }

        public Builder validResultHandler(Consumer<CustomFormResponse> handler) {
            this.handler = handler;
            return this;
        }

        public CustomForm build() {
            return new CustomForm(title, components, handler);
        }
    }
}
