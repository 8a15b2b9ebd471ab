// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.resources;

/**
 * parse accepts any characters here, unlike Minecraft, which throws on an invalid identifier.
 */
public record Identifier(String namespace, String path) {
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }
    public String toString() { return namespace + ":" + path; }
}
