// Stand-in for Minecraft 1.20.1: a level, server or client side: its random, its blocks (a terrain function and the
// blocks changed since), its entities, and the sounds and particles played in it, recorded for the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public int blocksChanged;
    private final Function<BlockPos, BlockState> terrain;
    private final Map<List<Integer>, BlockState> changed = new HashMap<>();

    public Level(boolean clientSide, Function<BlockPos, BlockState> terrain) {
        this.f_46443_ = clientSide;
        this.terrain = terrain;
    }

    /**
     * Always adds and returns true, where Minecraft's addFreshEntity can refuse an entity and
     * return false.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Recorded on both sides, though Minecraft's server level ignores addParticle.
     */
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z,
                        double vx, double vy, double vz) {
        particles.add(particle);
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = changed.get(key(pos));
        return state != null ? state : terrain.apply(pos);
    }

    /**
     * Always true and counted; Minecraft's setBlock returns false when nothing changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        changed.put(key(pos), state);
        blocksChanged++;
        return true;
    }

    private static List<Integer> key(BlockPos pos) {
        return List.of(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /** The host's tick of each entity; a discarded one leaves the level. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
            if (entity.isRemoved()) remove(entity);
        }
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }
}
