// Stand-in for Minecraft 1.20.1: an entity in a level, with a position, a velocity, synched data and a count of
// the ticks it has lived; the host saves it, loads it and copies it to the client.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    /** Shared by an entity and its client copy. */
    public int id = nextId++;
    public final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 velocity = Vec3.f_82478_;
    private boolean removed;

    public boolean f_19794_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    protected final RandomSource f_19796_ = new RandomSource();
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public abstract Packet<ClientGamePacketListener> m_5654_();

    public void m_8119_() {
        f_19797_++;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean m_142391_() {
        return true;
    }

    public boolean m_6783_(double distSqr) {
        return distSqr < 64 * 64;
    }

    public AABB m_6921_() {
        double w = type.width / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_146884_(Vec3 position) {
        this.position = position;
    }

    public Vec3 m_20184_() {
        return velocity;
    }

    public void m_20256_(Vec3 velocity) {
        this.velocity = velocity;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(position);
    }

    /** The host's save: position, velocity and the entity's own data. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("Pos", position);
        tag.put("Motion", velocity);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        position = (Vec3) tag.get("Pos");
        velocity = (Vec3) tag.get("Motion");
        m_7378_(tag);
    }

    /** The copy that a spawn packet makes in another level: same id, position, velocity and synched data. */
    public Entity copyOn(Level other) {
        Entity copy = type.create(other);
        copy.id = id;
        copy.position = position;
        copy.velocity = velocity;
        copy.f_19804_.assignValues(f_19804_);
        return copy;
    }
}
