// Stand-in for Minecraft's SubmitNodeCollector: records the geometry submitted per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final Map<RenderType, VertexConsumer> submitted = new LinkedHashMap<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        // Renders immediately here; the game queues the geometry for a later draw.
        renderer.render(poseStack.last(), submitted.computeIfAbsent(renderType, type -> new VertexConsumer()));
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
