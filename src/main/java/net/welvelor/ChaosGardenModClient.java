/*
 * Sets up the client side of the mod. It registers the chao model layer, the renderer and the
 * inventory screen, plus the portal block's render layer and tint. It then adds one network
 * receiver per server payload, and finally the block-click, tick, world-render and HUD hooks. Each
 * receiver moves onto the client thread with execute before it touches screens or static client
 * state. The build ghost spans several hooks that share ChaoBuildAnchorPreview: a payload fills
 * it, clicks and ticks read and turn it while hasPlacements is true, the renderer draws it, and a
 * clear or building hint or a disconnect empties it.
 */
package net.welvelor;

import net.welvelor.client.ChaoBuildAnchorPreview;
import net.welvelor.client.ChaoBuildAnchorPreviewRenderer;
import net.welvelor.client.ChaoModel;
import net.welvelor.client.ChaoRenderer;
import net.welvelor.client.ClientChaoBondCache;
import net.welvelor.client.ModEntityModels;
import net.welvelor.client.gui.ChaoBreedingPartnerScreen;
import net.welvelor.client.gui.ChaoBuildHud;
import net.welvelor.client.gui.ChaoBuildSchemaScreen;
import net.welvelor.client.gui.ChaoBulkTagScreen;
import net.welvelor.client.gui.ChaoCraftingTableScreen;
import net.welvelor.client.gui.ChaoFamilyTreeScreen;
import net.welvelor.client.gui.ChaoInventoryScreen;
import net.welvelor.client.gui.ChaoMenuScreen;
import net.welvelor.client.gui.ChaoPcScreen;
import net.welvelor.client.gui.ChaoReleaseConfirmScreen;
import net.welvelor.client.gui.ChaoRenameScreen;
import net.welvelor.client.gui.ChaoSearchPresetScreen;
import net.welvelor.client.gui.ChaoSkillHud;
import net.welvelor.client.gui.ChaoTagEditScreen;
import net.welvelor.client.gui.ChaoTagManagerScreen;
import net.welvelor.network.BreedingPartnersListPayload;
import net.welvelor.network.BuildAnchorPreviewPayload;
import net.welvelor.network.BuildHintPayload;
import net.welvelor.network.BuildSchemasListPayload;
import net.welvelor.network.ChaoSkillGainDualPayload;
import net.welvelor.network.ChaoSkillGainPayload;
import net.welvelor.network.ConfirmBuildAnchorPayload;
import net.welvelor.network.FamilyTreeDataPayload;
import net.welvelor.network.OpenChaoCraftingTablePayload;
import net.welvelor.network.OpenChaoMenuPayload;
import net.welvelor.network.OpenChaoPcPayload;
import net.welvelor.registry.ModBlocks;
import net.welvelor.registry.ModEntities;
import net.welvelor.registry.ModScreenHandlers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1921;
import net.minecraft.class_3929;
import org.lwjgl.glfw.GLFW;

/**
 * Client-only entry point; all of its work is done once in onInitializeClient, and the only state
 * the class keeps itself is the static mouse flag below.
 */
@Environment(EnvType.CLIENT)
public class ChaosGardenModClient implements ClientModInitializer {

    /** Build ghost: whether the left button was down last tick, so each press turns the ghost once. */
    private static boolean buildGhostLmbWasDown;

    /**
     * Runs once when the client starts and only registers callbacks, so nothing here acts until
     * the matching event or payload arrives.
     */
    @Override
    public void onInitializeClient() {
        // The layer is registered so ChaoRenderer's model can be built from ChaoModel's textured
        // model data.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModels.CHAO_LAYER, ChaoModel::getTexturedModelData);

        EntityRendererRegistry.register(ModEntities.CHAO, ChaoRenderer::new);

        // Binds the CHAO_INVENTORY handler type to ChaoInventoryScreen, so a handler of that type
        // opened by the server shows this screen.
        class_3929.method_17542(ModScreenHandlers.CHAO_INVENTORY, ChaoInventoryScreen::new);

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CHAO_GARDEN_PORTAL, class_1921.method_23583());

