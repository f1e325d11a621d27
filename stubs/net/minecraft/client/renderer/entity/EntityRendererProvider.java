// Stand-in for Minecraft 1.20.1: builds an entity renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context ctx);

    /**
     * Holds only the block renderer, unlike Minecraft's much fuller context.
     */
    class Context {
        private final BlockRenderDispatcher blocks;

        public Context(BlockRenderDispatcher blocks) {
            this.blocks = blocks;
        }

        public BlockRenderDispatcher m_234597_() {
            return blocks;
        }
    }
}
