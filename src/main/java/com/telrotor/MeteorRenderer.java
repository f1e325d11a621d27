/*
 * Renders the meteor as the style's block, scaled four times and spun on two axes at rates tied to
 * the entity's age, then lets the base renderer run. The style comes from the value MeteorEntity
 * syncs. The 1.5 lift matches the head offset MeteorEntity uses when placing its trail, so the
 * body and trail share one pivot.
 */
package com.telrotor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

/** Dibuja el meteorito con el bloque de su estilo, girando. La estela la
 *  pinta MeteorEntity cada tick. */
public class MeteorRenderer extends EntityRenderer<MeteorEntity> {

    private final BlockRenderDispatcher blocks;

    public MeteorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.blocks = ctx.m_234597_();
        this.f_114477_ = 0;
    }

    @Override
    public void m_7392_(MeteorEntity entity, float yRot, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float t = entity.f_19797_ + partialTicks;

        poseStack.m_85836_();
        poseStack.m_85837_(0, 1.5, 0);
        // Both angles grow linearly with t, by factors 9 and 6. Because partialTicks is included,
        // the spin advances between ticks instead of jumping.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(t * 9f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(t * 6f));
        poseStack.m_85841_(4.0f, 4.0f, 4.0f);
        // This shift runs after the scale, so it moves by 2 blocks: the block's 0..1 cube becomes
        // 0..4 and then -2..2, centred on the rotated pivot.
        poseStack.m_85837_(-0.5, -0.5, -0.5);
        // A fixed light value is passed instead of packedLight, so the body's brightness does not
        // change with its position.
        blocks.m_110912_(entity.getStyle().block.m_49966_(),
                poseStack, buffer, 0xF000F0, OverlayTexture.f_118083_);
        // This pop must match the push above. Without it, the scale and rotations would carry into
        // super's rendering and later draws.
        poseStack.m_85849_();

        super.m_7392_(entity, yRot, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MeteorEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
