package dev.brarolin.awzeweapon.lib.animation;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Entity-renderer registration helper. It takes the
 * {@link EntityRenderersEvent.RegisterRenderers} event as a parameter, and the caller supplies
 * its own typed entity type and provider — registering the renderer for that type and provider.
 *
 * <p>This class only wraps the registration call; it does NOT hold or assign the renderer.</p>
 */
public final class RendererRegistrationHelper {

    private RendererRegistrationHelper() {}

    /**
     * The shared T ties the entity type to its provider, so a mismatched pair won't compile. The
     * method can only run inside a RegisterRenderers handler, since it needs that event.
     */
    public static <T extends Entity> void register(
            EntityRenderersEvent.RegisterRenderers event,
            EntityType<T> type,
            EntityRendererProvider<T> factory) {
        event.registerEntityRenderer(type, factory);
    }
}
