/*
 * Draws four ground-impact effects entirely from coloured vertices, chosen by draw from a
 * MeteorStyle. Each effect maps progress t in 0–1 through ease and fade curves into sizes and
 * alphas, and uses time to rotate and animate parts. Shapes are built from the shared primitives
 * ring, column, sphere, spike, tetra and octa. Each primitive reads the current PoseStack matrix
 * and emits faces only through quad and vtx. Parts that are moved or rotated are wrapped in a
 * PoseStack push and pop, so later parts see the unchanged pose.
 */
package com.telrotor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * 陨星落地特效，全部由顶点几何绘制。
 * 进度 t 取 0~1，time 用于旋转与动画。
 * 坐标约定：中心脚下 y=0，x/z 水平。
 */
public final class ImpactFx {
    /**
     * The class holds only static drawing helpers and is never instantiated.
     */
    private ImpactFx() {
    }

    // 火焰配色
    private static final float[] ORANGE = {1f, 0.45f, 0.08f};
    private static final float[] YELLOW = {1f, 0.9f, 0.35f};
    private static final float[] RED = {0.9f, 0.15f, 0.05f};
    private static final float[] WHITE = {1f, 1f, 1f};
    // 水晶金光
    private static final float[] GOLD = {1f, 0.8f, 0.2f};
    // 冰雪蓝
    private static final float[] ICE = {0.55f, 0.9f, 1f};
    // 虚空紫
    private static final float[] VIOLET = {0.6f, 0.2f, 1f};
    /**
     * MAGENTA and INDIGO join VIOLET as the three void ring colours.
     */
    private static final float[] MAGENTA = {0.95f, 0.25f, 0.9f};
    private static final float[] INDIGO = {0.35f, 0.35f, 1f};

    /**
     * 按风格绘制落地特效；其余风格不绘制。
     */
    public static void draw(MeteorStyle style, VertexConsumer vc, PoseStack ps, float t, float time) {
        switch (style) {
            case FIREBALL -> fire(vc, ps, t, time);
            case CRYSTAL_STAR -> crystal(vc, ps, t, time);
            case ICE_COMET -> ice(vc, ps, t, time);
            case VOID_SHADOW -> voidFx(vc, ps, t, time);
            default -> {
            }
        }
    }

    /* ──────────────── 火球 ──────────────── */
    private static void fire(VertexConsumer vc, PoseStack ps, float t, float time) {
        // e rises fast and then settles, so the rings race outward early; fade makes every fire
        // part vanish by t=1.
        float e = ease(t);
        float fade = 1f - t;
        // 1) 外扩火环
        float R = 46f * e;
        // The band widens from 8 to 14 as e goes from 0 to 1. At t=0.5, e=0.875, R≈40.25 and the
        // inner edge is about 27. Alpha is 0 on the inner edge, so only the rim glows.
        ring(vc, ps, 1.5f, Math.max(0f, R - 8f - 6f * e), R, 56, ORANGE, 0f, 0.9f * fade);
        // 2) 内环与黄/红火球
        float R2 = R * 0.65f;
        ring(vc, ps, 1.7f, Math.max(0f, R2 - 5f), R2, 48, YELLOW, 0f, 0.7f * fade);
        // Both spheres span phi 0 to π/2, an upper hemisphere. The cubed fade makes the white core
        // die out before the yellow-to-red shell.
        sphere(vc, ps, 0f, 4f + 24f * e, 0f, (float) (Math.PI / 2), 8, 24, mix(YELLOW, RED, t), 0.6f * fade * fade);
        sphere(vc, ps, 0f, 2f + 12f * e, 0f, (float) (Math.PI / 2), 6, 18, WHITE, 0.7f * fade * fade * fade);
        // 3) 光柱
        column(vc, ps, 0f, 5f * (1f - t) + 1.5f, 0.6f, 150f * Math.min(1f, e * 2f), 14, YELLOW, 0.8f * fade, 0f);
        // 4) 旋转火刺
        for (int i = 0; i < 18; i++) {
            // Eighteen horizontal spikes are evenly spaced and slowly turn with time. i%3 cycles
            // their lengths through 22, 48 and 74, each times e.
            float a = i * 6.2831855f / 18f + time * 0.02f;
            float len = (22f + 26f * (i % 3)) * e;
            spike(vc, ps, 0f, 2f, 0f, Mth.m_14089_(a), 0f, Mth.m_14031_(a), len, 1.6f, ORANGE, 0.8f * fade, 0f);
        }
    }

