/*
 * Builds the pellet renderer from the provider the mod registered, extracts a render state from a
 * freshly made iron pellet, and submits it with a camera turned a quarter turn about Y. The
 * collector maps each render type to the vertices submitted with it, which is how the test finds
 * the quad drawn with the pellet texture and checks its colours and positions.
 */
package dev.brarolin.awzeweapon.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.brarolin.awzeweapon.Game;
import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.entity.PelletEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PelletRendererTest {
    @Test
    @SuppressWarnings("unchecked")
    void theRegisteredRendererDrawsATintedCameraFacingQuad() {
        // The cast is unchecked because the provider map, keyed by entity type, returns a renderer
        // whose state type is a wildcard.
        final EntityRenderer<PelletEntity, PelletRenderState> renderer = (EntityRenderer<PelletEntity, PelletRenderState>)
                Game.loaded().renderers().getProviders().get(ModContent.PELLET.get()).create(new EntityRendererProvider.Context());

        final ServerLevel level = new ServerLevel();
        final PelletEntity pellet = new PelletEntity(ModContent.PELLET.get(), level, new ServerPlayer(level), new ItemStack(ModContent.IRON_PELLET.get()), null);
        final PelletRenderState state = renderer.createRenderState(pellet, 0.0F);
        // The tint is the iron pellet's 0x6E747A with the alpha byte set to full, 0xFF.
        assertEquals(0xFF6E747A, state.tint);

        // A camera turned a quarter about Y sees the quad in the Y-Z plane
        final CameraRenderState camera = new CameraRenderState();
        camera.orientation.rotationY((float) Math.PI / 2.0F);
        final SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, camera);

        final VertexConsumer quad = collector.submitted.get(RenderTypes.entityCutoutNoCull(
                Identifier.fromNamespaceAndPath("minecraft_ideal", "textures/entity/pellet.png")));
        // Four copies because each of the quad's four vertices carries the same tinted colour.
        assertEquals(Collections.nCopies(4, 0xFF6E747A), quad.colors);
        // All four transformed positions having zero x shows the quad was rotated to face the
        // turned camera.
        quad.positions.forEach(position -> assertEquals(0.0F, position.x(), 1.0E-6F));
    }
}
