package com.telrotor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Meteorito: viaja en linea recta hacia el punto donde el jugador apunto.
 * En el cliente pinta la estela cada tick; en el servidor, al llegar (o
 * tras 900 ticks), provoca el impacto.
 */
public class MeteorEntity extends Entity {

    /**
     * Style as an enum ordinal, so the client can pick the trail particles and the renderer can
     * pick the block.
     */
    private static final EntityDataAccessor<Integer> STYLE =
            SynchedEntityData.m_135353_(MeteorEntity.class, EntityDataSerializers.f_135028_);

    private static final double BLAST_RADIUS = 30.0;

    private BlockPos center = BlockPos.f_121853_;

    public MeteorEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * Must run before the entity is added to the level, as TelroTorItem does, so the synced
     * style and the velocity are set from the start.
     */
    public void setup(BlockPos center, Vec3 velocity, MeteorStyle style) {
        this.center = center;
        m_20256_(velocity);
        this.f_19804_.m_135381_(STYLE, style.ordinal());
    }

    public MeteorStyle getStyle() {
        return MeteorStyle.byId(this.f_19804_.m_135370_(STYLE));
    }

    /**
     * Built from center the same way TelroTorItem builds its impact point, so the flight ends
     * where the velocity was aimed.
     */
    private Vec3 target() {
        return Vec3.m_82539_(center.m_7494_());
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(STYLE, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 vel = m_20184_();

        // The client moves the meteor by vel itself and only draws the trail. Arrival and impact
        // are decided on the server alone.
        if (this.m_9236_().f_46443_) {
            m_146884_(m_20182_().m_82549_(vel));
            spawnTrail(vel);
            return;
        }

        Vec3 toTarget = target().m_82546_(m_20182_());
        // The dot product is the remaining distance along the flight line times the speed. It
        // holds once less than one step (2.5 blocks) remains, or once the target was passed. The
        // 900 cap backs up a flight that normally takes about 111 ticks.
        boolean arrived = toTarget.m_82526_(vel) <= vel.m_82556_() || f_19797_ > 900;

        if (arrived) {
            impact();
        } else {
            if (f_19797_ % 6 == 0) {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                        SoundEvents.f_11874_, SoundSource.HOSTILE, 6f, 0.5f);
            }
            m_146884_(m_20182_().m_82549_(vel));
        }
    }

    // ---------------- Estela ----------------

    /**
     * Estela: una cola de particulas a lo largo del ultimo tramo recorrido
     * mas chispas y nubes alrededor del meteorito.
     */
    private void spawnTrail(Vec3 vel) {
        MeteorStyle style = getStyle();
        // Same 1.5 lift as MeteorRenderer's translate, so the particles center on the drawn block.
        Vec3 head = m_20182_().m_82520_(0, 1.5, 0); // pivote visual (centro de la masa)
        Vec3 back = vel.m_82541_().m_82490_(-1);

        // Cola: segmentos a lo largo de -vel.
        int length = 6;
        for (int i = 0; i < length; i++) {
            // Six points run from head back along one tick's travel, at i/6 of vel: 0 to about
            // 2.08 blocks at speed 2.5.
            Vec3 seg = head.m_82549_(vel.m_82490_(-(double) i / length));
            puff(style.primary, seg, 0.8, back.m_82490_(0.03));
            puff(style.primary, seg, 1.2, back.m_82490_(0.05));
            puff(style.secondary, seg, 1.6, back.m_82490_(0.04));
            if (f_19796_.m_188503_(2) == 0) puff(style.dust, seg, 1.0, Vec3.f_82478_);
            if (f_19796_.m_188503_(3) == 0) {
                puff(style.lingering, seg, 1.0, new Vec3(0, 0.01, 0));
            }
        }

        // Chispas detras del cuerpo y nube alrededor de la cabeza.
        for (int i = 0; i < 12; i++) {
            // Sparks land anywhere from 0 to 12 blocks behind the head.
            Vec3 p = head.m_82549_(back.m_82490_(f_19796_.m_188500_() * 12.0));
            puff(style.sparkle, p, 2.0, new Vec3(
                    f_19796_.m_188583_() * 0.04,
                    f_19796_.m_188583_() * 0.04,
                    f_19796_.m_188583_() * 0.04));
        }
        for (int i = 0; i < 6; i++) {
            puff(style.primary, head, 2.2, Vec3.f_82478_);
        }
    }

    /**
     * Pinta una particula en p, desplazada al azar segun spread, con
     * velocidad v.
     */
    private void puff(ParticleOptions particle,
                      Vec3 p, double spread, Vec3 v) {
        m_9236_().m_6493_(particle, true,
                p.f_82479_ + f_19796_.m_188583_() * spread,
                p.f_82480_ + f_19796_.m_188583_() * spread,
                p.f_82481_ + f_19796_.m_188583_() * spread,
                v.f_82479_, v.f_82480_, v.f_82481_);
    }

    // ---------------- Impacto (servidor) ----------------

    private void impact() {
        // The cast holds because the client branch of the tick returns before impact can run.
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        Vec3 targetPos = target();
        // Snaps to the exact target, since arrival can trigger up to one step early.
        m_146884_(targetPos);

        MeteorStyle style = getStyle();

        serverLevel.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.HOSTILE, 10f, 0.5f);
        serverLevel.m_5594_(null, center, SoundEvents.f_12089_, SoundSource.HOSTILE, 10f, 0.5f);

        // Danos + empuje en funcion de la distancia al centro.
        AABB box = new AABB(targetPos, targetPos).m_82400_(BLAST_RADIUS);
        // The box is a cube, so the distance check below trims its corners to a 30-block sphere.
        for (LivingEntity mob : serverLevel.m_45976_(LivingEntity.class, box)) {
            double dist = mob.m_20182_().m_82554_(targetPos);
            if (dist > BLAST_RADIUS) continue;
            // Linear falloff. At 0 blocks: damage 40, push 1.8. At 15 blocks: damage 20, push
            // 1.05. At 30 blocks: damage 0, push 0.3.
            double intensity = 1.0 - (dist / BLAST_RADIUS);
            mob.m_6469_(serverLevel.m_269111_().m_269036_(null, null), (float) (40 * intensity));
            Vec3 push = mob.m_20182_().m_82546_(targetPos).m_82541_().m_82490_(1.5 * intensity + 0.3);
            // The upward kick is always 0.8, whatever the distance.
            mob.m_20256_(mob.m_20184_().m_82520_(push.f_82479_, 0.8, push.f_82481_));
            mob.f_19864_ = true;
        }

        // Animacion de impacto.
        ImpactFxEntity fx = new ImpactFxEntity(TelroTorMod.IMPACT_FX.get(), serverLevel);
        fx.m_146884_(targetPos);
        fx.setStyle(style);
        serverLevel.m_7967_(fx);

        // Queued at the block center, not at targetPos.
        CraterManager.queue(serverLevel, center);
        this.m_146870_();
    }

    @Override
    public boolean m_6783_(double distSqr) {
        return true;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // An out-of-range style value still loads, because byId wraps it.
        center = new BlockPos(tag.m_128451_("cx"), tag.m_128451_("cy"), tag.m_128451_("cz"));
        this.f_19804_.m_135381_(STYLE, tag.m_128451_("style"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("cx", center.m_123341_());
        tag.m_128405_("cy", center.m_123342_());
        tag.m_128405_("cz", center.m_123343_());
        tag.m_128405_("style", this.f_19804_.m_135370_(STYLE));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
