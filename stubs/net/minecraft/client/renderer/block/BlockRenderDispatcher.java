// Stand-in for Minecraft 1.20.1: draws a block as the unit cube 0..1, one quad a face, in a render type named
// after the block.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {

    /**
     * Light and overlay are ignored and every vertex is white, whereas Minecraft renders the
     * block's own lit model.
     */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        VertexConsumer vc = buffers.m_6299_(new RenderType("block " + state.block().name));
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int axis = 0; axis < 3; axis++) {
            for (int side = 0; side < 2; side++) {
                for (int k = 0; k < 4; k++) {
                    float[] p = new float[3];
                    p[axis] = side;
                    p[(axis + 1) % 3] = k >> 1;
                    p[(axis + 2) % 3] = (k ^ k >> 1) & 1;
                    vc.m_252986_(m, p[0], p[1], p[2]).m_85950_(1f, 1f, 1f, 1f).m_5752_();
                }
            }
        }
    }
}
