// Stand-in for Minecraft 1.20.1: the block tags the crater reads, each named after its field.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>("f_13035_");
    public static final TagKey<Block> f_13106_ = new TagKey<>("f_13106_");
    public static final TagKey<Block> f_13041_ = new TagKey<>("f_13041_");
    public static final TagKey<Block> f_144274_ = new TagKey<>("f_144274_");
    public static final TagKey<Block> f_13029_ = new TagKey<>("f_13029_");
}
