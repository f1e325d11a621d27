// Stand-in for Minecraft 1.20.1: a living entity, with health that damage takes away; the host's mobs are plain ones.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class LivingEntity extends Entity {
    public float health = 100;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Always subtracts the full amount and returns true, unlike Minecraft's hurt, which weighs
     * armour and invulnerability.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health -= amount;
        return true;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = (Float) tag.get("Health");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.put("Health", health);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
