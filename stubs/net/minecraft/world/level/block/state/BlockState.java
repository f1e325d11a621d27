// Stand-in for Minecraft 1.20.1: a block's state, answering from its block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block) {

    public boolean m_60795_() {
        // Only this block; Minecraft also counts cave air and void air.
        return block == Blocks.f_50016_;
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.destroyTime;
    }

    public FluidState m_60819_() {
        return FluidState.EMPTY;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.tags.contains(tag);
    }

    public boolean m_247087_() {
        return block.replaceable;
    }
}