    /* ──────────────── 水晶星 ──────────────── */
    private static void crystal(VertexConsumer vc, PoseStack ps, float t, float time) {
        float e = ease(t);
        // The cubic fade stays high until late; at t=0.5 it is still 0.875.
        float fade = 1f - t * t * t;
        // 1) 金色光柱
        column(vc, ps, 0f, 3f * (1f - t) + 0.8f, 1.5f, 170f * Math.min(1f, e * 2f), 16, GOLD, 0.7f * fade, 0f);
        // 2) 反向旋转的金白四面体 + 内部八面体
        float sy = -4f + 30f * e;
        float sc = 2f + 9f * e;
        ps.m_85836_();
        // Everything until the pop sits at height sy, which rises from -4 to 26 as e grows.
        ps.m_252880_(0, sy, 0);
        ps.m_252781_(Axis.f_252436_.m_252977_(time * 6f));
        tetra(vc, ps, sc, false, GOLD, 0.55f * fade);
        // Rotations accumulate, so the second tetra turns at a net -time*6 and spins opposite the
        // first at equal speed.
        ps.m_252781_(Axis.f_252436_.m_252977_(-time * 12f));
        tetra(vc, ps, sc, true, WHITE, 0.5f * fade);
        // This extra rotation about another axis is applied on top of the white tetra's spin and
        // affects only the inner octahedron.
        ps.m_252781_(Axis.f_252529_.m_252977_(time * 9f));
        octa(vc, ps, sc * 0.35f, WHITE, 0.9f * fade);
        ps.m_85849_();
        // 3) 双层星环
        float rr = 2f + 22f * e;
        ring(vc, ps, 1.2f, rr - 1.2f, rr, 64, GOLD, 0.9f * fade, 0.9f * fade);
        ring(vc, ps, 1.2f, rr * 0.6f - 0.8f, rr * 0.6f, 48, WHITE, 0.7f * fade, 0.7f * fade);
        // 星环上高度起伏的竖刺
        for (int i = 0; i < 24; i++) {
            float a = i * 6.2831855f / 24f - time * 0.03f;
            // Each spike's height swings between 0 and 5, with its phase offset by i so the ring
            // ripples.
            float h = 2.5f + 2.5f * Mth.m_14031_(time * 0.2f + i);
            // The direction (0,1,0) is vertical, which makes spike switch to its x helper axis.
            spike(vc, ps, rr * Mth.m_14089_(a), 1.2f, rr * Mth.m_14031_(a), 0f, 1f, 0f, h, 0.35f, GOLD, 0.9f * fade, 0.1f);
        }
        // 4) 环绕旋转的小八面体
        for (int i = 0; i < 6; i++) {
            float a = time * 0.06f + i * 6.2831855f / 6f;
            float r = 10f + 8f * e;
            // Each orbiting octahedron gets its own push and pop so its translation and spin don't
            // leak into the next one.
            ps.m_85836_();
            ps.m_252880_(r * Mth.m_14089_(a), sy * 0.6f + 4f * Mth.m_14031_(time * 0.1f + i), r * Mth.m_14031_(a));
            ps.m_252781_(Axis.f_252436_.m_252977_(time * 8f));
            octa(vc, ps, 1.2f + 1.2f * e, GOLD, 0.85f * fade);
            ps.m_85849_();
        }
    }

