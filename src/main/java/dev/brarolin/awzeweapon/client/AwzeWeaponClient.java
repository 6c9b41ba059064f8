/*
 * Registers the client renderer for the pellet entity during renderer registration, handing the
 * pellet entity type and the PelletRenderer constructor to the shared registration helper.
 */
package dev.brarolin.awzeweapon.client;

import dev.brarolin.awzeweapon.AwzeWeapon;
import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.lib.animation.RendererRegistrationHelper;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-side renderer registration for AwzeWeapon entities, using the shared registration helper
 * from {@code lib.animation}.
 */
@EventBusSubscriber(modid = AwzeWeapon.MOD_ID, value = Dist.CLIENT)
public final class AwzeWeaponClient {
    /**
     * Only static event handlers live here, so the class is never instantiated.
     */
    private AwzeWeaponClient() {}

    @SubscribeEvent
    public static void onRegisterRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        // PelletRenderer::new is passed as a factory, not as a built renderer.
        RendererRegistrationHelper.register(
                event,
                ModContent.PELLET.get(),
                PelletRenderer::new);
    }
}
