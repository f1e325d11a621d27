/*
 * Defines the fixed set of meteor looks. Each bundles a display label, the block drawn as the
 * meteor's body and five particle options used by MeteorEntity's trail. Styles move between parts
 * of the code as ordinals: the wand stores one in its tag and both entities sync one. byId turns
 * any integer back into a style, and next steps through the styles in declaration order.
 */
package com.telrotor;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;

public enum MeteorStyle {
    FIREBALL("Bola de fuego",
            Blocks.f_50450_,
            ParticleTypes.f_123744_,
            ParticleTypes.f_123755_,
            ParticleTypes.f_123777_,
            ParticleTypes.f_123815_,
            dust(1.0f, 0.4f, 0.0f)),
    CRYSTAL_STAR("Estrella de cristal",
            Blocks.f_50141_,
            ParticleTypes.f_175827_,
            ParticleTypes.f_175828_,
            ParticleTypes.f_123810_,
            ParticleTypes.f_123815_,
            dust(1.0f, 0.85f, 0.2f)),
    ICE_COMET("Cometa de hielo",
            Blocks.f_50568_,
            ParticleTypes.f_175821_,
            ParticleTypes.f_123796_,
            ParticleTypes.f_123810_,
            ParticleTypes.f_175830_,
            dust(0.6f, 0.9f, 1.0f)),
    VOID_SHADOW("Sombra del vacio",
            Blocks.f_50723_,
            ParticleTypes.f_123760_,
            ParticleTypes.f_123789_,
            ParticleTypes.f_123799_,
            ParticleTypes.f_123771_,
            dust(0.5f, 0.1f, 0.9f));

    /**
     * TelroTorItem shows this to the player after the "Estilo: " prefix when the style changes.
     */
    public final String label;
    public final Block block;
    public final ParticleOptions primary;
    public final ParticleOptions secondary;
    public final ParticleOptions lingering;
    public final ParticleOptions sparkle;
    public final ParticleOptions dust;

    MeteorStyle(String label, Block block, ParticleOptions primary, ParticleOptions secondary,
                ParticleOptions lingering, ParticleOptions sparkle, ParticleOptions dust) {
        this.label = label;
        this.block = block;
        this.primary = primary;
        this.secondary = secondary;
        this.lingering = lingering;
        this.sparkle = sparkle;
        this.dust = dust;
    }

    /**
     * Every dust particle uses size 2.5. The colour components are RGB values from 0 to 1.
     */
    private static DustParticleOptions dust(float r, float g, float b) {
        return new DustParticleOptions(new Vector3f(r, g, b), 2.5f);
    }

    public static MeteorStyle byId(int id) {
        MeteorStyle[] all = values();
        // floorMod keeps any int in range, negatives included. With four styles, 5 maps to
        // CRYSTAL_STAR and -1 to VOID_SHADOW.
        return all[Math.floorMod(id, all.length)];
    }

    public MeteorStyle next() {
        // Wraps after the last constant, so VOID_SHADOW.next() is FIREBALL. Reordering or adding
        // constants changes what already stored ordinals mean.
        return byId(ordinal() + 1);
    }
}
