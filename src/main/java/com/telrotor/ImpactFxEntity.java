/*
 * Carries a MeteorStyle from the impact point to clients and removes itself after a fixed age.
 * MeteorEntity creates it, calls setStyle and then adds it to the level. ImpactFxRenderer reads
 * getStyle and the age counter to drive the animation. Both CompoundTag hooks are empty, so
 * neither the style nor the age is kept in tags.
 */
package com.telrotor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

/**
 * Entidad sin fisica que vive LIFE ticks para que el cliente dibuje la
 * animacion del impacto (ver ImpactFxRenderer).
 */
public class ImpactFxEntity extends Entity {

    /**
     * ImpactFxRenderer divides the age plus partial ticks by this value, so progress reaches 1
     * just as the removal check below fires; for example, age 45 gives progress 0.5.
     */
    public static final int LIFE = 90;

    /**
     * The style is kept as its ordinal. getStyle passes the value through MeteorStyle.byId, so an
     * out-of-range integer still yields a style.
     */
    private static final EntityDataAccessor<Integer> STYLE =
            SynchedEntityData.m_135353_(ImpactFxEntity.class, EntityDataSerializers.f_135028_);

    public ImpactFxEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * MeteorEntity calls this before adding the entity to the level, so the first synced value
     * already holds the chosen style.
     */
    public void setStyle(MeteorStyle style) {
        this.f_19804_.m_135381_(STYLE, style.ordinal());
    }

    public MeteorStyle getStyle() {
        return MeteorStyle.byId(this.f_19804_.m_135370_(STYLE));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removal runs only while f_46443_ is false. The >= test still ends the effect if the
        // counter passes LIFE without landing on it.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFE) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        // The default 0 maps to FIREBALL until setStyle overwrites it.
        this.f_19804_.m_135372_(STYLE, 0);
    }

    @Override
    public AABB m_6921_() {
        // The box is 140 blocks across and runs from 30 below to 190 above the position, far
        // beyond the 1x1 size registered in TelroTorMod.
        return new AABB(m_20185_() - 70, m_20186_() - 30, m_20189_() - 70,
                m_20185_() + 70, m_20186_() + 190, m_20189_() + 70);
    }

    @Override
    public boolean m_6783_(double distSqr) {
        return true;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
