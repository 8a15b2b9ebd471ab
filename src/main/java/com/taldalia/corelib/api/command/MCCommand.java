/*
 * Command callback receiving the invoking player and its argument array.
 */
package com.taldalia.corelib.api.command;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCCommand {
    void execute(MCPlayer player, String[] args);
}