    /* ──────────────── 冰彗星 ──────────────── */
    private static void ice(VertexConsumer vc, PoseStack ps, float t, float time) {
        float e = ease(t);
        // The quadratic fade is 0.75 at t=0.5 and gone at t=1.
        float fade = 1f - t * t;
        // 1) 冰环
        float R = 48f * e;
        ring(vc, ps, 1f, Math.max(0f, R - 6f), R, 56, ICE, 0f, 0.8f * fade);
        // 2) 六臂冰晶：水平主刺 + 两侧分枝
        float L = 44f * e;
        float rot = time * 0.01f;
        for (int arm = 0; arm < 6; arm++) {
            float a = arm * 6.2831855f / 6f + rot;
            float ca = Mth.m_14089_(a), sa = Mth.m_14031_(a);
            spike(vc, ps, 0, 1.2f, 0, ca, 0, sa, L, 0.9f, ICE, 0.8f * fade, 0.2f * fade);
            // 0.45/0.7L 处向左右各伸一条小刺
            for (float frac : new float[]{0.45f, 0.7f}) {
                for (int sgn = -1; sgn <= 1; sgn += 2) {
                    float b = a + sgn * (float) Math.PI / 3f;
                    spike(vc, ps, ca * L * frac, 1.2f, sa * L * frac,
                            Mth.m_14089_(b), 0, Mth.m_14031_(b), L * 0.3f * (1.1f - frac), 0.7f, ICE, 0.7f * fade, 0.1f * fade);
                }
            }
        }
        // 3) 逐层生起的冰锥
        int[] counts = {14, 18, 22, 26};
        float[] radii = {22f, 27f, 33f, 39f};
        for (int k = 0; k < 4; k++) {
            // Layer k starts at t=0.07k and is fully raised 1/6 later. out then shrinks every
            // layer from t=0.7 to about t=1.
            float s = Mth.m_14036_((t - 0.07f * k) * 6f, 0f, 1f);
            float out = 1f - Mth.m_14036_((t - 0.7f) * 3.3f, 0f, 1f);
            // This is a smoothstep of s times out; for example, k=2 and t=0.2 give s=0.36 and
            // g≈0.1296*2.28≈0.30.
            float g = s * s * (3f - 2f * s) * out;
            if (g <= 0) continue;
            for (int i = 0; i < counts[k]; i++) {
                float a = i * 6.2831855f / counts[k] + k * 0.4f;
                // hash gives each cone a fixed value, so heights do not flicker between frames.
                float h = (8f + 10f * hash(k * 100 + i)) * g;
                // 冰锥向上并略向外倾斜，归一化使长度准确
                float tilt = 0.25f;
                // inv≈0.970, applied to all three components of (0.25cos a, 1, 0.25sin a).
                float inv = 1f / Mth.m_14116_(1f + tilt * tilt);
                spike(vc, ps, radii[k] * Mth.m_14089_(a), 0f, radii[k] * Mth.m_14031_(a),
                        Mth.m_14089_(a) * tilt * inv, inv, Mth.m_14031_(a) * tilt * inv, h, 1.6f, ICE, 0.75f, 0.15f);
            }
        }
    }

