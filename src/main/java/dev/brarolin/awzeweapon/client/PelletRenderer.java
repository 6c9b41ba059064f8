/*
 * Draws each pellet entity as a flat square, 0.25 blocks on a side and centred on the entity, that
 * always faces the camera. extractRenderState copies the entity's colour, with alpha forced to
 * opaque, into the render state. submit then rotates a pushed pose by the camera orientation and
 * emits four textured vertices carrying that tint and the entity's light.
 */
package dev.brarolin.awzeweapon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.brarolin.awzeweapon.AwzeWeapon;
import dev.brarolin.awzeweapon.entity.PelletEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws a {@link PelletEntity} as one camera-facing quad of the pellet texture, multiplied by the
 * pellet type's tint.
 */
public class PelletRenderer extends EntityRenderer<PelletEntity, PelletRenderState> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath(AwzeWeapon.MOD_ID, "textures/entity/pellet.png");

    /**
     * The cutout, no-cull type drops texels below the alpha cutoff and draws the quad from both
     * sides, so its winding does not matter.
     */
    private static final RenderType RENDER_TYPE = RenderTypes.entityCutoutNoCull(TEXTURE);

    /** Half the quad's edge, in blocks. */
    private static final float HALF_SIZE = 0.125F;

    public PelletRenderer(final EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public PelletRenderState createRenderState() {
        return new PelletRenderState();
    }

    @Override
    public void extractRenderState(final PelletEntity entity, final PelletRenderState state, final float partialTick) {
        // The superclass fills the shared state fields, including lightCoords, which every vertex
        // below uses.
        super.extractRenderState(entity, state, partialTick);

        // The pellet colour is RGB; force the alpha so the tint is opaque
        state.tint = 0xFF000000 | entity.getTintColor();
    }

    @Override
    public void submit(final PelletRenderState state, final PoseStack poseStack, final SubmitNodeCollector collector, final CameraRenderState camera) {
        // The push keeps the camera rotation from reaching super.submit or later entities; popPose
        // undoes it.
        poseStack.pushPose();
        // Rotating by the camera's orientation turns the quad's plane, which faces along Z, toward
        // the viewer.
        poseStack.mulPose(camera.orientation);

        // Corners run counter-clockwise from bottom-left. For example, (-0.125, -0.125) takes UV
        // (0, 1) and (0.125, 0.125) takes UV (1, 0), so the texture's top row (v = 0) sits at the
        // top of the quad.
        collector.submitCustomGeometry(poseStack, RENDER_TYPE, (pose, consumer) -> {
            vertex(consumer, pose, state, -HALF_SIZE, -HALF_SIZE, 0.0F, 1.0F);
            vertex(consumer, pose, state, HALF_SIZE, -HALF_SIZE, 1.0F, 1.0F);
            vertex(consumer, pose, state, HALF_SIZE, HALF_SIZE, 1.0F, 0.0F);
            vertex(consumer, pose, state, -HALF_SIZE, HALF_SIZE, 0.0F, 0.0F);
        });

        poseStack.popPose();
        // Called after popPose, so shared extras such as a name tag are submitted in the unrotated
        // pose.
        super.submit(state, poseStack, collector, camera);
    }

    /**
     * The pose transforms both position and normal. Every vertex gets the same tint, the same
     * light and no hurt overlay, so the quad varies only by its texture.
     */
    private static void vertex(final VertexConsumer consumer, final PoseStack.Pose pose, final PelletRenderState state,
                               final float x, final float y, final float u, final float v) {
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(state.tint)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(state.lightCoords)
                .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }
}
