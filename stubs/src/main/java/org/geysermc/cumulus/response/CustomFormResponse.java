// Stand-in for Cumulus: only what CoreLib calls.
package org.geysermc.cumulus.response;

public record CustomFormResponse(String[] values) {
    public String asInput(int index) { return values[index]; }
}