    /* ──────────────── 虚空暗影 ──────────────── */
    private static void voidFx(VertexConsumer vc, PoseStack ps, float t, float time) {
        float e = ease(t);
        // io ramps in over t from 0 to 1/6 and out over 0.8 to 1.0, staying at 1 in between; for
        // example, t=0.9 gives 0.5.
        float io = Mth.m_14036_(t * 6f, 0f, 1f) * (1f - Mth.m_14036_((t - 0.8f) * 5f, 0f, 1f));
        float cy = 16f;
        // 1) 紫色光柱
        column(vc, ps, 0f, 1.6f * io + 0.2f, 0.4f, 170f * Math.min(1f, t * 5f), 12, VIOLET, 0.55f * io, 0f);
        // 2) 脉动的核心球
        sphere(vc, ps, cy, 3f * io * (1f + 0.2f * Mth.m_14031_(time * 0.5f)), (float) -Math.PI / 2, (float) (Math.PI / 2), 8, 16, mix(WHITE, VIOLET, 0.35f), 0.8f * io);
        // 3) 三个不同朝向、交替反向旋转的环
        float[][] cols = {VIOLET, MAGENTA, INDIGO};
        float[] rad = {13f, 18f, 23f};
        for (int k = 0; k < 3; k++) {
            ps.m_85836_();
            ps.m_252880_(0, cy, 0);
            // Spin speeds are 5, 8 and 11 with alternating sign. The rotation from the switch
            // below acts on the ring first, tilting it out of the horizontal, and this spin then
            // turns the tilted ring.
            ps.m_252781_(Axis.f_252436_.m_252977_(time * (5f + 3f * k) * (k % 2 == 0 ? 1f : -1f)));
            switch (k) {
                case 0 -> ps.m_252781_(Axis.f_252529_.m_252977_(90f));
                case 1 -> ps.m_252781_(Axis.f_252403_.m_252977_(90f));
                default -> ps.m_252781_(Axis.f_252529_.m_252977_(45f));
            }
            float r = rad[k] * io;
            // The ring is drawn at local y=0 because the translation to cy has already lifted it.
            ring(vc, ps, 0f, Math.max(0f, r - 1.4f), r, 64, cols[k], 0.9f * io, 0.9f * io);
            ps.m_85849_();
        }
        // 4) 螺旋臂：贴近地面的螺旋条带
        int steps = 50;
        // The four arms start π/2 apart. At e=1 each arm gets 47 segments, since r1 first exceeds
        // 42 at i=47.
        for (int arm = 0; arm < 4; arm++) {
            for (int i = 0; i < steps; i++) {
                // Segment i spans radius 2+0.85i to 2+0.85(i+1). The angle grows 0.11 rad per unit
                // of radius, which bends each arm into a spiral.
                float r0 = (2f + i * 0.85f), r1 = (2f + (i + 1) * 0.85f);
                if (r1 > 42f * e) break; // 条带随进度沿半径向外生长
                float a0 = arm * (float) Math.PI / 2 + r0 * 0.11f - time * 0.05f;
                float a1 = arm * (float) Math.PI / 2 + r1 * 0.11f - time * 0.05f;
                float w = 0.7f;
                float f0 = 1f - (float) i / steps, f1 = 1f - (float) (i + 1) / steps;
                // 越往外越淡
                Matrix4f m = ps.m_85850_().m_252922_();
                float fo = 1f - t; // 随进度整体淡出
                // Inner corners take f0 and outer corners f1, so alpha drops along the arm, and
                // both are scaled by 1-t.
                quad(vc, m, VIOLET, 0.8f * f0 * fo, 0.8f * f1 * fo,
                        (r0 - w) * Mth.m_14089_(a0), 1.4f, (r0 - w) * Mth.m_14031_(a0), (r0 + w) * Mth.m_14089_(a0), 1.4f, (r0 + w) * Mth.m_14031_(a0),
                        (r1 + w) * Mth.m_14089_(a1), 1.4f, (r1 + w) * Mth.m_14031_(a1), (r1 - w) * Mth.m_14089_(a1), 1.4f, (r1 - w) * Mth.m_14031_(a1));
            }
        }
    }

    /* ──────────────── 基础工具 ──────────────── */
    private static float ease(float t) {
        float u = 1f - t;
        // A cubic ease-out: t=0.5 gives 0.875 and t=1 gives 1.
        return 1f - u * u * u;
    }

    private static float hash(int n) {
        // A deterministic integer mix that keeps 16 bits and divides by 65535, giving a value in 0
        // to 1 for any n.
        int x = n * 374761393;
        x = (x ^ (x >>> 13)) * 1274126177;
        return ((x ^ (x >>> 16)) & 0xFFFF) / 65535f;
    }

    private static float[] mix(float[] a, float[] b, float t) {
        // A per-channel lerp: t=0 returns a's colour and t=1 returns b's, so fire's shell shifts
        // from yellow to red as t grows.
        return new float[]{Mth.m_14179_(t, a[0], b[0]), Mth.m_14179_(t, a[1], b[1]), Mth.m_14179_(t, a[2], b[2])};
    }

    private static void vtx(VertexConsumer vc, Matrix4f m, float x, float y, float z, float[] c, float a) {
        // Alpha is clamped here, so callers may pass products that drift outside 0 to 1; colour
        // channels are passed unclamped.
        vc.m_252986_(m, x, y, z).m_85950_(c[0], c[1], c[2], Mth.m_14036_(a, 0f, 1f)).m_5752_();
    }

