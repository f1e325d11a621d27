/*
 * Carves crater terrain around a queued centre, spreading the work over server ticks. queue stores
 * a level and centre as a Task. At the END phase of each server tick, every pending task walks the
 * shared OFFSETS table by up to COLUMNS_PER_TICK columns, and is dropped once it reaches the end,
 * so several craters can progress side by side. carveColumn does the per-column work: inside the
 * depth cone it empties blocks down to a floor, and outside it strips surface cover and may
 * replace the ground block. Stopping the server discards every pending task.
 */
package com.telrotor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 撞击坑：以中心点为圆心，在半径 RADIUS 内逐列处理，每 tick 最多处理 COLUMNS_PER_TICK 列。
 *
 * 对每列：
 *   depth = DEPTH - distance * SLOPE 为正时，从地表往下挖成空气，坑底靠近中心处替换方块；
 *   否则清除地表上可燃/可替换的方块，并按距离随机替换地面方块。
 */
@Mod.EventBusSubscriber(modid = TelroTorMod.MODID)
public class CraterManager {
    public static final int RADIUS = 40; // 坑半径
    public static final int DEPTH = 20; // 中心处深度
    public static final double SLOPE = 1.0; // 每格水平距离减少的深度

    // 每 tick 处理的列数，分摊负载
    private static final int COLUMNS_PER_TICK = 200;

    /**
     * Built once at class load and read by every task in the same inner-to-outer order, so a
     * crater grows outward from its centre as ticks pass.
     */
    private static final int[][] OFFSETS = buildOffsets();
    private static final List<Task> TASKS = new ArrayList<>();

    private static class Task {
        final ServerLevel level;
        final BlockPos center;
        /**
         * Position in OFFSETS of the next column to carve, so each task resumes where its previous
         * tick stopped.
         */
        int index = 0;

        Task(ServerLevel level, BlockPos center) {
            this.level = level;
            this.center = center;
        }
    }

    private static int[][] buildOffsets() {
        List<int[]> list = new ArrayList<>();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // The squared comparison stays in integers: (40,0) is included but (40,1) is not.
                if (dx * dx + dz * dz <= RADIUS * RADIUS) {
                    list.add(new int[]{dx, dz});
                }
            }
        }
        // 按距中心的距离排序，先处理内圈
        list.sort(Comparator.comparingInt(o -> o[0] * o[0] + o[1] * o[1]));
        return list.toArray(new int[0][]);
    }

    public static void queue(ServerLevel level, BlockPos center) {
        TASKS.add(new Task(level, center));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // Work runs only in the END phase, so each task advances once per server tick rather than
        // twice.
        if (e.phase != TickEvent.Phase.END || TASKS.isEmpty()) return;
        Iterator<Task> it = TASKS.iterator();
        while (it.hasNext()) {
            Task t = it.next();
            // The clamp stops the last batch at the table end; for example, with index 200 this
            // tick carves entries 200 to 399.
            int end = Math.min(t.index + COLUMNS_PER_TICK, OFFSETS.length);
            for (; t.index < end; t.index++) {
                carveColumn(t.level, t.center, OFFSETS[t.index][0], OFFSETS[t.index][1]);
            }
            // Removal goes through the iterator because the loop is still walking TASKS.
            if (t.index >= OFFSETS.length) it.remove();
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent e) {
        // Tasks hold ServerLevel references, and clearing them keeps them from outliving the
        // server.
        TASKS.clear();
    }

    private static void carveColumn(ServerLevel level, BlockPos c, int dx, int dz) {
        int x = c.m_123341_() + dx, z = c.m_123343_() + dz;
        // x>>4 and z>>4 turn block coordinates into chunk coordinates. A column that fails this
        // check is passed over, because index still moves past it.
        if (!level.m_7232_(x >> 4, z >> 4)) return;

        double d = Math.sqrt(dx * dx + dz * dz);
        // Depth falls linearly with distance: it is 15 at d=5 and reaches 0 at d=20, the edge of
        // the dug bowl.
        double depth = DEPTH - d * SLOPE;
        int top = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, top, z);

        if (depth > 0) {
            // The floor is measured from the centre's own y, not from this column's surface; d=5
            // puts it 15 below the centre. If top is already at or below floor, the loop removes
            // nothing.
            int floor = c.m_123342_() - (int) Math.round(depth);
            for (int y = top; y > floor; y--) {
                pos.m_142448_(y);
                BlockState st = level.m_8055_(pos);
                // 跳过空气和不可破坏的方块
                if (st.m_60795_() || st.m_60800_(level, pos) < 0) continue;
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
            }
            pos.m_142448_(floor);
            BlockState fl = level.m_8055_(pos);
            // A floor block passing these checks is always replaced when d<5, replaced with 60%
            // chance when d is from 5 up to 13, and left alone further out.
            if (!fl.m_60795_() && fl.m_60800_(level, pos) >= 0 && fl.m_60819_().m_76178_()) {
                if (d < 5) level.m_7731_(pos, Blocks.f_50450_.m_49966_(), 18);
                else if (d < 13 && level.f_46441_.m_188501_() < 0.6f)
                    level.m_7731_(pos, Blocks.f_50730_.m_49966_(), 18);
            }
            return;
        }

        int y;
        // Walks down from the surface clearing cover blocks and stops at the first block matching
        // none of the tests, or at the lower bound; y then names that last block.
        for (y = top; y > level.m_141937_(); y--) {
            pos.m_142448_(y);
            BlockState st = level.m_8055_(pos);
            if (st.m_204336_(BlockTags.f_13035_) || st.m_204336_(BlockTags.f_13106_) || st.m_204336_(BlockTags.f_13041_) || (st.m_247087_() && st.m_60819_().m_76178_())) {
                if (!st.m_60795_()) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
            } else break;
        }
        pos.m_142448_(y);

        BlockState ground = level.m_8055_(pos);
        double rim = 20;
        // The chance falls from 0.9 at d=20 to 0 at d=40; for example, d=30 gives
        // 0.9*(1-10/20)=0.45.
        double chance = 0.9 * (1 - (d - rim) / Math.max(1, RADIUS - rim));
        if ((ground.m_204336_(BlockTags.f_144274_) || ground.m_204336_(BlockTags.f_13029_)) && level.f_46441_.m_188500_() < chance) {
            float r = level.f_46441_.m_188501_();
            // A single roll splits the replacement: r<0.6 picks the first block, 0.6 to 0.98 the
            // second, and the top 2% the third.
            BlockState nb = r < 0.6f ? Blocks.f_50546_.m_49966_()
                    : r < 0.98f ? Blocks.f_50730_.m_49966_()
                    : Blocks.f_50450_.m_49966_();
            level.m_7731_(pos, nb, 18);
        }
    }
}
