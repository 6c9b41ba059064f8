package dev.brarolin.awzeweapon.client;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * Render state for {@link dev.brarolin.awzeweapon.entity.PelletEntity}.
 *
 * <p>Adds the flat-tint ARGB the renderer multiplies into the pellet texture, so the same sprite is
 * recoloured per pellet type without a texture per material.
 */
public class PelletRenderState extends EntityRenderState {
    /** Opaque-white ARGB tint; {@code 0xFFFFFFFF} leaves the texture unchanged. */
    public int tint = 0xFFFFFFFF;
}
