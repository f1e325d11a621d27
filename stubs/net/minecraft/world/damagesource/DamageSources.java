// Stand-in for Minecraft 1.20.1: a level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {

    /** An explosion caused by cause for attacker; either may be null. */
    public DamageSource m_269036_(Entity cause, Entity attacker) {
        return new DamageSource("explosion");
    }
}
