// Stand-in for Minecraft 1.20.1: a block's fluid. The stand-in's blocks hold none, so the one state is the empty one.
package net.minecraft.world.level.material;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76178_() {
        return this == EMPTY;
    }
}
