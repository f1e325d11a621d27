// Stand-in for Forge 47: the spawn packet, which adds the entity's copy to the client's level.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return client -> client.level().m_7967_(entity.copyOn(client.level()));
    }
}
