// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;
    public static ChatFormatting getByCode(char code) {
        // Uppercase codes give null here, unlike Minecraft, which lowercases the code first.
        int index = "0123456789abcdefklmnor".indexOf(code);
        return index < 0 ? null : values()[index];
    }
}
