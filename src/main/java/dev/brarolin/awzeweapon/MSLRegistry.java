package dev.brarolin.awzeweapon;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registration helper that owns one deferred register per registry type for a single mod.
 */
public final class MSLRegistry {
    /**
     * Namespace for every id, tab title key and recipe type name this instance creates.
     */
    private final String modid;

    // ── Deferred registers ──────────────────────────────────────────────
    private final DeferredRegister<Item> items;
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<CreativeModeTab> tabs;
    private final DeferredRegister<BlockEntityType<?>> blockEntities;
    private final DeferredRegister<RecipeSerializer<?>> recipeSerializers;
    private final DeferredRegister<EntityType<?>> entities;
    private final DeferredRegister<SoundEvent> sounds;
    private final DeferredRegister<Attribute> attributes;
    private final DeferredRegister<ParticleType<?>> particles;
    private final DeferredRegister<MenuType<?>> menus;
    private final DeferredRegister<MobEffect> mobEffects;
    private final DeferredRegister<Potion> potions;
    private final DeferredRegister<RecipeType<?>> recipeTypes;
    private final DeferredRegister<DataComponentType<?>> dataComponentTypes;
    private final DeferredRegister<PoiType> poiTypes;
    private final DeferredRegister<VillagerProfession> villagerProfessions;
    private final DeferredRegister<AttachmentType<?>> attachmentTypes;
    private final DeferredRegister<CriterionTrigger<?>> criterionTriggers;
    private final DeferredRegister<ChatType> chatTypes;

    // ══════════════════════════════════════════════════════════════════════
    //  Construction
    // ══════════════════════════════════════════════════════════════════════

