/*
 * Registers the mod's renderers on the mod event bus, on the client only: meteors are drawn by
 * MeteorRenderer and impact effects by ImpactFxRenderer, each built from the renderer context the
 * event supplies.
 */
package com.telrotor;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Cliente: registra como se dibujan el meteorito y el efecto de impacto. */
@Mod.EventBusSubscriber(modid = TelroTorMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TelroTorClient {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(TelroTorMod.METEOR.get(), MeteorRenderer::new);
        e.registerEntityRenderer(TelroTorMod.IMPACT_FX.get(), ImpactFxRenderer::new);
    }
}
