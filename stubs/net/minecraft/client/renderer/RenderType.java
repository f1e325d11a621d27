// Stand-in for Minecraft 1.20.1: a render type, known by its name.
package net.minecraft.client.renderer;

public record RenderType(String name) {

    /** Translucent coloured quads. */
    public static RenderType m_110502_() {
        return new RenderType("translucent_coloured");
    }
}
