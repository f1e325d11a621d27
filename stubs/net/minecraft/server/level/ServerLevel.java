// Stand-in for Minecraft 1.20.1: the server's level: loaded chunks, a heightmap found by scanning the column, entity
// queries and damage sources. An entity added here reaches the client level as the copy its spawn packet makes, and
// leaves it when it leaves this one.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private static final int MAX_Y = 320;

    public final Set<List<Integer>> loadedChunks = new HashSet<>();
    private final Level client;
    private final DamageSources damageSources = new DamageSources();

    public ServerLevel(Level client, Function<BlockPos, BlockState> terrain) {
        super(false, terrain);
        this.client = client;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        entity.m_5654_().handle(() -> client);
        return true;
    }

    @Override
    public void remove(Entity entity) {
        super.remove(entity);
        client.entities.removeIf(copy -> copy.id == entity.id);
    }

    public boolean m_7232_(int chunkX, int chunkZ) {
        return loadedChunks.contains(List.of(chunkX, chunkZ));
    }

    /** One above the highest block that is not air. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }

    public int m_141937_() {
        return 0;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.m_20182_())).map(type::cast).toList();
    }

    public DamageSources m_269111_() {
        return damageSources;
    }
}
