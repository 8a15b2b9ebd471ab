/*
 * Functional dispense handler mapping a source and an item to an item stack.
 */
package com.taldalia.corelib.api.dispenser;

import com.taldalia.corelib.api.item.MCItemStack;

@FunctionalInterface
public interface MCDispenseBehavior {
    MCItemStack dispense(MCBlockSource source, MCItemStack item);
}
