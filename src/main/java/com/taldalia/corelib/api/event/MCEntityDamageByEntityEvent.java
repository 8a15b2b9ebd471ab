/*
 * Damage event that also exposes damager and victim as players and the attacker as an untyped
 * Object.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCEntityDamageByEntityEvent extends MCEntityDamageEvent {
    MCPlayer getDamager();
    MCPlayer getVictim();
    Object getAttacker();
    @Override
    void setCancelled(boolean cancelled);
}