    private MSLRegistry(String modid) {
        this.modid = modid;
        this.items                = DeferredRegister.create(Registries.ITEM,                       modid);
        this.blocks               = DeferredRegister.create(Registries.BLOCK,                      modid);
        this.tabs                 = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,          modid);
        this.blockEntities        = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE,          modid);
        this.recipeSerializers    = DeferredRegister.create(Registries.RECIPE_SERIALIZER,          modid);
        this.entities             = DeferredRegister.create(Registries.ENTITY_TYPE,                modid);
        this.sounds               = DeferredRegister.create(Registries.SOUND_EVENT,                modid);
        this.attributes           = DeferredRegister.create(Registries.ATTRIBUTE,                  modid);
        this.particles            = DeferredRegister.create(Registries.PARTICLE_TYPE,              modid);
        this.menus                = DeferredRegister.create(Registries.MENU,                       modid);
        this.mobEffects           = DeferredRegister.create(Registries.MOB_EFFECT,                 modid);
        this.potions              = DeferredRegister.create(Registries.POTION,                     modid);
        this.recipeTypes          = DeferredRegister.create(Registries.RECIPE_TYPE,                modid);
        this.dataComponentTypes   = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE,        modid);
        this.poiTypes             = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE,     modid);
        this.villagerProfessions  = DeferredRegister.create(Registries.VILLAGER_PROFESSION,        modid);
        this.attachmentTypes      = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES,   modid);
        this.criterionTriggers    = DeferredRegister.create(Registries.TRIGGER_TYPE,               modid);
        this.chatTypes            = DeferredRegister.create(Registries.CHAT_TYPE,                  modid);
    }

    // ── Public factory method ────────────────────────────────────────────
    /**
     * Creates a new {@code MSLRegistry} for the given mod ID.
     *
     * @param modid The modid of your mod
     */
    public static MSLRegistry of(String modid) { return new MSLRegistry(modid); }

    // ── Helpers ──────────────────────────────────────────────────────────

    private Identifier id(String name) { return Identifier.fromNamespaceAndPath(modid, name); }

    /**
     * The key uses the same name passed to items.register, so the id stored in the properties
     * matches the registry entry.
     */
    private Item.Properties itemProps(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)));
    }

    /**
     * Same pairing as itemProps: the properties id and the block registry entry share one name.
     */
    private BlockBehaviour.Properties blockProps(String name) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name)));
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Specific registration methods
    // ══════════════════════════════════════════════════════════════════════

    // ── Item ─────────────────────────────────────────────────────────────
    public Supplier<Item> item(String name, Function<Item.Properties, Item> factory) {
        // The factory runs inside the supplier, so the item is built when the registry fills, not
        // when item() is called.
        return items.register(name, () -> factory.apply(itemProps(name)));
    }

    // ── Block (no automatic item) ────────────────────────────────────────
    public Supplier<Block> block(String name, Function<BlockBehaviour.Properties, Block> factory) {
        return blocks.register(name, () -> factory.apply(blockProps(name)));
    }

    // ── Block + auto‑generated BlockItem ─────────────────────────────────
    public Supplier<Block> blockWithItem(String name, Function<BlockBehaviour.Properties, Block> factory) {
        // The block and its item share one name, giving the same path in both registries.
        Supplier<Block> holder = block(name, factory);
        // holder.get() is only called inside the item supplier. The game fills blocks before
        // items, so the block exists by then.
        items.register(name, () -> new BlockItem(holder.get(), blockItemProps(name)));
        return holder;
    }

    private Item.Properties blockItemProps(String name) {
        // The item takes the block's translation key, so one language entry names both.
        return itemProps(name).useBlockDescriptionPrefix();
    }

    // ── Creative Mode Tab ────────────────────────────────────────────────
    @SafeVarargs
    public final Supplier<CreativeModeTab> tab(String name,
                                               Supplier<Item> icon,
                                               Supplier<Item>... entries) {
        // The title key is "itemGroup.<modid>.<name>". With modid "minecraft_ideal" and name
        // "minecraft_ideal" it is "itemGroup.minecraft_ideal.minecraft_ideal".
        return tabs.register(name, () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup." + modid + "." + name))
                .icon(() -> new ItemStack(icon.get()))
                .displayItems((params, output) -> {
                    // Entries are resolved each time the tab contents are built, in argument
                    // order. With no entries the tab is empty.
                    for (Supplier<Item> entry : entries) {
                        output.accept(entry.get());
                    }
                })
                .build());
    }

    /**
     * Same title and icon rules as the varargs overload, but the caller's generator fills the
     * contents.
     */
    public Supplier<CreativeModeTab> tab(String name,
                                  Supplier<Item> icon,
                                  CreativeModeTab.DisplayItemsGenerator generator) {
        return tabs.register(name, () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup." + modid + "." + name))
                .icon(() -> new ItemStack(icon.get()))
                .displayItems(generator)
                .build());
    }

    // ── Block Entity ─────────────────────────────────────────────────────
    public <T extends BlockEntity> Supplier<BlockEntityType<T>> blockEntity(
            String name,
            BiFunction<BlockPos, BlockState, T> factory,
            Supplier<Block> block) {
        return blockEntities.register(name, () -> buildBeType(factory, block));
    }

    /**
     * factory::apply adapts the BiFunction to the block entity constructor. The block supplier
     * must already be registered when this type is built, and it is the only valid block.
     */
    private static <T extends BlockEntity> BlockEntityType<T> buildBeType(
            BiFunction<BlockPos, BlockState, T> factory,
            Supplier<Block> block) {
        return new BlockEntityType<>(factory::apply, Set.of(block.get()));
    }

    // ── Recipe Serializer (custom) ────────────────────────────────────────
    public <T extends Recipe<?>> Supplier<RecipeSerializer<T>> recipeSerializer(
            String name,
            Supplier<RecipeSerializer<T>> factory) {
        return recipeSerializers.register(name, factory);
    }

    // ── Entity Type ──────────────────────────────────────────────────────
    public <T extends Entity> Supplier<EntityType<T>> entity(
            String name,
            EntityType.EntityFactory<T> factory,
            MobCategory category,
            Function<EntityType.Builder<T>, EntityType.Builder<T>> configure) {
        // configure receives a fresh builder and must return the builder to build. The entity key
        // uses the same name as the registry entry.
        return entities.register(name, () -> configure.apply(
                EntityType.Builder.of(factory, category)
        ).build(ResourceKey.create(Registries.ENTITY_TYPE, id(name))));
    }

    // ── Sound Event ──────────────────────────────────────────────────────
    public Supplier<SoundEvent> sound(String name) {
        // The sound id is the registry id, for example "minecraft_ideal:cannon_fire". Its range
        // follows volume rather than a fixed distance.
        return sounds.register(name, () -> SoundEvent.createVariableRangeEvent(id(name)));
    }

    // ── Attribute ────────────────────────────────────────────────────────
    public Supplier<Attribute> attribute(String name, Supplier<Attribute> factory) {
        return attributes.register(name, factory);
    }

    // ── Particle Type ────────────────────────────────────────────────────
    public <T extends ParticleOptions> Supplier<ParticleType<T>> particle(
            String name, Supplier<ParticleType<T>> factory) {
        return particles.register(name, factory);
    }

    // ── Menu Type ────────────────────────────────────────────────────────
    public <T extends AbstractContainerMenu> Supplier<MenuType<T>> menu(
            String name, IContainerFactory<T> factory) {
        // IContainerFactory receives the extra buffer data sent when the menu opens, so client and
        // server menus can be built from the same inputs.
        return menus.register(name, () -> IMenuTypeExtension.create(factory));
    }

    // ── MobEffect ────────────────────────────────────────────────────────
    public Supplier<MobEffect> mobEffect(String name, Supplier<MobEffect> factory) {
        return mobEffects.register(name, factory);
    }

    // ── Potion ───────────────────────────────────────────────────────────
    public Supplier<Potion> potion(String name, Supplier<Potion> factory) {
        return potions.register(name, factory);
    }

    // ── RecipeType ───────────────────────────────────────────────────────
    public <T extends Recipe<?>> Supplier<RecipeType<T>> recipeType(String name) {
        // Only toString is overridden. The registry entry itself identifies the type, and toString
        // yields "<modid>:<name>".
        return recipeTypes.register(name, () -> new RecipeType<>() {
            @Override
            public String toString() {
                return modid + ":" + name;
            }
        });
    }

    // ── DataComponentType ────────────────────────────────────────────────
    public <T> Supplier<DataComponentType<T>> dataComponentType(
            String name,
            Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> configure) {
        // configure gets a fresh builder and must return the builder that is built.
        return dataComponentTypes.register(name, () ->
                configure.apply(DataComponentType.builder()).build());
    }

    // ── PoiType & VillagerProfession ─────────────────────────────────────
    public Supplier<PoiType> poiType(String name, Set<BlockState> blockStates,
                        int maxTickets, int searchDistance) {
        // blockStates, maxTickets and searchDistance are captured as given and used when the
        // registry fills.
        return poiTypes.register(name,
                () -> new PoiType(blockStates, maxTickets, searchDistance));
    }

    public Supplier<VillagerProfession> villagerProfession(String name,
                                          Supplier<VillagerProfession> factory) {
        return villagerProfessions.register(name, factory);
    }

    // ── AttachmentType ───────────────────────────────────────────────────
    public <T> Supplier<AttachmentType<T>> attachmentType(
            String name,
            Function<AttachmentType.Builder<T>, AttachmentType.Builder<T>> configure,
            Supplier<T> defaultValue) {
        // defaultValue is handed to the builder before configure runs. configure must return the
        // builder to build.
        return attachmentTypes.register(name, () ->
                configure.apply(AttachmentType.<T>builder(defaultValue)).build());
    }

    // ── CriterionTrigger ─────────────────────────────────────────────────
    public <T extends CriterionTrigger<?>> Supplier<T> criterionTrigger(
            String name, Supplier<T> factory) {
        return criterionTriggers.register(name, factory);
    }

    // ── ChatType ─────────────────────────────────────────────────────────
    public Supplier<ChatType> chatType(String name, Supplier<ChatType> factory) {
        return chatTypes.register(name, factory);
    }

    // ══════════════════════════════════════════════════════════════════════
    //  finish — binds all DeferredRegisters to the mod event bus
    // ══════════════════════════════════════════════════════════════════════
    public void finish(IEventBus modEventBus) {
        // Call once, after every entry has been added. The game fires registry events in its own
        // order, so the order of these lines does not decide when each registry fills.
        blocks              .register(modEventBus);
        items               .register(modEventBus);
        tabs                .register(modEventBus);
        blockEntities       .register(modEventBus);
        recipeSerializers   .register(modEventBus);
        entities            .register(modEventBus);
        sounds              .register(modEventBus);
        attributes          .register(modEventBus);
        particles           .register(modEventBus);
        menus               .register(modEventBus);
        mobEffects          .register(modEventBus);
        potions             .register(modEventBus);
        recipeTypes         .register(modEventBus);
        dataComponentTypes  .register(modEventBus);
        poiTypes            .register(modEventBus);
        villagerProfessions .register(modEventBus);
        attachmentTypes     .register(modEventBus);
        criterionTriggers   .register(modEventBus);
        chatTypes           .register(modEventBus);
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Tab-friendly registration helpers
    //
    //  These shortcuts register objects and remember them for inclusion
    //  in a creative tab.
    // ══════════════════════════════════════════════════════════════════════

    private final List<Supplier<Item>> tabItems = new ArrayList<>();

    // ── Simple Item ────────────────────────────────────────────────────────
    /**
     * Registers an item and adds it to the pending tab list.
     * Use {@link #tabAll(String, Supplier)} to create a tab with all registered entries.
     *
     * @param name The registry name for the item
     * @return A supplier for the registered item
     */
    public Supplier<Item> simpleItem(String name) {
        // Item::new receives properties whose id is already set by itemProps.
        Supplier<Item> s = item(name, Item::new);
        tabItems.add(s);
        return s;
    }

    // ── Simple Block ───────────────────────────────────────────────────────
    /**
     * Registers a block with an auto-generated BlockItem and adds the item to the pending tab list.
     *
     * @param name The registry name for the block
     * @return A supplier for the registered block
     */
    public Supplier<Block> simpleBlock(String name) {
        Supplier<Block> b = blockWithItem(name, Block::new);
        // asItem is deferred until the tab is built, when it returns the BlockItem registered by
        // blockWithItem.
        tabItems.add(() -> b.get().asItem());
        return b;
    }

    // ── Tab Block (custom properties) ──────────────────────────────────────
    /**
     * Registers a block with an auto-generated BlockItem and custom block properties,
     * adding the item to the pending tab list.
     *
     * @param name The registry name for the block
     * @param factory Factory function for creating the block with properties
     * @return A supplier for the registered block
     */
    public Supplier<Block> tabBlock(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Supplier<Block> b = blockWithItem(name, factory);
        tabItems.add(() -> b.get().asItem());
        return b;
    }

    // ── Tab Item (custom properties) ───────────────────────────────────────
    /**
     * Registers a custom item and adds it to the pending tab list.
     * Use {@link #tabAll(String, Supplier)} to create a tab with all registered entries.
     *
     * @param name The registry name for the item
     * @param factory Factory function for creating the item with properties
     * @return A supplier for the registered item
     */
    public Supplier<Item> tabItem(String name, Function<Item.Properties, Item> factory) {
        Supplier<Item> s = item(name, factory);
        tabItems.add(s);
        return s;
    }

    // ── Manual Track ──────────────────────────────────────────────────────
    /**
     * Adds an already-registered item supplier to the pending tab list.
     * Use this for registrations not performed through this class.
     *
     * @param itemSupplier The item supplier to track
     * @return The same supplier for chaining
     */
    public Supplier<Item> track(Supplier<Item> itemSupplier) {
        // The supplier is stored as given. Tracking the same item twice lists it twice in the tab.
        tabItems.add(itemSupplier);
        return itemSupplier;
    }

    // ── Build Tab ──────────────────────────────────────────────────────────
    /**
     * Creates a Creative Mode Tab with all pending registered entries.
     * The tab language key is: {@code itemGroup.modid.name}.
     *
     * @param name The registry name for the creative tab
     * @param icon Supplier for the tab icon item
     * @return A supplier for the registered creative tab
     */
    public Supplier<CreativeModeTab> tabAll(String name, Supplier<Item> icon) {
        // tabItems is read when the tab contents are built, not here. Items tracked after this
        // call still appear, in insertion order.
        return tab(name, icon, (params, output) -> {
            for (Supplier<Item> entry : tabItems) {
                output.accept(entry.get());
            }
        });
    }
}
