/*
 * Registers the mod's content through three deferred registers: the wand item, the meteor and
 * impact-effect entity types, and a creative tab that lists the wand. The static RegistryObjects
 * are only declarations. The constructor attaches each register to the mod event bus, and after
 * that, get() on METEOR, IMPACT_FX or METEOR_WAND works as TelroTorItem and MeteorEntity use it
 * when spawning.
 */
package com.telrotor;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(TelroTorMod.MODID)
public class TelroTorMod {

    public static final String MODID = "telrotor";

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The supplier delays building TelroTorItem until registration instead of class loading.
     */
    public static final RegistryObject<Item> METEOR_WAND = ITEMS.register("meteor_wand",
            () -> new TelroTorItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * Both entity types share the same first settings. They differ in size, in the value passed to
     * m_20717_ (1 here, 20 for the effect) and in velocity updates, which only IMPACT_FX turns off
     * because ImpactFxEntity sets no velocity of its own.
     */
    public static final RegistryObject<EntityType<MeteorEntity>> METEOR = ENTITIES.register("meteor",
            () -> EntityType.Builder.<MeteorEntity>m_20704_(MeteorEntity::new, MobCategory.MISC)
                    .m_20699_(3.0f, 3.0f)
                    .m_20719_()
                    .m_20702_(32)
                    .m_20717_(1)
                    .m_20712_("meteor"));

    public static final RegistryObject<EntityType<ImpactFxEntity>> IMPACT_FX = ENTITIES.register("impact_fx",
            () -> EntityType.Builder.<ImpactFxEntity>m_20704_(ImpactFxEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20719_()
                    .m_20702_(32)
                    .m_20717_(20)
                    .setShouldReceiveVelocityUpdates(false)
                    .m_20712_("impact_fx"));

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.telrotor"))
                    .m_257737_(() -> METEOR_WAND.get().m_7968_())
                    .m_257501_((params, out) -> out.m_246326_(METEOR_WAND.get()))
                    .m_257652_());

    public TelroTorMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // All three registers must be attached here. A register left unattached never fills its
        // RegistryObjects.
        ITEMS.register(bus);
        ENTITIES.register(bus);
        TABS.register(bus);
    }
}
