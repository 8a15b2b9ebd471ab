/*
 * Fixed set of eight entity kinds referred to by enum constant.
 */
package com.taldalia.corelib.api.entity;

public enum MCEntityType {
    ALLAY,
    TNT,
    MINECART,
    INTERACTION,
    ARMOR_STAND,
    ITEM_DISPLAY,
    BLOCK_DISPLAY,
    TEXT_DISPLAY
}
