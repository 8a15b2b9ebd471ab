// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;
    MutableComponent(String text) { this.text = text; }
    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }
    public MutableComponent withStyle(ChatFormatting formatting) {
        // The earlier formatting is replaced here, whereas Minecraft merges it, so BOLD then RED
        // keeps both.
        style = formatting;
        return this;
    }
    public ChatFormatting getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }
    public String getString() {
        StringBuilder b = new StringBuilder(text);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && text.equals(m.text) && style == m.style && siblings.equals(m.siblings);
    }
    public int hashCode() { return Objects.hash(text, style, siblings); }
}
