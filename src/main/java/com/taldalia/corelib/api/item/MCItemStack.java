/*
 * One item stack: material, amount and stack limit, a copy, a similarity check against another
 * stack, a display name and a light-emission value.
 */
package com.taldalia.corelib.api.item;

import com.taldalia.corelib.api.MCMaterial;

public interface MCItemStack {
    MCMaterial getType();
    int getAmount();
    void setAmount(int amount);
    int getMaxStackSize();
    MCItemStack clone();
    boolean isSimilar(MCItemStack other);
    String getDisplayName();
    int getLightEmission();
}
