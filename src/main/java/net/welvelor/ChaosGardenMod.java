/*
 * Sets up the mod when the loader calls onInitialize: it registers the Chao Garden chunk generator
 * codec, runs the registry initializers, and wires server-side Fabric event listeners. It also
 * registers every network payload type and its server receivers. The listeners keep
 * ChaoOwnershipRegistry and ChaoRosterData in step as Chao entities load and unload, guard portal
 * blocks inside the garden, and time out pending builds. Most receivers follow one pattern: defer
 * to the server's execute queue, resolve the player's world, check distance and ownership, change
 * a loaded ChaoEntity or its stored record in ChaoPcStorageData, then send a fresh status payload
 * back. The registry lookups and the ownership and roster updates share static state that other
 * classes read.
 */
package net.welvelor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.welvelor.block.ChaoCraftingTableBlock;
import net.welvelor.block.ChaoCraftingTableBlockEntity;
import net.welvelor.block.ChaoPcBlock;
import net.welvelor.breeding.ChaoBreedingInteractions;
import net.welvelor.build.BuildSchemaLoader;
import net.welvelor.build.ChaoBuildInteractions;
import net.welvelor.build.ChaoPendingBuilds;
import net.welvelor.data.ChaoLineageData;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.data.ChaoRosterData;
import net.welvelor.entity.ChaoCraftingWatchXp;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoOwnershipRegistry;
import net.welvelor.event.ChaoBornCallback;
import net.welvelor.mixin.EntityInvoker;
import net.welvelor.network.AddChaoTagPayload;
import net.welvelor.network.BreedingPartnersListPayload;
import net.welvelor.network.BuildAnchorPreviewPayload;
import net.welvelor.network.BuildHintPayload;
import net.welvelor.network.BuildSchemasListPayload;
import net.welvelor.network.ChaoMenuActionPayload;
import net.welvelor.network.ChaoSkillGainDualPayload;
import net.welvelor.network.ChaoSkillGainPayload;
import net.welvelor.network.ConfirmBuildAnchorPayload;
import net.welvelor.network.DepositChaoToPcPayload;
import net.welvelor.network.FamilyTreeDataPayload;
import net.welvelor.network.ModPackets;
import net.welvelor.network.OpenChaoCraftingTablePayload;
import net.welvelor.network.OpenChaoMenuPayload;
import net.welvelor.network.OpenChaoPcPayload;
import net.welvelor.network.ReleaseChaoFromPcPayload;
import net.welvelor.network.RemoveChaoTagPayload;
import net.welvelor.network.RenameChaoPayload;
import net.welvelor.network.RequestBreedingPartnersPayload;
import net.welvelor.network.RequestBuildSchemasPayload;
import net.welvelor.network.RequestChaoCraftingTableRefreshPayload;
import net.welvelor.network.RequestChaoPcRefreshPayload;
import net.welvelor.network.RequestFamilyTreePayload;
import net.welvelor.network.SelectBreedingPartnerPayload;
import net.welvelor.network.SelectBuildSchemaPayload;
import net.welvelor.network.SetChaoCraftingTargetPayload;
import net.welvelor.network.ToggleChaoFavoritePayload;
import net.welvelor.network.UnassignChaoCraftingWorkerPayload;
import net.welvelor.network.WithdrawChaoFromPcPayload;
import net.welvelor.registry.ModBlockEntities;
import net.welvelor.registry.ModBlocks;
import net.welvelor.registry.ModCreativeTabs;
import net.welvelor.registry.ModEntities;
import net.welvelor.registry.ModItems;
import net.welvelor.registry.ModScreenHandlers;
import net.welvelor.registry.ModSoundEvents;
import net.welvelor.registry.ModTrialLoot;
import net.welvelor.registry.ModVillagerTrades;
import net.welvelor.registry.ModWorldGen;
import net.welvelor.screen.ChaoInventoryScreenHandler;
import net.welvelor.util.ChaoCarryDimensionHandler;
import net.welvelor.util.ChaoCarryPosition;
import net.welvelor.util.ChaoGardenPortalHelper;
import net.welvelor.util.ChaoPcDeposit;
import net.welvelor.util.ChaoPortalInvulnerability;
import net.welvelor.worldgen.ChaoGardenChunkGenerator;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point named in the mod's Fabric metadata. It holds no instance state; everything it sets
 * up is static or lives in the listeners and receivers it registers.
 */
public class ChaosGardenMod implements ModInitializer {
    /**
     * Namespace for every identifier built in this class and the name of the shared logger.
     */
    public static final String MOD_ID = "welvelor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Built from the same namespace and path as the chunk generator codec id registered at the top
     * of onInitialize, so both resolve to welvelor:chao_garden.
     */
    public static final class_2960 CHAO_GARDEN_DIMENSION_ID = class_2960.method_60655(MOD_ID, "chao_garden");

