/*
 * Registers every piece of the mod's common content once, at start-up. It makes one TNT block and
 * one block item per TntVariant, each with a flammability entry and a dispenser behavior. It then
 * registers the entity types, the party, weapon and ingredient items, two colored smoke particle
 * types, a chunk ticket type, the signal light block, four creative tabs and a per-level tick
 * hook. Everything registered is kept in public static fields, so other classes can reach it.
 * Those fields stay null or empty until onInitialize has run, so any code that reads them must run
 * after it. Each creative tab is filled by a listener that prepends entries in reverse, so they
 * end up in forward order.
 */
package dev.kaboom;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public final class Kaboom implements ModInitializer {
    /** One block per variant. */
    public static final EnumMap<TntVariant, KaboomTntBlock> BLOCKS = new EnumMap<>(TntVariant.class);
    /**
     * Filled in the same loop as BLOCKS and keyed the same way, so both maps hold exactly one
     * entry per variant; the main tab and its icon read from here.
     */
    public static final EnumMap<TntVariant, Item> ITEMS = new EnumMap<>(TntVariant.class);

    /**
     * Set during onInitialize; KaboomTntEntity.spawn builds every primed charge with this type, so
     * priming before registration would pass null.
     */
    public static EntityType<KaboomTntEntity> TNT;
    public static EntityType<ConfettiEntity> CONFETTI;
    public static EntityType<PyrotechnicEntity> PYROTECHNIC;

    public static Item REMOTE_DETONATOR;
    /** Chunk ticket that keeps a remotely fired charge loaded until it and its blast are done. */
    public static TicketType REMOTE_DETONATION;
    public static Item CONFETTI_CANNON;
    public static Item DYNAMITE;
    public static Item FIRECRACKER;
    public static Item SPARKLER;
    public static Item FOUNTAIN_FIREWORK;
    public static Item PARTY_ROCKET;
    public static Item CONFETTI_PIECE;
    public static Item CONFETTI_ITEM;
    public static Item ROCKET_LAUNCHER;
    public static Item POTATO_LAUNCHER;

    public static EntityType<PotatoEntity> POTATO;
    /**
     * Both smoke types carry a ColorParticleOption, so each particle sent holds its own color; the
     * client binds them to ColoredSmokeProvider with the flag false and true respectively.
     */
    public static ParticleType<ColorParticleOption> COLORED_SMOKE;
    public static ParticleType<ColorParticleOption> COLORED_SIGNAL_SMOKE;
    public static Item FLARE_GUN;
    public static Item SIGNAL_FLARE;
    /**
     * Assigned from the registry call's return value, like the other fields, so it is the exact
     * instance that was registered.
     */
    public static SignalLightBlock SIGNAL_LIGHT;

    /** One sheet of paper per dye color. */
    public static final EnumMap<DyeColor, Item> COLORED_PAPER = new EnumMap<>(DyeColor.class);

    /** Hand grenades, by kind. */
    public static final EnumMap<GrenadeItem.Kind, Item> GRENADES =
            new EnumMap<>(GrenadeItem.Kind.class);

    @Override
    public void onInitialize() {
        // The variant's id serves as the path of both the block key and the item key, so each
        // variant's block and item share one name.
        for (TntVariant variant : TntVariant.values()) {
            ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id(variant.id()));
            KaboomTntBlock block = new KaboomTntBlock(
                    variant, BlockBehaviour.Properties.ofFullCopy(Blocks.TNT).setId(blockKey));
            Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(variant.id()));
            KaboomTntItem item = new KaboomTntItem(block, new Item.Properties()
                    .setId(itemKey)
                    .useBlockDescriptionPrefix());
            Registry.register(BuiltInRegistries.ITEM, itemKey, item);
            // Makes the block burnable, with a burn value of 15 and a spread value of 100.
            FlammableBlockRegistry.getDefaultInstance().add(block, 15, 100);

            BLOCKS.put(variant, block);
            ITEMS.put(variant, item);

            // The anonymous behavior captures this iteration's block and variant, so each item
            // dispenses its own kind of charge.
            DispenserBlock.registerBehavior(item, new DefaultDispenseItemBehavior() {
                @Override
                protected ItemStack execute(BlockSource source, ItemStack stack) {
                    Direction direction = source.state().getValue(DispenserBlock.FACING);
                    BlockPos target = source.pos().relative(direction);
                    // With TNT_EXPLODES off, nothing is primed and the stack is returned unshrunk,
                    // so the item stays in the dispenser.
                    if (source.level().getGameRules().get(GameRules.TNT_EXPLODES)) {
                        // Only horizontal facings are copied onto the block state; a dispenser
                        // facing up or down primes a charge facing NORTH, one block above or below
                        // itself.
                        BlockState state = block.defaultBlockState()
                                .setValue(KaboomTntBlock.FACING,
                                        direction.getAxis().isHorizontal()
                                                ? direction : Direction.NORTH);
                        // Dispensed charges get no igniter, so their owner is null, and they take
                        // the variant's own fuse length.
                        KaboomTntEntity.prime(source.level(), target, state, null, variant.fuse);
                        stack.shrink(1);
                    }
                    return stack;
                }
            });
        }

        // One entity type serves every variant, and the hitbox matches a full block;
        // KaboomTntEntity shrinks it for the mini variant.
        ResourceKey<EntityType<?>> entityKey =
                ResourceKey.create(Registries.ENTITY_TYPE, id("primed_tnt"));
        TNT = Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                entityKey,
                EntityType.Builder.of(KaboomTntEntity::new, MobCategory.MISC)
                        .sized(0.98f, 0.98f)
                        .clientTrackingRange(16)
                        .updateInterval(5)
                        .build(entityKey));

        // stacksTo(1) keeps each detonator in its own stack.
        REMOTE_DETONATOR = registerItem("remote_detonator",
                p -> new RemoteDetonatorItem(p.stacksTo(1)));
        // Lasts the longest fuse (SLOW_TNT's 400 ticks), then as long as a portal ticket would.
        REMOTE_DETONATION = Registry.register(BuiltInRegistries.TICKET_TYPE, id("remote_detonation"),
                new TicketType(TntVariant.SLOW_TNT.fuse + TicketType.PORTAL.timeout(),
                        TicketType.FLAG_LOADING | TicketType.FLAG_SIMULATION));
        // Tools such as the cannon and the sparkler wear down through durability, while
        // consumables like dynamite stack to 16.
        CONFETTI_CANNON = registerItem("confetti_cannon",
                p -> new PartyItem(p.durability(128), PartyItem.Kind.CANNON));
        DYNAMITE = registerItem("dynamite",
                p -> new PartyItem(p.stacksTo(16), PartyItem.Kind.DYNAMITE));
        FIRECRACKER = registerItem("firecracker",
                p -> new PartyItem(p.stacksTo(16), PartyItem.Kind.FIRECRACKER));
        SPARKLER = registerItem("sparkler",
                p -> new PartyItem(p.durability(120), PartyItem.Kind.SPARKLER));
        FOUNTAIN_FIREWORK = registerItem("fountain_firework",
                p -> new PartyItem(p.stacksTo(16), PartyItem.Kind.FOUNTAIN));
        PARTY_ROCKET = registerItem("party_rocket",
                p -> new PartyItem(p.stacksTo(16), PartyItem.Kind.ROCKET));
        // Ingredient items take plain Item behavior, so no factory of their own is needed.
        CONFETTI_PIECE = registerItem("confetti_piece", Item::new);
        // One paper per dye color, with ids built from the color name plus "_paper", for example
        // "red_paper".
        for (DyeColor color : DyeColor.values()) {
            COLORED_PAPER.put(color,
                    registerItem(color.getName() + "_paper", Item::new));
        }
        CONFETTI_ITEM = registerItem("confetti", Item::new);
        // The boolean is all that separates the two launchers: false for the rocket launcher, true
        // for the potato launcher.
        ROCKET_LAUNCHER = registerItem("rocket_launcher",
                p -> new LauncherItem(p.durability(512), false));
        POTATO_LAUNCHER = registerItem("potato_launcher",
                p -> new LauncherItem(p.durability(512), true));

        ResourceKey<EntityType<?>> potatoKey =
                ResourceKey.create(Registries.ENTITY_TYPE, id("potato"));
        // A small projectile; updateInterval(1) sends its position to clients every tick.
        POTATO = Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                potatoKey,
                EntityType.Builder.of(PotatoEntity::new, MobCategory.MISC)
                        .sized(0.22f, 0.22f)
                        .clientTrackingRange(12)
                        .updateInterval(1)
                        .build(potatoKey));
        FireLauncherPayload.register();

        COLORED_SMOKE = Registry.register(
                BuiltInRegistries.PARTICLE_TYPE, id("colored_smoke"),
                FabricParticleTypes.complex(ColorParticleOption::codec,
                        ColorParticleOption::streamCodec));
        COLORED_SIGNAL_SMOKE = Registry.register(
                BuiltInRegistries.PARTICLE_TYPE, id("colored_signal_smoke"),
                FabricParticleTypes.complex(ColorParticleOption::codec,
                        ColorParticleOption::streamCodec));

        FLARE_GUN = registerItem("flare_gun", p -> new FlareGunItem(p.durability(256)));
        SIGNAL_FLARE = registerItem("signal_flare", Item::new);
        // Each grenade's id comes from kind.id(), and the lambda captures that iteration's kind,
        // so every item is bound to its own Kind.
        for (GrenadeItem.Kind kind : GrenadeItem.Kind.values()) {
            GRENADES.put(kind, registerItem(kind.id(),
                    p -> new GrenadeItem(p.stacksTo(16), kind)));
        }
        ResourceKey<Block> lightKey =
                ResourceKey.create(Registries.BLOCK, id("signal_light"));
        // The light block has no collision, no occlusion, can be replaced, counts as air, drops
        // nothing, and gives off light level 15 in every state.
        SIGNAL_LIGHT = Registry.register(BuiltInRegistries.BLOCK, lightKey,
                new SignalLightBlock(BlockBehaviour.Properties.of().setId(lightKey)
                        .noCollision().noOcclusion().replaceable().air().noLootTable()
                        .lightLevel(state -> 15)));

        ResourceKey<EntityType<?>> confettiKey =
                ResourceKey.create(Registries.ENTITY_TYPE, id("confetti"));
        // noSave keeps confetti entities out of saved chunks; the size comes from ConfettiEntity's
        // own constants.
        CONFETTI = Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                confettiKey,
                EntityType.Builder.<ConfettiEntity>of(ConfettiEntity::new, MobCategory.MISC)
                        .sized(ConfettiEntity.WIDTH, ConfettiEntity.THICKNESS)
                        .noSave()
                        .clientTrackingRange(8)
                        .updateInterval(3)
                        .build(confettiKey));
        ConfettiEntity.register();

        ResourceKey<EntityType<?>> pyrotechnicKey =
                ResourceKey.create(Registries.ENTITY_TYPE, id("pyrotechnic"));
        PYROTECHNIC = Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                pyrotechnicKey,
                EntityType.Builder.<PyrotechnicEntity>of(PyrotechnicEntity::new, MobCategory.MISC)
                        .sized(0.22f, 0.2f)
                        .clientTrackingRange(12)
                        .updateInterval(2)
                        .build(pyrotechnicKey));

        ResourceKey<CreativeModeTab> tabKey =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("kaboom"));
        // The icon is a supplier, so the ITEMS lookup runs when the tab is drawn rather than at
        // registration.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.kaboom"))
                        .icon(() -> new ItemStack(ITEMS.get(TntVariant.ULTIMATE_KABOOM_5000)))
                        .build());
        // Prepending in reverse leaves the blocks in enum order, followed by the party items.
        CreativeModeTabEvents.modifyOutputEvent(tabKey).register(output -> {
            // Trace: for toys [A, B, C], prepending C, then B, then A leaves A, B, C at the front;
            // the variant loop then prepends ahead of them.
            List<Item> toys = partyItems();
            for (int i = toys.size() - 1; i >= 0; i--) {
                output.prepend(toys.get(i));
            }
            TntVariant[] variants = TntVariant.values();
            for (int i = variants.length - 1; i >= 0; i--) {
                output.prepend(ITEMS.get(variants[i]));
            }
        });

        ResourceKey<CreativeModeTab> ingredientsKey =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("ingredients"));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ingredientsKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.kaboom.ingredients"))
                        .icon(() -> new ItemStack(CONFETTI_ITEM))
                        .build());
        // Paper in dye order, then confetti, then the signal flare.
        CreativeModeTabEvents.modifyOutputEvent(ingredientsKey).register(output -> {
            // The flare is prepended first and the confetti next, so each later prepend pushes
            // them back; they end up last, in the order confetti then flare.
            output.prepend(SIGNAL_FLARE);
            output.prepend(CONFETTI_ITEM);
            DyeColor[] dyes = DyeColor.values();
            for (int i = dyes.length - 1; i >= 0; i--) {
                output.prepend(COLORED_PAPER.get(dyes[i]));
            }
        });

        ResourceKey<CreativeModeTab> weaponsKey =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("weapons"));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, weaponsKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.kaboom.weapons"))
                        .icon(() -> new ItemStack(ROCKET_LAUNCHER))
                        .build());
        // Launchers first, then the grenades; the plain smoke grenade is followed by one
        // dyed copy per color.
        CreativeModeTabEvents.modifyOutputEvent(weaponsKey).register(output -> {
            // Kinds are walked backwards; for SMOKE the dyed copies are prepended in reverse dye
            // order, and the plain grenade is prepended after them, which puts it in front of its
            // dyed copies.
            GrenadeItem.Kind[] kinds = GrenadeItem.Kind.values();
            for (int i = kinds.length - 1; i >= 0; i--) {
                if (kinds[i] == GrenadeItem.Kind.SMOKE) {
                    DyeColor[] dyes = DyeColor.values();
                    for (int d = dyes.length - 1; d >= 0; d--) {
                        ItemStack tinted = new ItemStack(GRENADES.get(kinds[i]));
                        // Each copy is tinted through the DYED_COLOR component, using the dye's
                        // texture diffuse color; the item itself is the same smoke grenade.
                        tinted.set(DataComponents.DYED_COLOR,
                                new DyedItemColor(dyes[d].getTextureDiffuseColor()));
                        output.prepend(tinted);
                    }
                }
                output.prepend(GRENADES.get(kinds[i]));
            }
            // These three are prepended last, in reverse, so the tab opens with the rocket
            // launcher, then the potato launcher, then the flare gun.
            output.prepend(FLARE_GUN);
            output.prepend(POTATO_LAUNCHER);
            output.prepend(ROCKET_LAUNCHER);
        });

        ResourceKey<CreativeModeTab> dynamiteKey =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("dynamite"));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, dynamiteKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.kaboom.dynamite"))
                        .icon(() -> new ItemStack(DYNAMITE))
                        .build());
        // The dynamite tab holds this single item.
        CreativeModeTabEvents.modifyOutputEvent(dynamiteKey)
                .register(output -> output.prepend(DYNAMITE));

        // Queued blast jobs run at the end of each level tick.
        ServerTickEvents.END_LEVEL_TICK.register(
                level -> BlastJobs.get(level).tick(level));
    }

    /** The party items, in creative-tab order. */
    public static List<Item> partyItems() {
        // List.of throws NullPointerException on null elements, so calling this before
        // onInitialize has assigned these fields fails.
        return List.of(REMOTE_DETONATOR, CONFETTI_CANNON,
                FIRECRACKER, SPARKLER, FOUNTAIN_FIREWORK, PARTY_ROCKET);
    }

    /**
     * Builds the key first and sets it on the Properties before the factory runs, so the item's
     * constructor already sees its id; it returns the registered instance.
     */
    private static Item registerItem(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }

    /**
     * Every id shares the "kaboom" namespace; for example, id("potato") gives kaboom:potato.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("kaboom", path);
    }
}
