// Stand-in for Minecraft 1.20.1: a block, with its name, destroy time (-1 for unbreakable), whether it is
// replaceable, its tags, and its one state.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    public final float destroyTime;
    public final boolean replaceable;
    public final Set<TagKey<Block>> tags;
    private final BlockState state = new BlockState(this);

    @SafeVarargs
    public Block(String name, float destroyTime, boolean replaceable, TagKey<Block>... tags) {
        this.name = name;
        this.destroyTime = destroyTime;
        this.replaceable = replaceable;
        this.tags = Set.of(tags);
    }

    public BlockState m_49966_() {
        return state;
    }
}