    /**
     * Runs once at startup. The codec is registered first, then the registries, then payloads and
     * receivers, then the listeners, so every handler can rely on ModEntities.CHAO and ModBlocks
     * being initialized by the time any event fires.
     */
    @Override
    public void onInitialize() {
        // Registers ChaoGardenChunkGenerator.CODEC under welvelor:chao_garden in the registry held
        // by class_7923.field_41157, before any of the mod's other registries are initialized.
        class_2378.method_10230(class_7923.field_41157, class_2960.method_60655(MOD_ID, "chao_garden"), ChaoGardenChunkGenerator.CODEC);

        // The registry initializers run in a fixed sequence. When adding one, place it after any
        // registry whose static fields it reads.
        ModBlocks.init();
        ModBlockEntities.init();
        ModItems.init();
        ModSoundEvents.init();
        ModEntities.init();
        // Comes directly after ModEntities.init(), so ModEntities.CHAO has already been assigned
        // when its default attributes are attached.
        FabricDefaultAttributeRegistry.register(ModEntities.CHAO, ChaoEntity.createChaoAttributes());
        ModCreativeTabs.init();
        ModTrialLoot.init();
        ModVillagerTrades.init();
        ModWorldGen.init();
        ModScreenHandlers.init();

        // Payload types and their receivers are registered before the gameplay listeners below, so
        // no listener can send a payload that has no registered codec.
        registerPackets();

        ChaoCraftingWatchXp.init();
        ChaoPcDeposit.register();
        ChaoPortalInvulnerability.register();
        // The return value is dropped. The call is made here only for its effect at startup.
        BuildSchemaLoader.getSchemasDirectory();
        ChaoBuildInteractions.register();

        // a newborn stays close to one of its parents, if either is still loaded.
        ChaoBornCallback.EVENT.register((world, chao, generation, parentAUuid, parentBUuid) -> {
            // prefer whichever parent is still actually around; if neither is,
            // there's nothing to stay close to.
            UUID stayCloseParent = null;
            // Parent A is tried first. If both parents are loaded ChaoEntity instances, A wins. If
            // only B's UUID resolves to a loaded Chao, B is used. A UUID that resolves to a
            // non-Chao entity counts as absent.
            if (parentAUuid != null && world.method_14190(parentAUuid) instanceof ChaoEntity) {
                stayCloseParent = parentAUuid;
            } else if (parentBUuid != null && world.method_14190(parentBUuid) instanceof ChaoEntity) {
                stayCloseParent = parentBUuid;
            }
            if (stayCloseParent != null) {
                // Skipped entirely when neither parent resolved, for example when both UUIDs are
                // null or both parents are unloaded, so the newborn gets no stay-close target.
                chao.beginNewbornStayClose(stayCloseParent);
            }
        });

        // while a build placement is pending for a player, their block attacks are
        // consumed instead of going through. only the server side reacts.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> {
            // On a client-side world the callback returns class_1269.field_5811, the same value as
            // the no-pending-build path, so it never interferes with client processing.
            if (world.method_8608()) return class_1269.field_5811;
            if (player instanceof class_3222 sp) {
                // Pending builds are keyed by the player's UUID. A null lookup means the attack
                // proceeds exactly as if this listener were absent.
                if (ChaoPendingBuilds.getPending(sp.method_5667()) == null) return class_1269.field_5811; // not waiting on a build placement
                // class_1269.field_5812 is returned only for a server player with a pending build
                // entry, which stops the attack from reaching the block.
                return class_1269.field_5812; // a build is pending -- consume the attack
            }
            // Any other player type on the server is passed through unchanged.
            return class_1269.field_5811;
        });
        // END_WORLD_TICK fires once per loaded world each tick.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Comparing against the server's method_30002 world makes tickTimeouts run once per
            // server tick rather than once for each world. Otherwise timeouts would advance
            // several times per tick when more than one world is loaded.
            if (world == world.method_8503().method_30002()) {
                // The timeout check receives that single world's method_8510 value, so its clock
                // is the same world every time.
                ChaoPendingBuilds.tickTimeouts(world.method_8503(), world.method_8510());
            }
        });

        // Registered after the other listeners; none of the code here depends on its position.
        ChaoCarryDimensionHandler.register();

        // inside the Chao Garden, portal blocks can't be broken, and neither can
        // sandstone frame blocks directly adjacent to a portal block.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Fabric's BEFORE event cancels the break when a listener returns false. Outside the
            // garden this listener always returns true and leaves the decision to others.
            if (!ChaoGardenPortalHelper.isChaoGarden(world)) return true;
            // Portal blocks in the garden are protected regardless of the frame check that
            // follows.
            if (state.method_27852(ModBlocks.CHAO_GARDEN_PORTAL)) return false;
            // Only frame-type blocks listed in SANDSTONE_FRAME_BLOCKS get the neighbor scan. Any
            // other block in the garden breaks normally.
            if (ChaoGardenPortalHelper.SANDSTONE_FRAME_BLOCKS.contains(state.method_26204())) {
                // Each value of class_2350 yields one neighbor through method_10093. A single
                // neighboring portal is enough to refuse the break, so a frame block touching the
                // portal from any side stays put.
                for (class_2350 dir : class_2350.values()) {
                    if (world.method_8320(pos.method_10093(dir)).method_27852(ModBlocks.CHAO_GARDEN_PORTAL)) return false;
                }
            }
            return true;
        });

        // nearby living Chao flinch when lightning appears
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Every entity load passes through here, so the type test comes first to keep the cost
            // low for the common case.
            if (!(entity instanceof class_1538)) return;
            // The search box is the entity's bounding box grown by LIGHTNING_FLINCH_RADIUS, 24.0,
            // in each direction. It is a box, not a sphere, so corners reach slightly farther than
            // 24 blocks.
            class_238 search = entity.method_5829().method_1014(LIGHTNING_FLINCH_RADIUS);
            // The class_1297::method_5805 predicate filters the Chao found in that box before each
            // is told to flinch.
            for (ChaoEntity chao : world.method_18023(ModEntities.CHAO, search, class_1297::method_5805)) {
                chao.flinchAtLightning();
            }
        });

        // track loaded Chao by owner and keep the owner's roster entry current
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Every loaded Chao enters the ownership registry, including unowned ones, so lookups
            // by owner stay complete for whatever getParentUuid later reports.
            if (entity instanceof ChaoEntity chao) {
                ChaoOwnershipRegistry.register(chao);
                // The parent UUID doubles as the owner key for both the roster and the PC storage
                // handlers below.
                UUID owner = chao.getParentUuid();
                if (owner != null) {
                    // Roster entries are upserted rather than added, so reloading the same Chao
                    // replaces its entry instead of duplicating it.
                    ChaoRosterData.get(world.method_8503())
                            .upsert(owner, chao.toRosterEntry(world, owner));
                }
            }
        });
        // Mirrors the load listener. Unregistering happens before the owner check, so an unowned
        // Chao also leaves the registry.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof ChaoEntity chao) {
                ChaoOwnershipRegistry.unregister(chao);
                // a destroyed Chao leaves its owner's roster; any other unload
                // just refreshes its roster entry.
                UUID owner = chao.getParentUuid();
                // An unowned Chao has no roster entry to remove or refresh.
                if (owner == null) return;
                ChaoRosterData roster =
                        ChaoRosterData.get(world.method_8503());
                // The removal reason decides between dropping and refreshing the roster entry.
                class_1297.class_5529 reason = chao.method_35049();
                // A reason whose method_31486 returns true removes the entry. A null reason or any
                // other reason, such as a chunk unloading, upserts a fresh snapshot so the roster
                // keeps the Chao's last known state.
                if (reason != null && reason.method_31486()) {
                    roster.remove(owner, chao.method_5667());
                } else {
                    roster.upsert(owner, chao.toRosterEntry(world, owner));
                }
            }
        });

        // Logged only after every registration above has completed without throwing.
        LOGGER.info("Chao's Garden Mod initializing!");
    }

    /**
     * Half-width, in blocks, of the box searched around a newly loaded lightning entity. See the
     * flinch listener.
     */
    private static final double LIGHTNING_FLINCH_RADIUS = 24.0;
    /**
     * 4096 is 64 × 64, so the PC handlers accept players within 64 blocks of the PC position,
     * compared as a squared distance. The crafting table handlers use their own 64.0 literal,
     * which is 8 blocks squared.
     */
    private static final double CHAO_PC_INTERACTION_RADIUS_SQ = 4096.0;

    /**
     * Registers every payload type and then every server receiver. The type registrations come
     * before any registerGlobalReceiver call for the same id, as Fabric's networking API expects.
     */
    private static void registerPackets() {
        // Server -> Client
        PayloadTypeRegistry.playS2C().register(OpenChaoMenuPayload.ID, OpenChaoMenuPayload.CODEC);
        // Each S2C registration pairs a payload's ID with the CODEC used to write it on the server
        // and read it on the client.
        PayloadTypeRegistry.playS2C().register(ChaoSkillGainPayload.ID, ChaoSkillGainPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ChaoSkillGainDualPayload.ID, ChaoSkillGainDualPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BuildSchemasListPayload.ID, BuildSchemasListPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BuildAnchorPreviewPayload.ID, BuildAnchorPreviewPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BuildHintPayload.ID, BuildHintPayload.CODEC);
        // Client -> Server
        PayloadTypeRegistry.playC2S().register(ChaoMenuActionPayload.ID, ChaoMenuActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestBuildSchemasPayload.ID, RequestBuildSchemasPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectBuildSchemaPayload.ID, SelectBuildSchemaPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ConfirmBuildAnchorPayload.ID, ConfirmBuildAnchorPayload.CODEC);

        // Server -> Client: Chao Crafting Table
        PayloadTypeRegistry.playS2C().register(OpenChaoCraftingTablePayload.ID, OpenChaoCraftingTablePayload.CODEC);
        // Client -> Server: Chao Crafting Table
        PayloadTypeRegistry.playC2S().register(SetChaoCraftingTargetPayload.ID, SetChaoCraftingTargetPayload.CODEC);
        // Crafting table requests all carry the table's block position, which the receivers
        // resolve back to the block entity.
        PayloadTypeRegistry.playC2S().register(UnassignChaoCraftingWorkerPayload.ID, UnassignChaoCraftingWorkerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestChaoCraftingTableRefreshPayload.ID, RequestChaoCraftingTableRefreshPayload.CODEC);

        // Server -> Client: Chao PC
        PayloadTypeRegistry.playS2C().register(OpenChaoPcPayload.ID, OpenChaoPcPayload.CODEC);
        // Client -> Server: Chao PC
        PayloadTypeRegistry.playC2S().register(DepositChaoToPcPayload.ID, DepositChaoToPcPayload.CODEC);
        // The PC payloads carry the PC position and the Chao UUID as a string. Each receiver
        // parses that string itself.
        PayloadTypeRegistry.playC2S().register(WithdrawChaoFromPcPayload.ID, WithdrawChaoFromPcPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestChaoPcRefreshPayload.ID, RequestChaoPcRefreshPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleChaoFavoritePayload.ID, ToggleChaoFavoritePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ReleaseChaoFromPcPayload.ID, ReleaseChaoFromPcPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AddChaoTagPayload.ID, AddChaoTagPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RemoveChaoTagPayload.ID, RemoveChaoTagPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenameChaoPayload.ID, RenameChaoPayload.CODEC);

        // Server -> Client: breeding cooperation
        PayloadTypeRegistry.playS2C().register(BreedingPartnersListPayload.ID, BreedingPartnersListPayload.CODEC);
        // Client -> Server: breeding cooperation
        PayloadTypeRegistry.playC2S().register(RequestBreedingPartnersPayload.ID, RequestBreedingPartnersPayload.CODEC);
        // Breeding uses entity ids in the request payloads. The family tree request uses a UUID.
        PayloadTypeRegistry.playC2S().register(SelectBreedingPartnerPayload.ID, SelectBreedingPartnerPayload.CODEC);

        // Server -> Client: family tree visualizer
        PayloadTypeRegistry.playS2C().register(FamilyTreeDataPayload.ID, FamilyTreeDataPayload.CODEC);
        // Client -> Server: family tree visualizer
        PayloadTypeRegistry.playC2S().register(RequestFamilyTreePayload.ID, RequestFamilyTreePayload.CODEC);

        // Server handlers
        ServerPlayNetworking.registerGlobalReceiver(RequestBuildSchemasPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    // Each receiver wraps its body in context.server().execute, so the world
                    // lookups and storage changes run as a task on that executor.
                    class_3222 player = context.player();
                    // The entity is looked up by its numeric id in the player's current world, so
                    // a Chao in another dimension resolves to something else or to null.
                    class_1297 e = player.method_37908().method_8469(payload.chaoEntityId());
                    // Both the type check and method_24516 with range 6.0 must pass. Otherwise the
                    // request is dropped and no schema list is sent back.
                    if (e instanceof ChaoEntity chao && chao.method_24516(player, 6.0)) {
                        ModPackets.sendBuildSchemasList(
                                player, payload.chaoEntityId(),
                                BuildSchemaLoader.listSchemaIds());
                    }
                })
        );

        // Passes the ids straight to ChaoBuildInteractions; any checks on the Chao or schema are
        // made by that method.
        ServerPlayNetworking.registerGlobalReceiver(SelectBuildSchemaPayload.ID, (payload, context) ->
                context.server().execute(() ->
                        ChaoBuildInteractions.handleSelectSchema(
                                context.player(), payload.chaoEntityId(), payload.schemaId()))
        );

        // Delegates with only the requesting player and the entity id.
        ServerPlayNetworking.registerGlobalReceiver(RequestBreedingPartnersPayload.ID, (payload, context) ->
                context.server().execute(() ->
                        ChaoBreedingInteractions.handleRequestPartners(
                                context.player(), payload.chaoEntityId()))
        );

        // Carries two entity ids: the Chao receiving the choice and the chosen partner.
        ServerPlayNetworking.registerGlobalReceiver(SelectBreedingPartnerPayload.ID, (payload, context) ->
                context.server().execute(() ->
                        ChaoBreedingInteractions.handleSelectPartner(
                                context.player(), payload.recipientEntityId(), payload.partnerEntityId()))
        );

        // The family tree is requested by UUID, so the root Chao does not need to be loaded for
        // the request to reach the handler.
        ServerPlayNetworking.registerGlobalReceiver(RequestFamilyTreePayload.ID, (payload, context) ->
                context.server().execute(() ->
                        ChaoBreedingInteractions.handleRequestFamilyTree(
                                context.player(), payload.rootChaoUuid()))
        );

        // The hit position and quarter-turn rotation come from the client and are passed on
        // unchanged.
        ServerPlayNetworking.registerGlobalReceiver(ConfirmBuildAnchorPayload.ID, (payload, context) ->
                context.server().execute(() ->
                        ChaoBuildInteractions.handleConfirmAnchor(
                                context.player(), payload.hitPos(), payload.rotationQuarters()))
        );

        // Chao Crafting Table -- picking (or clearing) a crafting target item
        ServerPlayNetworking.registerGlobalReceiver(SetChaoCraftingTargetPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    // Block entities are read only from a server world. Any other world type ends
                    // the request.
                    if (!(world instanceof class_3218 sw)) return;
                    class_2586 be = sw.method_8321(payload.pos());
                    if (!(be instanceof ChaoCraftingTableBlockEntity table)) return;
                    // The range check follows the block entity lookup. An out-of-range request is
                    // dropped silently, with no message or refresh sent.
                    if (player.method_5707(class_243.method_24953(payload.pos())) > 64.0) return; // 8 blocks

                    UUID placerUuid = table.getPlacerUuid();
                    // A table with no recorded placer accepts anyone. Otherwise only the placer's
                    // UUID passes. For example, a table placed by player A ignores requests from
                    // player B.
                    if (placerUuid != null && !placerUuid.equals(player.method_5667())) return;

                    // An empty item id clears the target by passing null instead of looking
                    // anything up.
                    if (payload.itemId().isEmpty()) {
                        table.setTarget(null);
                        return;
                    }

                    // A string that cannot be parsed as an identifier gives null and the request
                    // is dropped.
                    class_2960 id = class_2960.method_12829(payload.itemId());
                    if (id == null) return;
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    // An id that resolves to class_1802.field_8162, which covers ids with no
                    // registered item, is rejected.
                    if (item == class_1802.field_8162) return;

                    // only let a player target something one of their own Chao has
                    // already seen crafted
                    boolean known = false;
                    // Scans every loaded Chao in this server world whose parent UUID equals the
                    // player's. Chao in other worlds or stored in the PC are not consulted.
                    for (ChaoEntity chao : sw.method_18198(ModEntities.CHAO,
                            c -> player.method_5667().equals(c.getParentUuid()))) {
                        // Stops at the first Chao whose seen-crafted set contains the item. With
                        // two owned Chao where only the second has seen it, known becomes true on
                        // the second pass.
                        if (chao.getSeenCraftedItems().contains(item)) { known = true; break; }
                    }
                    if (!known) return;

                    // The target is stored as the identifier, not the item object resolved above.
                    table.setTarget(id);
                })
        );

        ServerPlayNetworking.registerGlobalReceiver(UnassignChaoCraftingWorkerPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    class_2586 be = sw.method_8321(payload.pos());
                    if (!(be instanceof ChaoCraftingTableBlockEntity table)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > 64.0) return; // 8 blocks

                    UUID placerUuid = table.getPlacerUuid();
                    if (placerUuid != null && !placerUuid.equals(player.method_5667())) return;

                    // Nothing to release when the table has no worker.
                    UUID workingUuid = table.getWorkingChaoUuid();
                    if (workingUuid == null) return; // already unassigned

                    // a loaded worker is asked to release itself; otherwise the
                    // table's worker is cleared directly.
                    class_1297 workingEntity = sw.method_14190(workingUuid);
                    if (workingEntity instanceof ChaoEntity workingChao) {
                        // A loaded worker is asked to release rather than having its UUID cleared
                        // here, so the table's worker field stays set until the Chao acts on the
                        // request.
                        workingChao.requestCraftingRelease();
                    } else {
                        // If the UUID no longer resolves to a loaded Chao, the table's reference
                        // is cleared directly.
                        table.setWorkingChaoUuid(null);
                    }
                })
        );

        // Chao Crafting Table -- re-send the table's current status to the placer
        ServerPlayNetworking.registerGlobalReceiver(RequestChaoCraftingTableRefreshPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    class_2586 be = sw.method_8321(payload.pos());
                    if (!(be instanceof ChaoCraftingTableBlockEntity table)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > 64.0) return; // 8 blocks

                    UUID placerUuid = table.getPlacerUuid();
                    if (placerUuid != null && !placerUuid.equals(player.method_5667())) return;

                    // The full status payload is rebuilt from the table and the world on each
                    // refresh and sent only to the requesting player.
                    ModPackets.sendOpenChaoCraftingTable(player,
                            ChaoCraftingTableBlock.buildStatusPayload(sw, player, table, payload.pos()));
                })
        );

        // Chao PC -- deposit the requested owned Chao into storage.
        ServerPlayNetworking.registerGlobalReceiver(DepositChaoToPcPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    // Unlike the other PC handlers, deposit does not check the world type first.
                    // It passes the server itself and leaves world resolution to ChaoPcDeposit.
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;
                    UUID chaoUuid;
                    try {
                        // A malformed UUID string throws IllegalArgumentException, and the request
                        // is dropped without a reply.
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // All ownership and storage work for deposits happens inside
                    // ChaoPcDeposit.deposit.
                    ChaoPcDeposit.deposit(context.server(), player, payload.pos(), chaoUuid);
                })
        );

        // Chao PC -- take one of this player's banked Chao out of storage and spawn
        // it near the PC. If anything goes wrong, the Chao is put back into storage.
        ServerPlayNetworking.registerGlobalReceiver(WithdrawChaoFromPcPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // withdraw removes the record from storage before anything is spawned, so the
                    // tag held here is the only copy while the spawn runs. It returns null when
                    // this player has no stored Chao with that UUID.
                    class_2487 tag = ChaoPcStorageData
                            .get(sw.method_8503()).withdraw(player.method_5667(), chaoUuid);
                    if (tag == null) return;

                    try {
                        // A fresh entity is created in the player's current server world and then
                        // filled from the stored tag.
                        ChaoEntity chao = ModEntities.CHAO.method_5883(sw);
                        if (chao == null) {
                            // A null entity is turned into an exception so it goes through the
                            // same restore path as any other failure.
                            throw new IllegalStateException("ModEntities.CHAO.create returned null");
                        }
                        // Loading the tag restores the Chao's saved state, including its UUID,
                        // before it is positioned.
                        chao.method_5651(tag);

                        class_243 spot =
                                ChaoPcBlock.findWithdrawSpot(sw, payload.pos(), chao);
                        // The spot from findWithdrawSpot replaces the loaded position. The yaw and
                        // pitch restored from the tag are kept.
                        chao.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, chao.method_36454(), chao.method_36455());
                        sw.method_8649(chao);

                        // The registry and roster are updated here with the withdrawing player's
                        // UUID as owner, so the PC status built at the end already reflects the
                        // new Chao.
                        ChaoOwnershipRegistry.register(chao);
                        ChaoRosterData.get(sw.method_8503())
                                .upsert(player.method_5667(), chao.toRosterEntry(sw, player.method_5667()));

                        player.method_7353(class_2561.method_43470(
                                chao.method_5477().getString() + " was withdrawn from the Chao PC."), false);
                    } catch (Exception e) {
                        // put it back rather than silently lose it
                        LOGGER.error("Failed to withdraw Chao {} for {} -- restoring it to storage",
                                chaoUuid, player.method_7334().getName(), e);
                        // On any exception the same tag is deposited back under the player's UUID,
                        // so the stored record survives the failed spawn.
                        ChaoPcStorageData.get(sw.method_8503())
                                .deposit(player.method_5667(), tag);
                        player.method_7353(class_2561.method_43470(
                                "Something went wrong withdrawing that Chao -- it's still safely banked."), false);
                    }

                    // Runs after both the success and the restore path, so the client's PC view is
                    // refreshed either way.
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        // Chao PC -- just re-send the current status without changing anything.
        ServerPlayNetworking.registerGlobalReceiver(RequestChaoPcRefreshPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;
                    // Read-only: the status is rebuilt and sent without changing storage or
                    // entities.
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        // Chao PC -- toggle a Chao's favorite flag, on the loaded entity if there is
        // one, otherwise on its stored record.
        ServerPlayNetworking.registerGlobalReceiver(ToggleChaoFavoritePayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    boolean handled = false;
                    // Loaded Chao are searched first, through the owner index, so only Chao owned
                    // by the requesting player can match.
                    for (ChaoEntity loaded : ChaoOwnershipRegistry.getOwned(player.method_5667())) {
                        if (loaded.method_5667().equals(chaoUuid)) {
                            // The flag is flipped from its current value, so two identical
                            // requests cancel each other out.
                            loaded.setPcFavorite(!loaded.isPcFavorite());
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        // Falls back to the stored record. mutateStored reports whether a record
                        // for this owner and UUID was found, which becomes the new handled value.
                        handled = ChaoPcStorageData.get(sw.method_8503())
                                .mutateStored(player.method_5667(), chaoUuid, tag ->
                                        ChaoPcBlock.setDisplayFavorite(sw, tag, player.method_5667(),
                                                !ChaoPcBlock.readDisplayFavorite(tag)));
                    }
                    // Reaching here means the UUID matched neither a loaded owned Chao nor a
                    // stored record. No refresh is sent in that case.
                    if (!handled) {
                        player.method_7353(class_2561.method_43470(
                                "That Chao needs to be nearby (loaded) to favorite it right now."), false);
                        return;
                    }
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        ServerPlayNetworking.registerGlobalReceiver(AddChaoTagPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    boolean handled = false;
                    for (ChaoEntity loaded : ChaoOwnershipRegistry.getOwned(player.method_5667())) {
                        if (loaded.method_5667().equals(chaoUuid)) {
                            // A loaded Chao receives the raw tag text. The normalizing and limit
                            // rules below apply only on the stored path.
                            loaded.addPcTag(payload.tag());
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        handled = ChaoPcStorageData.get(sw.method_8503())
                                .mutateStored(player.method_5667(), chaoUuid, tag -> {
                                    // Tags are normalized before comparing, and one that
                                    // normalizes to empty is ignored without writing anything.
                                    String normalized = ChaoEntity.normalizePcTag(payload.tag());
                                    if (normalized.isEmpty()) return;
                                    // Stored tags are one comma-separated string. Splitting an
                                    // empty string yields a single empty element, which the
                                    // removeIf on the next line discards. For example, "" becomes
                                    // an empty list, and adding "c" writes back "c".
                                    List<String> tags = new ArrayList<>(Arrays.asList(
                                            ChaoPcBlock.readDisplayTags(tag).split(",")));
                                    tags.removeIf(String::isEmpty);
                                    // Duplicates are skipped, and nothing is added once the list
                                    // holds ChaoEntity.MAX_PC_TAGS entries. The record is only
                                    // rewritten when a tag was actually added.
                                    if (!tags.contains(normalized) && tags.size() < ChaoEntity.MAX_PC_TAGS) {
                                        tags.add(normalized);
                                        ChaoPcBlock.setDisplayTags(sw, tag, player.method_5667(), String.join(",", tags));
                                    }
                                });
                    }
                    if (!handled) {
                        player.method_7353(class_2561.method_43470(
                                "That Chao needs to be nearby (loaded) to tag it right now."), false);
                        return;
                    }
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        ServerPlayNetworking.registerGlobalReceiver(RemoveChaoTagPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    boolean handled = false;
                    for (ChaoEntity loaded : ChaoOwnershipRegistry.getOwned(player.method_5667())) {
                        if (loaded.method_5667().equals(chaoUuid)) {
                            // Like the add handler, a loaded Chao gets the raw tag and applies its
                            // own rules.
                            loaded.removePcTag(payload.tag());
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        handled = ChaoPcStorageData.get(sw.method_8503())
                                .mutateStored(player.method_5667(), chaoUuid, tag -> {
                                    // Normalized the same way as the add path, so a tag typed in
                                    // different case or spacing can match the stored form that add
                                    // produced.
                                    String normalized = ChaoEntity.normalizePcTag(payload.tag());
                                    List<String> tags = new ArrayList<>(Arrays.asList(
                                            ChaoPcBlock.readDisplayTags(tag).split(",")));
                                    tags.removeIf(String::isEmpty);
                                    // The record is written back only when the list actually
                                    // contained the tag. For example, removing "b" from "a,b"
                                    // writes "a", while removing "z" leaves the record untouched.
                                    if (tags.remove(normalized)) {
                                        ChaoPcBlock.setDisplayTags(sw, tag, player.method_5667(), String.join(",", tags));
                                    }
                                });
                    }
                    if (!handled) {
                        player.method_7353(class_2561.method_43470(
                                "That Chao needs to be nearby (loaded) to untag it right now."), false);
                        return;
                    }
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        // Chao PC -- rename a Chao. A loaded Chao is renamed directly; a banked one
        // is loaded into a temporary entity, renamed and written back. The lineage
        // record is updated either way.
        ServerPlayNetworking.registerGlobalReceiver(RenameChaoPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // A null name is treated as empty, and an empty or whitespace-only name is
                    // ignored. Longer names are cut to 32 characters, so a 40-character name keeps
                    // its first 32.
                    String newName = payload.newName() == null ? "" : payload.newName().trim();
                    if (newName.isEmpty()) return;
                    if (newName.length() > 32) newName = newName.substring(0, 32);
                    // Copied into a final local because the storage lambda below captures it.
                    final String finalName = newName;

                    boolean handled = false;
                    for (ChaoEntity loaded : ChaoOwnershipRegistry.getOwned(player.method_5667())) {
                        if (loaded.method_5667().equals(chaoUuid)) {
                            // A loaded Chao gets the new name and has method_5880 set to true, as
                            // the set_name menu action does.
                            loaded.method_5665(class_2561.method_43470(finalName));
                            loaded.method_5880(true);
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        handled = ChaoPcStorageData.get(sw.method_8503())
                                .mutateStored(player.method_5667(), chaoUuid, tag -> {
                                    // A banked Chao has no live entity, so a temporary one is
                                    // created only to carry the rename. It is never passed to
                                    // method_8649, so it does not appear in the world.
                                    ChaoEntity temp = ModEntities.CHAO.method_5883(sw);
                                    if (temp == null) return;
                                    // The temporary entity is loaded from the stored tag, renamed,
                                    // and then saved back into that same tag through method_5647.
                                    temp.method_5651(tag);
                                    temp.method_5665(class_2561.method_43470(finalName));
                                    temp.method_5880(true);
                                    temp.method_5647(tag);
                                    // The display summary used by the PC list is rewritten from
                                    // the renamed entity, so the new name shows without reloading
                                    // the full record.
                                    ChaoPcBlock.writeDisplaySummary(tag, temp, player.method_5667());
                                });
                    }
                    // The lineage record is renamed only when one of the two paths above found the
                    // Chao, so an unknown UUID leaves lineage untouched.
                    if (handled) {
                        ChaoLineageData.get(sw.method_8503())
                                .updateName(chaoUuid, finalName);
                    }
                    if (!handled) {
                        player.method_7353(class_2561.method_43470(
                                "That Chao needs to be nearby (loaded) to rename it right now."), false);
                        return;
                    }
                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        // Chao PC -- permanently release a banked Chao by removing it from storage.
        ServerPlayNetworking.registerGlobalReceiver(ReleaseChaoFromPcPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    class_1937 world = player.method_37908();
                    if (!(world instanceof class_3218 sw)) return;
                    if (player.method_5707(class_243.method_24953(payload.pos())) > CHAO_PC_INTERACTION_RADIUS_SQ) return;

                    UUID chaoUuid;
                    try {
                        chaoUuid = UUID.fromString(payload.chaoUuid());
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // Release reuses withdraw, which deletes the record. Nothing is spawned and
                    // nothing is put back afterwards, so the Chao is gone from storage.
                    class_2487 tag = ChaoPcStorageData
                            .get(sw.method_8503()).withdraw(player.method_5667(), chaoUuid);
                    if (tag == null) return;

                    // The name is read from the removed tag, which is still in hand after
                    // withdraw.
                    String name = ChaoPcBlock.readDisplayName(tag);
                    LOGGER.info("{} permanently released banked Chao \"{}\" ({})",
                            player.method_7334().getName(), name, chaoUuid);
                    player.method_7353(class_2561.method_43470(name + " was released."), false);

                    ModPackets.sendOpenChaoPc(player,
                            ChaoPcBlock.buildStatusPayload(sw, player, payload.pos()));
                })
        );

        // Server handler
        ServerPlayNetworking.registerGlobalReceiver(ChaoMenuActionPayload.ID, (payload, context) ->
                context.server().execute(() -> {
                    // Every menu action arrives through this one payload and is told apart by its
                    // action string.
                    class_3222 player = context.player();

                    // cancelling a pending build needs no Chao entity
                    if ("build_cancel".equals(payload.action())) {
                        ChaoPendingBuilds.clearPending(player.method_5667());
                        // The client's build hint is cleared alongside the pending entry.
                        ModPackets.sendBuildHint(player, BuildHintPayload.MODE_CLEAR, "");
                        return;
                    }

                    class_1297 e = player.method_37908().method_8469(payload.chaoEntityId());
                    if (!(e instanceof ChaoEntity chao)) return;
                    // The same 6.0 range as the schema request. Out-of-range requests end
                    // silently.
                    if (!chao.method_24516(player, 6.0)) return;

                    // The lock check runs before the breeding check, so a Chao that is both locked
                    // and breedable reports the lock.
                    if (chao.isLockedAgainst(player)) {
                        player.method_7353(class_2561.method_43470(chao.method_5477().getString() + " is locked."), true);
                        return;
                    }

                    // a Chao that is ready to breed ignores all of these actions;
                    // checked here as well so crafted packets can't bypass the menu.
                    if (chao.isBreedable()) {
                        player.method_7353(class_2561.method_43470(
                                chao.method_5477().getString() + " is looking for a mate right now."), true);
                        return;
                    }

                    // every action below wants this chao doing something new
                    chao.wakeFromRest();
                    switch (payload.action()) {
                        // Clears both sitting and following, leaving the Chao with neither target.
                        case "free_roam" -> {
                            chao.setSitting(false);
                            chao.setFollowing(false, null);
                            player.method_7353(class_2561.method_43470(chao.method_5477().getString() + " is now roaming freely."), true);
                        }
                        case "follow" -> {
                            chao.setSitting(false);
                            // Following is bound to the requesting player's UUID.
                            chao.setFollowing(true, player.method_5667());
                            player.method_7353(class_2561.method_43470(chao.method_5477().getString() + " is now following you."), true);
                        }
                        case "pickup" -> {
                            // only one Chao is carried at a time: any other carried
                            // Chao is put down behind the player.
                            if (chao.method_5854() != null) chao.method_5848();
                            // Iterates over a copy of the passenger list, so the loop is not
                            // walking the same list that the dismount calls inside it may change.
                            for (class_1297 passenger : new ArrayList<>(player.method_5685())) {
                                if (passenger instanceof ChaoEntity other && other != chao) {
                                    other.method_5848();
                                    other.spawnBehindPlayer(player);
                                }
                            }
                            chao.setSitting(false);
                            chao.setFollowing(false, null);

                            // The Chao is positioned before mounting and again after a forced
                            // link, so both paths leave it in the same back position.
                            ChaoCarryPosition.positionOnBack(player, chao);
                            // method_5873 is called with true and returns whether the mount
                            // happened. Only a false result takes the mixin path.
                            boolean mountOk = chao.method_5873(player, true);
                            if (!mountOk) {
                                // force the passenger link if regular mounting was refused
                                ((EntityInvoker) player).chaos_garden$invokeAddPassenger(chao);
                                ChaoCarryPosition.positionOnBack(player, chao);
                            }
                            // The carrier's sneak baseline and carrier reference are set after the
                            // link exists, so both refer to the player now carrying the Chao.
                            chao.syncCarrierSneakBaseline(player);
                            chao.setBackCarryCarrier(player);

                            player.method_7353(class_2561.method_43470("You picked up " + chao.method_5477().getString() + "."), true);
                        }
                        case "equip" -> {
                            // The slot count is read once and captured, so createMenu and the
                            // opening data sent to the client report the same value.
                            int slots = chao.getAvailableSlots();
                            player.method_17355(new ExtendedScreenHandlerFactory<ChaoInventoryScreenHandler.ChaoInvData>() {
                                @Override
                                public class_2561 method_5476() { return chao.method_5477(); }

                                @Override
                                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
                                    // The screen handler receives the Chao's own inventory, its
                                    // entity id from method_5628, and the captured slot count.
                                    return new ChaoInventoryScreenHandler(syncId, inv, chao.getChaoInventory(), chao.method_5628(), slots);
                                }

                                @Override
                                public ChaoInventoryScreenHandler.ChaoInvData getScreenOpeningData(class_3222 p) {
                                    // The client is sent the entity id and slot count, so it can
                                    // build a screen matching the server's handler.
                                    return new ChaoInventoryScreenHandler.ChaoInvData(chao.method_5628(), slots);
                                }
                            });
                        }
                        case "set_name" -> {
                            // A null or blank name does nothing. Unlike the PC rename handler,
                            // this path trims the name but does not shorten it.
                            String name = payload.name();
                            if (name != null && !name.isBlank()) {
                                chao.method_5665(class_2561.method_43470(name.trim()));
                                chao.method_5880(true);
                                // The lineage record is updated under the Chao's UUID with the
                                // same trimmed name.
                                ChaoLineageData lineage = ChaoLineageData.get(player.method_5682());
                                lineage.updateName(chao.method_5667(), name.trim());
                                // Naming also makes the requesting player the Chao's parent and
                                // records the bond, so this is the action that gives an unowned
                                // Chao an owner.
                                chao.setParent(player.method_5667(), player.method_5682());
                                chao.rememberBondPlayerName(player);
                                player.method_7353(class_2561.method_43470("You are now " + chao.method_5477().getString() + "'s parent!"), true);
                            }
                        }
                        case "set_locked" -> {
                            // explicitly requested lock/unlock rather than a blind
                            // toggle; ChaoEntity.trySetLocked decides who may change it.
                            boolean wantLocked = "true".equals(payload.name());
                            // A false return means the change was refused, and the player is told
                            // only the parent may do it.
                            if (!chao.trySetLocked(player, wantLocked)) {
                                player.method_7353(class_2561.method_43470(
                                        "Only " + chao.method_5477().getString() + "'s parent can lock or unlock it."),
                                        true);
                            }
                        }
                    }
                })
        );
    }
}
