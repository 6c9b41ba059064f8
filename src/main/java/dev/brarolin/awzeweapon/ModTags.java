/*
 * Declares the item tag key minecraft_ideal:cannon_ammo; only the key is made here, not which
 * items belong to it.
 */
package dev.brarolin.awzeweapon;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {

    public static final TagKey<Item> CANNON_AMMO = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath(AwzeWeapon.MOD_ID, "cannon_ammo")
    );

    private ModTags() {}
}
