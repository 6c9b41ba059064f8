/*
 * Runs the mod end to end outside a game. It builds a mod event bus and constructs the mod on it,
 * and each client subscriber class goes on the mod bus or on NeoForge.EVENT_BUS. It then posts one
 * RegisterEvent per entry of REGISTRIES, in list order, followed by the renderer registration
 * event, and prints what was registered. main then plays one round on a server level: a first use
 * (printed as the reload), ticks until the cooldown ends, a second use (printed as the fire),
 * ticks until the target loses health, and finally a hand-render event whose resulting pose is
 * printed as the recoil.
 */
package dev.brarolin.awzeweapon.example;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.brarolin.awzeweapon.AwzeWeapon;
import dev.brarolin.awzeweapon.ModContent;
import dev.brarolin.awzeweapon.client.AwzeWeaponClient;
import dev.brarolin.awzeweapon.client.CannonRecoilHandler;
import dev.brarolin.awzeweapon.item.MysticCannonItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.joml.Vector3f;

/**
 * Does the game's part for the mod on the stand-in host in {@code stubs/}: loads it as NeoForge does,
 * then plays once as a player would: reload, fire, the pellet's flight into a target, and the
 * first-person recoil.
 */
public final class ExampleHost {
    /** Every registry the game fills, blocks before items. */
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(
            Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB, Registries.BLOCK_ENTITY_TYPE,
            Registries.RECIPE_SERIALIZER, Registries.ENTITY_TYPE, Registries.SOUND_EVENT, Registries.ATTRIBUTE,
            Registries.PARTICLE_TYPE, Registries.MENU, Registries.MOB_EFFECT, Registries.POTION,
            Registries.RECIPE_TYPE, Registries.DATA_COMPONENT_TYPE, Registries.POINT_OF_INTEREST_TYPE,
            Registries.VILLAGER_PROFESSION, NeoForgeRegistries.ATTACHMENT_TYPES, Registries.TRIGGER_TYPE,
            Registries.CHAT_TYPE);

    private ExampleHost() {}

    /** What loading leaves behind: the objects each registry event registered, and the renderers. */
    public record Loaded(Map<ResourceKey<?>, Map<Identifier, Object>> registered,
                         EntityRenderersEvent.RegisterRenderers renderers) {

        /**
         * Looks up an entry in the mod's namespace inside the map for the given registry. A name
         * nobody registered gives null. A registry key outside REGISTRIES gives a
         * NullPointerException, because the outer lookup returns null.
         */
        public Object get(final ResourceKey<?> registry, final String name) {
            return registered.get(registry).get(Identifier.fromNamespaceAndPath(AwzeWeapon.MOD_ID, name));
        }
    }

    /** Loads the mod: the mod bus, the mod, its client subscribers, the registry events, the renderers. */
    public static Loaded load() {
        // The marker type limits this bus to IModBusEvent subtypes, which is why subscribe sends
        // other subscriber classes to NeoForge.EVENT_BUS instead.
        final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

        // The mod is built before any event is posted, so listeners it adds in its constructor
        // receive every registry event below.
        new AwzeWeapon(modBus);
        subscribe(modBus, AwzeWeaponClient.class);
        subscribe(modBus, CannonRecoilHandler.class);

        // Registries are filled before RegisterRenderers is posted, so entity types that renderer
        // registrations refer to already exist.
        final Map<ResourceKey<?>, Map<Identifier, Object>> registered = postRegistryEvents(modBus);
        // post returns the event it was given, so the same RegisterRenderers instance, holding the
        // providers listeners added, is kept in Loaded.
        return new Loaded(registered, modBus.post(new EntityRenderersEvent.RegisterRenderers()));
    }

    /** Posts one {@link RegisterEvent} per registry and returns what each one registered. */
    public static Map<ResourceKey<?>, Map<Identifier, Object>> postRegistryEvents(final IEventBus modBus) {
        // LinkedHashMap keeps the order of REGISTRIES, so main prints blocks before items.
        final Map<ResourceKey<?>, Map<Identifier, Object>> registered = new LinkedHashMap<>();
        for (final ResourceKey<? extends Registry<?>> registry : REGISTRIES) {
            // Each registry gets one fresh event; getRegistered yields the ids and objects that
            // listeners added for that registry only.
            registered.put(registry, modBus.post(new RegisterEvent(registry)).getRegistered());
        }
        return registered;
    }