        // The provider ignores state, world, position and tint index, so every tinted face of the
        // portal gets the same colour value.
        ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> 0x3366FF,
            ModBlocks.CHAO_GARDEN_PORTAL);

        ClientPlayNetworking.registerGlobalReceiver(OpenChaoCraftingTablePayload.ID, (payload, context) ->
            context.client().execute(() -> {
                var currentScreen = context.client().field_1755;
                // A crafting table screen already showing the same position is updated in place
                // rather than rebuilt; any other screen, or a table at another position, gets a
                // fresh screen.
                if (currentScreen instanceof ChaoCraftingTableScreen existing && existing.matches(payload.pos())) {
                    // The in-place refresh passes no currentTargetId, so the target chosen in the
                    // open screen is kept; only a new screen takes its target from the payload.
                    existing.applyRefresh(payload.itemIds(), payload.workingChaoName(),
                        payload.idleReason(), payload.knownByNames());
                } else {
                    context.client().method_1507(new ChaoCraftingTableScreen(
                        payload.pos(),
                        payload.itemIds(),
                        payload.currentTargetId(),
                        payload.workingChaoName(),
                        payload.idleReason(),
                        payload.knownByNames()
                    ));
                }
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(OpenChaoPcPayload.ID, (payload, context) ->
            context.client().execute(() -> {
                // A PC screen for the same position is refreshed in place; one of its sub-screens
                // (release confirm, tag edit, saved searches, rename, bulk tags, tag manager) is left open; otherwise a new PC screen opens
                var currentScreen = context.client().field_1755;
                // Only the owned and stored lists are refreshed, so a matching PC screen keeps its
                // other view state.
                if (currentScreen instanceof ChaoPcScreen existing && existing.matches(payload.pos())) {
                    existing.applyRefresh(payload.owned(), payload.stored());
                } else if (!(currentScreen instanceof ChaoReleaseConfirmScreen)
                        && !(currentScreen instanceof ChaoTagEditScreen)
                        && !(currentScreen instanceof ChaoSearchPresetScreen)
                        && !(currentScreen instanceof ChaoRenameScreen)
                        && !(currentScreen instanceof ChaoBulkTagScreen)
                        && !(currentScreen instanceof ChaoTagManagerScreen)) {
                    // A PC payload that arrives while one of the listed sub-screens is open is
                    // dropped entirely, so that sub-screen is not updated by it.
                    context.client().method_1507(new ChaoPcScreen(payload.pos(), payload.owned(), payload.stored()));
                }
            })
        );

        ClientPlayNetworking.registerGlobalReceiver(OpenChaoMenuPayload.ID, (payload, context) ->
            context.client().execute(() -> {
                // The bond values are cached before the menu opens because the new ChaoMenuScreen
                // receives only the entity id and must look them up; the cache lives until the
                // disconnect hook clears it.
                ClientChaoBondCache.put(
                    payload.chaoEntityId(),
                    payload.viewerBond(),
                    payload.maxBond(),
                    payload.tiedForFavorite()
                );
                context.client().method_1507(new ChaoMenuScreen(payload.chaoEntityId()));
            })
        );

        // Single-skill gain: the old and new level and exp are both passed so the popup can show
        // the change from one to the other.
        ClientPlayNetworking.registerGlobalReceiver(ChaoSkillGainPayload.ID, (payload, context) ->
            context.client().execute(() -> ChaoSkillHud.trigger(
                payload.skillIndex(), payload.oldLevel(), payload.oldExp(),
                payload.newLevel(), payload.newExp()))
        );

        // A dual gain carries one skill that rises and one that drains, each with old and new
        // level and exp, and triggerDual shows them together.
        ClientPlayNetworking.registerGlobalReceiver(ChaoSkillGainDualPayload.ID, (payload, context) ->
            context.client().execute(() -> ChaoSkillHud.triggerDual(
                payload.gainSkillIndex(), payload.gainOldLevel(), payload.gainOldExp(),
                payload.gainNewLevel(), payload.gainNewExp(),
                payload.drainSkillIndex(), payload.drainOldLevel(), payload.drainOldExp(),
                payload.drainNewLevel(), payload.drainNewExp()))
        );

        ClientPlayNetworking.registerGlobalReceiver(BuildSchemasListPayload.ID, (payload, context) ->
            context.client().execute(() -> {
                var client = context.client();
                var current = client.field_1755;
                // The list is applied only if the schema screen for the same chao is still open;
                // if the player closed it or moved to another chao, the reply is ignored.
                if (current instanceof ChaoBuildSchemaScreen scr && scr.matchesChao(payload.chaoEntityId())) {
                    // A new screen replaces the matching one rather than updating it, so state
                    // held only in the old schema screen is not carried over.
                    client.method_1507(new ChaoBuildSchemaScreen(payload.chaoEntityId(), payload.schemaIds()));
                }
            })
        );

        // Unlike the PC and crafting table receivers, this one and the family tree receiver open
        // their screen over whatever is shown, with no matching check.
        ClientPlayNetworking.registerGlobalReceiver(BreedingPartnersListPayload.ID, (payload, context) ->
            context.client().execute(() ->
                context.client().method_1507(new ChaoBreedingPartnerScreen(
                    payload.recipientEntityId(),
                    payload.candidateEntityIds(),
                    payload.candidateNames(),
                    payload.candidateColors(),
                    payload.candidateIneligibleReasons()
                ))
            )
        );

        ClientPlayNetworking.registerGlobalReceiver(FamilyTreeDataPayload.ID, (payload, context) ->
            context.client().execute(() ->
                context.client().method_1507(new ChaoFamilyTreeScreen(payload))
            )
        );

        // Build ghost: the server sends the anchor preview
        ClientPlayNetworking.registerGlobalReceiver(BuildAnchorPreviewPayload.ID, (payload, context) ->
            context.client().execute(() -> ChaoBuildAnchorPreview.setFromPayload(payload))
        );

        // Build ghost: the server sends the hint bar
        ClientPlayNetworking.registerGlobalReceiver(BuildHintPayload.ID, (payload, context) ->
            context.client().execute(() -> {
                // The hint is stored for every mode, including clear, so ChaoBuildHud decides what
                // a clear hint draws.
                ChaoBuildHud.setHint(payload.mode(), payload.message());
                // Cleared or building: drop the ghost as well, so it does not linger
                if (payload.mode() == BuildHintPayload.MODE_CLEAR || payload.mode() == BuildHintPayload.MODE_BUILDING) {
                    ChaoBuildAnchorPreview.clear();
                }
            })
        );

        // On disconnect, clear the build preview and the bond cache (no ghost from the last world on the next join)
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Both hold static client state, so without this step a preview or bond values from
            // the last server would still be present after joining another.
            ChaoBuildAnchorPreview.clear();
            ClientChaoBondCache.clear();
        });

        // Build ghost: while a preview is shown, left and right clicks on blocks are taken; a right click confirms the anchor
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Any world for which method_8608 is false gets field_5811 straight away, so only that
            // side of the call is handled here.
            if (!world.method_8608()) return class_1269.field_5811;
            if (!ChaoBuildAnchorPreview.hasPlacements()) return class_1269.field_5811;
            // While a ghost is shown, every block attack gets field_5812, which keeps the left
            // click from acting on the block; the turning itself is done by the tick hook, not
            // here.
            return class_1269.field_5812;
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!world.method_8608()) return class_1269.field_5811;
            if (!ChaoBuildAnchorPreview.hasPlacements()) return class_1269.field_5811;
            // Main hand only, so it is not sent once for each hand
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            // The confirm carries the clicked block position and the current quarter turns. The
            // ghost is not cleared here; it stays until a hint payload in clear or building mode
            // arrives.
            ClientPlayNetworking.send(new ConfirmBuildAnchorPayload(
                hitResult.method_17777(),
                ChaoBuildAnchorPreview.rotationQuarters()
            ));
            return class_1269.field_5812;
        });

        // Build ghost: each left-button press turns it a quarter
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The button state is polled straight from GLFW on the window handle each tick, so it
            // is read whatever the block callbacks returned.
            boolean lmbDown = GLFW.glfwGetMouseButton(
                client.method_22683().method_4490(),
                GLFW.GLFW_MOUSE_BUTTON_LEFT
            ) == GLFW.GLFW_PRESS;
            // Turning requires that field_1755 is null and that a ghost with placements exists.
            if (client.field_1755 == null
                && ChaoBuildAnchorPreview.hasPlacements()) {
                // Edge detection: with the button down on ticks 1 and 2 and up on tick 3, tick 1
                // (was up, now down) turns once, tick 2 (was down) does nothing, and tick 3
                // records up so the next press turns again.
                if (lmbDown && !buildGhostLmbWasDown) {
                    ChaoBuildAnchorPreview.cycleRotationClockwise();
                }
                buildGhostLmbWasDown = lmbDown;
            } else {
                // The flag is also updated while a screen is open or no ghost exists, so a button
                // already held when those conditions change does not count as a new press.
                buildGhostLmbWasDown = lmbDown;
            }
        });

        // Build ghost: drawn in the world render event
        WorldRenderEvents.AFTER_TRANSLUCENT.register(
            ChaoBuildAnchorPreviewRenderer::render
        );

        // HUD: skill popups and the build hint bar
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            // The build hint bar is drawn after the skill popups, so where the two overlap it is
            // painted over them.
            ChaoSkillHud.render(drawContext);
            ChaoBuildHud.render(drawContext);
        });
    }
}
