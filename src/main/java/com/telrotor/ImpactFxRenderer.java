/*
 * Draws the impact effect. It turns each ImpactFxEntity's age into a 0 to 1 progress value and
 * passes that, the raw time and the entity's style to ImpactFx.draw, together with a vertex
 * consumer from one fixed render type.
 */
package com.telrotor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;

public class ImpactFxRenderer extends EntityRenderer<ImpactFxEntity> {

    public ImpactFxRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0;
    }

    @Override
    public void m_7392_(ImpactFxEntity entity, float yRot, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The age plus partial ticks keeps the motion smooth between ticks. The unclamped value is
        // also passed to ImpactFx.draw.
        float t = entity.f_19797_ + partialTicks;
        // For example, age 30 with 0.5 partial gives 30.5/90, about 0.34. Any age past 90 stays at
        // 1.
        float progress = Mth.m_14036_(t / ImpactFxEntity.LIFE, 0f, 1f);

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
        ImpactFx.draw(entity.getStyle(), consumer, poseStack, progress, t);
    }

    @Override
    public ResourceLocation m_5478_(ImpactFxEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