    /** Registers an {@code @EventBusSubscriber} on the bus its events belong to. */
    private static void subscribe(final IEventBus modBus, final Class<?> subscriber) {
        // A class goes on the mod bus only if every public @SubscribeEvent method takes an
        // IModBusEvent subtype as its first parameter. A single game-bus method sends the whole
        // class to NeoForge.EVENT_BUS. A class with no annotated methods makes allMatch true and
        // lands on the mod bus. getMethods lists public methods only, inherited ones included.
        final boolean modBusEvents = Arrays.stream(subscriber.getMethods())
                .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                .allMatch(method -> IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]));

        (modBusEvents ? modBus : NeoForge.EVENT_BUS).register(subscriber);
    }

    public static void main(final String[] args) {
        final Loaded loaded = load();

        // Registries the mod added nothing to are left out of the printout.
        loaded.registered().forEach((registry, entries) -> {
            if (!entries.isEmpty()) {
                System.out.println("registered " + registry.location().path() + ": " + entries.keySet());
            }
        });

        // The cast assumes the mod registered a creative tab under the path minecraft_ideal.
        // Without one, get returns null and the next line throws.
        final CreativeModeTab tab = (CreativeModeTab) loaded.get(Registries.CREATIVE_MODE_TAB, "minecraft_ideal");
        System.out.println("tab " + tab.getDisplayName().getString() + ": "
                + tab.getDisplayItems().stream().map(stack -> stack.getItem().getDescriptionId()).toList());
        System.out.println("renderers: " + loaded.renderers().getProviders().size());

        // One player with the cannon and eight copper pellets; the client sees the same held stack.
        final ServerLevel level = new ServerLevel();
        // The reload printout reads slot 0 as the pellet stack, which relies on the pellets being
        // the first thing added to this empty inventory.
        final ServerPlayer player = new ServerPlayer(level);
        final ItemStack cannon = new ItemStack(ModContent.MYSTIC_HANDHELD_CANNON.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, cannon);
        player.getInventory().add(new ItemStack(ModContent.COPPER_PELLET.get(), 8));
        // The cooldown loop below ends only if level.tick ticks this player, since Player.tick is
        // what counts the cooldowns down.
        level.addFreshEntity(player);

        final LocalPlayer localPlayer = new LocalPlayer(level);
        // Both players hold the very same stack instance, so client-side listeners reading
        // Minecraft's player see the chamber, damage and cooldown key the server side changed.
        localPlayer.setItemInHand(InteractionHand.MAIN_HAND, cannon);
        // Client handlers look up the local player through Minecraft.getInstance(), so it must be
        // set before any input, tick or render event is posted.
        Minecraft.getInstance().player = localPlayer;

        // A target six blocks ahead, where the player looks.
        final ServerPlayer target = new ServerPlayer(level);
        // With pitch and yaw left at zero, getViewVector gives (0, 0, 1), so z = 6 lies straight
        // along the player's look.
        target.snapTo(0.0D, 0.0D, 6.0D);
        level.addFreshEntity(target);

        // Java evaluates the concatenation left to right, so use runs first and the chamber flag,
        // the pellet count, the sounds and the cooldown are all read after it.
        System.out.println("reload: " + use(level, player) + ", chamber loaded " + MysticCannonItem.isLoaded(cannon)
                + " (" + player.getInventory().getItem(0).getCount() + " pellets left), sounds " + sounds(level)
                + ", on cooldown " + player.getCooldowns().isOnCooldown(cannon));

        int ticks = 0;
        // This loop has no cap. If no cooldown was set, it does not run at all and prints 0.
        while (player.getCooldowns().isOnCooldown(cannon)) {
            tick(level);
            ticks++;
        }
        System.out.println("cooldown over after " + ticks + " ticks");

        // This second use reaches the item only because the loop above waited out the cooldown;
        // otherwise use returns PASS without calling Item.use. The last part reads the ITEM_USED
        // stat for the cannon's item.
        System.out.println("fire: " + use(level, player) + ", chamber loaded " + MysticCannonItem.isLoaded(cannon)
                + ", entities " + level.getAllEntities().stream().map(entity -> entity.getType().getDescriptionId()).toList()
                + ", sounds " + sounds(level) + ", on cooldown " + player.getCooldowns().isOnCooldown(cannon)
                + ", uses counted " + player.getStats().getValue(Stats.ITEM_USED.get(cannon.getItem())));

        ticks = 0;
        // Stops at the first tick the target's health drops below the full 20, or after 20 ticks.
        // A miss therefore prints health 20 after 20 ticks.
        while (target.getHealth() == 20.0F && ticks < 20) {
            tick(level);
            ticks++;
        }
        System.out.println("target health " + target.getHealth() + " after " + ticks + " ticks; cannon damage "
                + cannon.getDamageValue() + "/" + cannon.getMaxDamage());

        // A fresh PoseStack starts at identity, so any translation and rotation it holds after the
        // post come from the RenderHandEvent listeners.
        final PoseStack poseStack = new PoseStack();
        NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, poseStack, 0.5F, cannon));
        // getEulerAnglesXYZ returns radians, which are converted to degrees for the printout.
        final Vector3f angles = poseStack.last().pose().getEulerAnglesXYZ(new Vector3f());
        System.out.println("recoil pose: offset " + poseStack.last().pose().getTranslation(new Vector3f())
                + ", pitch " + Math.toDegrees(angles.x) + " deg, roll " + Math.toDegrees(angles.z) + " deg");
    }

    /** A use as the game does it: the client sees the use key, then the server uses the held item off cooldown. */
    private static InteractionResult use(final ServerLevel level, final ServerPlayer player) {
        // The key event is posted before the item's use, so client listeners see the press first,
        // as they would in the game. On cooldown the item is not called at all and the result is
        // PASS.
        NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.MAIN_HAND));
        final ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        return player.getCooldowns().isOnCooldown(held) ? InteractionResult.PASS : held.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    private static List<String> sounds(final ServerLevel level) {
        // Maps each played sound to the path of its id, dropping the namespace.
        return level.getPlayedSounds().stream().map(sound -> sound.location().path()).toList();
    }

    /** One game tick: the server level, then the client. */
    private static void tick(final ServerLevel level) {
        // Server first, then client, so ClientTickEvent listeners see what this tick's server
        // update changed.
        level.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