    /**
     * 画四边面：角序 1-2-3-4 正向一次、反向一次，背面剔除下两面都可见。
     * 角 1、2 用透明度 a12，角 3、4 用 a34。
     */
    private static void quad(VertexConsumer vc, Matrix4f m, float[] c, float a12, float a34,
                             float x1, float y1, float z1, float x2, float y2, float z2,
                             float x3, float y3, float z3, float x4, float y4, float z4) {
        // Each call emits eight vertices. Callers draw a triangle by passing corner 3 again as
        // corner 4, as spike, tetra and octa do.
        vtx(vc, m, x1, y1, z1, c, a12);
        vtx(vc, m, x2, y2, z2, c, a12);
        vtx(vc, m, x3, y3, z3, c, a34);
        vtx(vc, m, x4, y4, z4, c, a34);
        vtx(vc, m, x4, y4, z4, c, a34);
        vtx(vc, m, x3, y3, z3, c, a34);
        vtx(vc, m, x2, y2, z2, c, a12);
        vtx(vc, m, x1, y1, z1, c, a12);
    }

    /* ──────────────── 基元 ──────────────── */

    /**
     * 高度 y 处的水平圆环，内缘透明度 aIn，外缘 aOut。
     */
    private static void ring(VertexConsumer vc, PoseStack ps, float y,
                             float r0, float r1, int seg, float[] c, float aIn, float aOut) {
        Matrix4f m = ps.m_85850_().m_252922_();
        for (int i = 0; i < seg; i++) {
            // Segment i covers the angle from 2πi/seg to 2π(i+1)/seg. Corners 1 and 2 lie on the
            // inner radius and take aIn; corners 3 and 4 lie on the outer radius and take aOut.
            float a0 = 6.2831855f * i / seg, a1 = 6.2831855f * (i + 1) / seg;
            float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0), c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);
            quad(vc, m, c, aIn, aOut,
                    r0 * c0, y, r0 * s0, r0 * c1, y, r0 * s1,
                    r1 * c1, y, r1 * s1, r1 * c0, y, r1 * s0);
        }
    }

    /**
     * 竖直柱体（截锥），底部半径 rBase，顶部半径 rTop，高 h。
     */
    private static void column(VertexConsumer vc, PoseStack ps, float yBase,
                               float rBase, float rTop, float h, int sides, float[] c, float aBase, float aTop) {
        Matrix4f m = ps.m_85850_().m_252922_();
        for (int i = 0; i < sides; i++) {
            float a0 = 6.2831855f * i / sides, a1 = 6.2831855f * (i + 1) / sides;
            float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0), c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);
            // When rTop is smaller than rBase the column tapers; fire's beam narrows from 6.5 at
            // the base when t=0 to 0.6 at the top.
            quad(vc, m, c, aBase, aTop,
                    rBase * c0, yBase, rBase * s0, rBase * c1, yBase, rBase * s1,
                    rTop * c1, yBase + h, rTop * s1, rTop * c0, yBase + h, rTop * s0);
        }
    }

    /**
     * 球面片，纬度范围 phiMin~phiMax，可用于画半球。
     */
    private static void sphere(VertexConsumer vc, PoseStack ps, float cy, float r,
                               float phiMin, float phiMax, int lat, int lon, float[] c, float a) {
        Matrix4f m = ps.m_85850_().m_252922_();
        for (int i = 0; i < lat; i++) {
            // phi0 and phi1 bound latitude band i between phiMin and phiMax. Heights come from sin
            // and ring radii from cos.
            float phi0 = Mth.m_14179_((float) i / lat, phiMin, phiMax);
            float phi1 = Mth.m_14179_((float) (i + 1) / lat, phiMin, phiMax);
            float y0 = cy + r * Mth.m_14031_(phi0), y1 = cy + r * Mth.m_14031_(phi1);
            float r0 = r * Mth.m_14089_(phi0), r1 = r * Mth.m_14089_(phi1);
            // 越靠近 phiMax 越淡
            float a0 = a * (1f - 0.6f * i / lat);
            float a1 = a * (1f - 0.6f * (i + 1) / lat);
            for (int j = 0; j < lon; j++) {
                float t0 = 6.2831855f * j / lon, t1 = 6.2831855f * (j + 1) / lon;
                quad(vc, m, c, a0, a1,
                        r0 * Mth.m_14089_(t0), y0, r0 * Mth.m_14031_(t0), r0 * Mth.m_14089_(t1), y0, r0 * Mth.m_14031_(t1),
                        r1 * Mth.m_14089_(t1), y1, r1 * Mth.m_14031_(t1), r1 * Mth.m_14089_(t0), y1, r1 * Mth.m_14031_(t0));
            }
        }
    }

    /**
     * 四棱锥形刺：从底点沿方向 d 伸出 len，底宽 w，底部透明度 aBase，尖端 aTip。
     */
    private static void spike(VertexConsumer vc, PoseStack ps, float bx, float by, float bz,
                              float dx, float dy, float dz, float len, float w, float[] c, float aBase, float aTip) {
        Matrix4f m = ps.m_85850_().m_252922_();
        // 取一条与方向不平行的辅助轴
        float hx = 0, hy = 1, hz = 0;
        // Up is the helper axis unless d is within about 26° of vertical, where d×up would be
        // nearly zero; then the x axis is used instead.
        if (Math.abs(dy) > 0.9f) {
            hx = 1;
            hy = 0;
        }
        // p = d×h，q = d×p
        float px = dy * hz - dz * hy, py = dz * hx - dx * hz, pz = dx * hy - dy * hx;
        float pl = Mth.m_14116_(px * px + py * py + pz * pz);
        px /= pl;
        py /= pl;
        pz /= pl;
        // When d has unit length, q is already unit because p is unit and perpendicular to d. len
        // is the true spike length only for a unit d; for example, d=(1,0,0) gives p=(0,0,1) and
        // q=(0,-1,0).
        float qx = dy * pz - dz * py, qy = dz * px - dx * pz, qz = dx * py - dy * px;
        // 尖端
        float tx = bx + dx * len, ty = by + dy * len, tz = bz + dz * len;
        // The base corners sit at ±p and ±q, each w from the base point, so w is the half-diagonal
        // of the base square.
        float[][] k = {{px, py, pz}, {qx, qy, qz}, {-px, -py, -pz}, {-qx, -qy, -qz}};
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            quad(vc, m, c, aBase, aTip,
                    bx + k[i][0] * w, by + k[i][1] * w, bz + k[i][2] * w,
                    bx + k[j][0] * w, by + k[j][1] * w, bz + k[j][2] * w,
                    tx, ty, tz, tx, ty, tz); // 四个侧面在尖端汇于一点
        }
    }

    /**
     * 四面体（可倒置）。
     */
    private static void tetra(VertexConsumer vc, PoseStack ps, float s, boolean inv, float[] c, float a) {
        Matrix4f m = ps.m_85850_().m_252922_();
        float k = inv ? -s : s;
        // Four alternate cube corners form a regular tetrahedron; inv negates them, mirroring the
        // shape through its centre.
        float[][] v = {{k, k, k}, {k, -k, -k}, {-k, k, -k}, {-k, -k, k}};
        int[][] f = {{0, 1, 2}, {0, 1, 3}, {0, 2, 3}, {1, 2, 3}};
        // Each face lists its third corner twice, so quad draws a triangle.
        for (int[] t : f)
            quad(vc, m, c, a, a, v[t[0]][0], v[t[0]][1], v[t[0]][2], v[t[1]][0], v[t[1]][1], v[t[1]][2], v[t[2]][0], v[t[2]][1], v[t[2]][2], v[t[2]][0], v[t[2]][1], v[t[2]][2]);
    }

    /**
     * 八面体，竖向拉长 1.6 倍。
     */
    private static void octa(VertexConsumer vc, PoseStack ps, float s, float[] c, float a) {
        Matrix4f m = ps.m_85850_().m_252922_();
        // Draws one face per octant: the sign choices select an x, a y and a z corner, and the z
        // corner is repeated to close a triangle.
        for (int sx = -1; sx <= 1; sx += 2)
            for (int sy = -1; sy <= 1; sy += 2)
                for (int sz = -1; sz <= 1; sz += 2)
                    quad(vc, m, c, a, a, sx * s, 0, 0, 0, sy * s * 1.6f, 0, 0, 0, sz * s, 0, 0, sz * s);
    }
}
