// The stand-in host's buffers for Minecraft 1.20.1's drawing: records what one frame draws, each vertex's transformed
// position and colour, by render type.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class Frame implements MultiBufferSource {

    public record Vertex(Vector3f position, Vector4f colour) {
    }

    public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
        return new VertexConsumer() {
            private Vector3f position;
            private Vector4f colour;

            @Override
            public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
                position = matrix.transformPosition(x, y, z, new Vector3f());
                return this;
            }

            @Override
            public VertexConsumer m_85950_(float r, float g, float b, float a) {
                colour = new Vector4f(r, g, b, a);
                return this;
            }

            @Override
            public void m_5752_() {
                // Keeps only the last position and colour set, while a Minecraft buffer also
                // stores whatever texture, light and normal data the render type's vertex format
                // needs.
                list.add(new Vertex(position, colour));
            }
        };
    }
}
