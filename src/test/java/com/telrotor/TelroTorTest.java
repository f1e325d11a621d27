/*
 * Checks the mod end to end, building a new Host for each test. A launch straight down at column x
 * z hits the ground's top face at (x + 0.5, 64, z + 0.5). The meteor starts 100 blocks out and 260
 * up from that point and moves 2.5 blocks a tick, covering sqrt(100² + 260²) ≈ 278.6 blocks. It is
 * therefore still flying after 111 ticks and strikes on the 112th, and many tick counts below
 * build on that 112.
 */
package com.telrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Frame;
import standin.Host;

/** Each job through the mod as the stand-in host loads it, in its flat world (ground top at y 63). */
class TelroTorTest {
    private Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host();
        host.player.mainHand = new ItemStack(TelroTorMod.METEOR_WAND.get());
    }

    /** Uses the wand from above column x z, looking straight down at its ground block. */
    private void launchAt(int x, int z) {
        // y 80 is above the ground top at 63, and the look straight down hits the block under the
        // column's centre.
        host.player.m_146884_(new Vec3(x + 0.5, 80, z + 0.5));
        host.player.look = new Vec3(0, -1, 0);
        host.use(false);
    }

    private void run(int ticks) {
        for (int i = 0; i < ticks; i++) host.tick();
    }

    private int height(int x, int z) {
        return host.server.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
    }

    private BlockState block(int x, int y, int z) {
        return host.server.m_8055_(new BlockPos(x, y, z));
    }

    private static <T> List<T> all(Level level, Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void loadRegistersWandEntitiesAndTab() {
        Item wand = ForgeRegistries.ITEMS.entries.get(new ResourceLocation("telrotor", "meteor_wand"));
        assertEquals(1, wand.maxStackSize);
        assertEquals(Rarity.EPIC, wand.rarity);
        assertTrue(wand.m_5812_(wand.m_7968_()));
        assertEquals(3f, ForgeRegistries.ENTITY_TYPES.entries.get(new ResourceLocation("telrotor", "meteor")).width);
        assertEquals(1f, ForgeRegistries.ENTITY_TYPES.entries.get(new ResourceLocation("telrotor", "impact_fx")).width);
        var tab = host.tabContents.keySet().iterator().next();
        assertEquals("TelroTor", host.text(tab.title()));
        assertSame(wand, tab.icon().item);
        assertSame(wand, host.tabContents.get(tab).get(0).item);
    }

    @Test
    void sneakUseCyclesTheStyle() {
        host.use(true);
        assertEquals(Component.m_237113_("Estilo: Estrella de cristal"), host.player.messages.get(0));
        // Three more sneaks, four in all, bring the style back round to FIREBALL, so the cycle has
        // four styles.
        for (int i = 0; i < 3; i++) host.use(true);
        assertEquals(MeteorStyle.FIREBALL, TelroTorItem.getStyle(host.player.mainHand));
    }

    @Test
    void useOnABlockLaunchesAMeteorAndStartsTheCooldown() {
        host.use(true);
        launchAt(0, 10);
        MeteorEntity meteor = all(host.server, MeteorEntity.class).get(0);
        Vec3 target = new Vec3(0.5, 64, 10.5);
        Vec3 offset = meteor.m_20182_().m_82546_(target);
        assertEquals(100, Math.abs(offset.f_82479_), 1e-9);
        assertEquals(260, offset.f_82480_, 1e-9);
        assertEquals(0, offset.f_82481_, 1e-9);
        assertEquals(2.5, Math.sqrt(meteor.m_20184_().m_82556_()), 1e-9);
        // A dot product of -1 between unit vectors means the velocity points straight back along
        // the offset, at the target.
        assertEquals(-1, meteor.m_20184_().m_82541_().m_82526_(offset.m_82541_()), 1e-9);
        assertEquals(MeteorStyle.CRYSTAL_STAR, meteor.getStyle());
        assertEquals(100, host.player.m_36335_().ticksLeft(host.player.mainHand.item));
    }

    @Test
    void useAtNothingOnlyHints() {
        // Looking straight up hits no block, so the use fails, hints, spawns nothing and leaves
        // the cooldown at 0.
        host.player.look = new Vec3(0, 1, 0);
        assertEquals("FAIL", host.use(false).result());
        assertEquals(Component.m_237113_("Apunta a un bloque (max. 100)"), host.player.messages.get(0));
        assertTrue(all(host.server, MeteorEntity.class).isEmpty());
        assertEquals(0, host.player.m_36335_().ticksLeft(host.player.mainHand.item));
    }

    @Test
    void flightEndsInAnImpactThatHurtsAndPushesByDistance() {
        host.use(true);
        launchAt(0, 10);
        Vec3 target = new Vec3(0.5, 64, 10.5);
        // Mobs at the target, 15 blocks along +x, and about 31.1 blocks away (22 by 22): far keeps
        // its 100 health, while the others end at 60 and 80.
        LivingEntity centre = host.spawnMob(target), near = host.spawnMob(target.m_82520_(15, 0, 0)),
                far = host.spawnMob(target.m_82520_(22, 0, 22));
        run(111);
        assertEquals(1, all(host.server, MeteorEntity.class).size());
        run(1);
        assertTrue(all(host.server, MeteorEntity.class).isEmpty());
        ImpactFxEntity fx = all(host.server, ImpactFxEntity.class).get(0);
        assertEquals(0, fx.m_20182_().m_82554_(target), 1e-9);
        assertEquals(MeteorStyle.CRYSTAL_STAR, fx.getStyle());
        assertEquals(60, centre.health, 1e-4);
        assertEquals(80, near.health, 1e-4);
        assertEquals(1.05, near.m_20184_().f_82479_, 1e-6);
        assertEquals(0.8, near.m_20184_().f_82480_, 1e-6);
        assertEquals(100, far.health);
        assertEquals(Vec3.f_82478_, far.m_20184_());
    }

    @Test
    void craterDigsABowlKeepsUnbreakableBlocksAndStopsWithTheServer() {
        // The block at y 0 serves as the unbreakable one, set inside the carved bowl at (3, 50,
        // 10).
        BlockState unbreakable = block(0, 0, 0);
        host.server.m_7731_(new BlockPos(3, 50, 10), unbreakable, 3);
        launchAt(0, 10);
        run(140);
        // Height minus one is the highest remaining block, 20 below the ground top 63 at the
        // centre and 10 below it at 10 blocks out.
        assertEquals(63 - 20, height(0, 10) - 1);
        assertEquals(63 - 10, height(10, 10) - 1);
        assertSame(unbreakable, block(3, 50, 10));

        // A second launch 50 blocks away along -z; stopping the server right after its impact tick
        // must leave the column 10 out, (0, -30), at its full height 64.
        launchAt(0, -40);
        run(112);
        host.stop();
        run(30);
        assertEquals(64, height(0, -30));
    }

    @Test
    void clientCopyMovesAndSpawnsTheTrail() {
        launchAt(0, 10);
        run(1);
        MeteorEntity copy = all(host.client, MeteorEntity.class).get(0);
        assertEquals(0, all(host.server, MeteorEntity.class).get(0).m_20182_().m_82554_(copy.m_20182_()), 1e-9);
        MeteorStyle style = MeteorStyle.FIREBALL;
        assertTrue(host.client.particles.containsAll(List.of(style.primary, style.secondary, style.sparkle)));
    }

    @Test
    void meteorIsDrawnAsASpinningFourBlockCube() {
        launchAt(0, 10);
        // 24 vertices are 6 faces of 4, and every corner of a 4-block cube lies 2√3 ≈ 3.46 from
        // its centre whatever the rotation; that centre is 1.5 above the entity.
        run(7);
        MeteorEntity copy = all(host.client, MeteorEntity.class).get(0);
        List<Frame.Vertex> vertices = host.render(copy).vertices.get(new RenderType("block " + MeteorStyle.FIREBALL.block.name));
        assertEquals(24, vertices.size());
        Vec3 pivot = copy.m_20182_().m_82520_(0, 1.5, 0);
        Vector3f centre = new Vector3f((float) pivot.f_82479_, (float) pivot.f_82480_, (float) pivot.f_82481_);
        for (Frame.Vertex v : vertices) assertEquals(2 * Math.sqrt(3), v.position().distance(centre), 1e-3);
    }

    @Test
    void impactEffectDrawsEachStyleAndEndsAfter90Ticks() {
        launchAt(0, 10);
        // The impact comes on tick 112, so the effect is still alive after tick 201; tick 202, 90
        // ticks after the impact, removes it from both levels.
        run(112 + 89);
        ImpactFxEntity copy = all(host.client, ImpactFxEntity.class).get(0);
        for (MeteorStyle style : MeteorStyle.values()) {
            copy.setStyle(style);
            assertTrue(host.render(copy).vertices.values().iterator().next().size() > 0, style.name());
        }
        run(1);
        assertTrue(all(host.server, ImpactFxEntity.class).isEmpty());
        assertTrue(all(host.client, ImpactFxEntity.class).isEmpty());
    }

    @Test
    void reloadedMeteorFliesOnAndTheEffectIsNotSaved() {
        host.use(true);
        launchAt(0, 10);
        run(10);
        MeteorEntity before = all(host.server, MeteorEntity.class).get(0);
        // Saving reloads the entities as new objects; the reloaded meteor keeps its style and,
        // after 10 + 102 = 112 ticks, strikes the same target.
        host.save();
        MeteorEntity after = all(host.server, MeteorEntity.class).get(0);
        assertNotSame(before, after);
        assertEquals(MeteorStyle.CRYSTAL_STAR, after.getStyle());
        run(102);
        ImpactFxEntity fx = all(host.server, ImpactFxEntity.class).get(0);
        assertEquals(0, fx.m_20182_().m_82554_(new Vec3(0.5, 64, 10.5)), 1e-9);
        assertEquals(MeteorStyle.CRYSTAL_STAR, fx.getStyle());
        host.save();
        assertTrue(all(host.server, ImpactFxEntity.class).isEmpty());
    }

    @Test
    void styleIdsWrapAndCycle() {
        assertEquals(MeteorStyle.VOID_SHADOW, MeteorStyle.byId(-1));
        assertEquals(MeteorStyle.FIREBALL, MeteorStyle.byId(4));
        // Integer.MIN_VALUE is a multiple of 4, so MIN_VALUE + 2 must wrap to id 2, just as -1
        // wraps to 3 and 4 wraps to 0.
        assertEquals(MeteorStyle.ICE_COMET, MeteorStyle.byId(Integer.MIN_VALUE + 2));
        assertEquals(MeteorStyle.FIREBALL, MeteorStyle.VOID_SHADOW.next());
    }

    @Test
    void craterSkipsUnloadedColumns() {
        // The target (0.5, 64, 60.5) lies by the loaded edge: column (0, 63), 3 out, is carved 17
        // deep, while (0, 64) in the next chunk stays at 64.
        launchAt(0, 60);
        run(140);
        assertEquals(63 - 17, height(0, 63) - 1);
        assertEquals(64, height(0, 64));
    }

    @Test
    void outerRingClearsPlantsAndTreesAndReplacesOnlyTaggedGround() {
        // ground and patch are the original top blocks of two areas, and dirt is the block under
        // the ground top; the dirt goes at (10, 63, 32), about 24.2 from the centre, inside the 20
        // to 30 ring, and must survive.
        BlockState ground = block(0, 63, 0), patch = block(20, 63, 6), dirt = block(0, 62, 0);
        host.server.m_7731_(new BlockPos(10, 63, 32), dirt, 3);
        launchAt(0, 10);
        run(140);
        assertSame(dirt, block(10, 63, 32));
        // Ring columns such as (-25, 10) at 25 out, and (8, 34) and (8, 36) at about 25.3 and 27.2
        // out, end at the ground top with nothing left above it.
        assertEquals(64, height(-25, 10));
        assertEquals(64, height(8, 34));
        assertEquals(64, height(8, 36));
        int groundReplaced = 0, patchReplaced = 0;
        for (int x = -7; x < 28; x++) {
            for (int z = -20; z < 40; z++) {
                double d = Math.hypot(x, z - 10);
                if (d < 20 || d > 30) continue;
                if (x < 8 && block(x, 63, z) != ground) groundReplaced++;
                if (x >= 20 && z >= 6 && z < 14 && block(x, 63, z) != patch) patchReplaced++;
            }
        }
        assertTrue(groundReplaced > 0 && patchReplaced > 0);
    }

    @Test
    void craterCarves200ColumnsATick() {
        launchAt(0, 10);
        run(112);
        // At the impact tick the centre is already carved to 44 while (0, 20), 10 out, is still
        // 64; that column reaches 54 one tick later.
        assertEquals(44, height(0, 10));
        assertEquals(64, height(0, 20));
        run(1);
        assertEquals(54, height(0, 20));
    }
}
