/*
 * Runs the server side of a two-step chao build. Selecting a schema marks a nearby chao and
 * records a pending entry in ChaoPendingBuilds, and a later block click confirms the anchor and
 * starts the chao's build job. While a player has a pending entry, the block-use callback returns
 * a result other than its default. The confirm path reloads, rotates and pivots the plan before
 * handing it to the chao.
 */
package net.welvelor.build;

import java.util.List;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.BuildAnchorPreviewPayload;
import net.welvelor.network.BuildHintPayload;
import net.welvelor.network.ModPackets;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Server-side: select or confirm chao builds. Block use is cancelled while a build is pending. */
public final class ChaoBuildInteractions {

	private ChaoBuildInteractions() {}

	public static void register() {
		// Only server-side calls from a server player are checked; a player with no pending entry
		// gets the same result as the client branch.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (!world.method_8608() && player instanceof class_3222 sp) {
				if (ChaoPendingBuilds.getPending(sp.method_5667()) == null) {
					return class_1269.field_5811;
				}
				return class_1269.field_21466;
			}
			return class_1269.field_5811;
		});
	}

	/** {@code hitPos} is the clicked block position. */
	public static void handleConfirmAnchor(class_3222 sp, class_2338 hitPos, int rotationQuarters) {
		if (!(sp.method_37908() instanceof class_3218 sw)) {
			return;
		}
		ChaoPendingBuilds.Pending pending = ChaoPendingBuilds.getPending(sp.method_5667());
		if (pending == null) {
			return;
		}
		// Entries past their deadline are dropped here too, so a confirm that arrives before the
		// periodic sweep cannot start a stale build.
		if (sw.method_8510() > pending.expiresAtWorldTime()) {
			class_1297 expiredEnt = sw.method_8469(pending.chaoEntityId());
			if (expiredEnt instanceof ChaoEntity c) {
				c.setAwaitingBuildAnchor(false);
			}
			ChaoPendingBuilds.clearPending(sp.method_5667());
			return;
		}
		class_1297 entity = sw.method_8469(pending.chaoEntityId());
		// The chao must still exist and pass the 32.0 range check against the player; otherwise
		// the selection is abandoned and the player's hint is cleared.
		if (!(entity instanceof ChaoEntity chao) || !chao.method_24516(sp, 32.0)) {
			if (entity instanceof ChaoEntity c) {
				c.setAwaitingBuildAnchor(false);
			}
			ChaoPendingBuilds.clearPending(sp.method_5667());
			ModPackets.sendBuildHint(sp, BuildHintPayload.MODE_CLEAR, "");
			return;
		}
		if (!sp.method_7294()) {
			return;
		}
		// 42.25 is 6.5 squared, compared against the center of the clicked block.
		if (sp.method_5707(class_243.method_24953(hitPos)) > 42.25) {
			return;
		}
		BuildPlan plan = BuildSchemaLoader.loadPlan(sw, pending.schemaId());
		// Masking keeps the quarter count in 0..3, so 5 becomes 1 and -1 becomes 3.
		int rotQ = rotationQuarters & 3;
		// The entry is removed before the plan is checked, so a missing or empty schema also ends
		// the selection and the player must select again.
		ChaoPendingBuilds.clearPending(sp.method_5667());
		if (plan == null || plan.size() == 0) {
			chao.setAwaitingBuildAnchor(false);
			chao.setFollowing(false, null);
			ModPackets.sendBuildHint(sp, BuildHintPayload.MODE_CLEAR, "");
			return;
		}
		plan = BuildPlanRotation.rotate(plan, rotQ);
		class_2338 pivot = BuildPivot.frontGroundCenterPivot(plan.placements(), sp.method_5828(1.0F));
		// The clicked position is offset back by the pivot so the plan's pivot cell lands on the
		// clicked block; a click at (10,64,10) with pivot (2,0,1) gives anchor (8,64,9).
		class_2338 anchor = hitPos.method_10059(pivot);
		chao.beginBuildJob(sp, anchor, plan);
	}

	public static void handleSelectSchema(class_3222 player, int chaoEntityId, String schemaId) {
		if (!(player.method_37908() instanceof class_3218 sw)) {
			return;
		}
		// A null or blank id cancels any pending selection instead of starting one.
		if (schemaId == null || schemaId.isBlank()) {
			ChaoPendingBuilds.Pending prev = ChaoPendingBuilds.getPending(player.method_5667());
			if (prev != null) {
				class_1297 e = sw.method_8469(prev.chaoEntityId());
				if (e instanceof ChaoEntity c) {
					c.setAwaitingBuildAnchor(false);
				}
			}
			ChaoPendingBuilds.clearPending(player.method_5667());
			ModPackets.sendBuildHint(player, BuildHintPayload.MODE_CLEAR, "");
			return;
		}
		ChaoPendingBuilds.Pending prevPending = ChaoPendingBuilds.getPending(player.method_5667());
		// Choosing a different chao releases the previous one first, even if the new chao then
		// fails the checks below; reselecting the same chao keeps the entry until setPending
		// replaces it with a fresh deadline.
		if (prevPending != null && prevPending.chaoEntityId() != chaoEntityId) {
			class_1297 oldEnt = sw.method_8469(prevPending.chaoEntityId());
			if (oldEnt instanceof ChaoEntity oldChao) {
				oldChao.setAwaitingBuildAnchor(false);
			}
			ChaoPendingBuilds.clearPending(player.method_5667());
		}
		class_1297 entity = sw.method_8469(chaoEntityId);
		if (!(entity instanceof ChaoEntity chao)) {
			return;
		}
		if (!chao.method_24516(player, 6.0)) {
			return;
		}
		if (chao.hasBuildJob()) {
			return;
		}
		chao.setSitting(false);
		chao.setFollowing(true, player.method_5667());
		chao.setAwaitingBuildAnchor(true);
		// The trimmed id is stored, so the later confirm loads the same schema the preview was
		// built from.
		ChaoPendingBuilds.setPending(player.method_5667(), chaoEntityId, schemaId.trim(), sw.method_8510());
		BuildPlan previewPlan = BuildSchemaLoader.loadPlan(sw, schemaId.trim());
		if (previewPlan != null && previewPlan.size() > 0) {
			ModPackets.sendBuildAnchorPreview(
					player,
					BuildAnchorPreviewPayload.fromPlan(chaoEntityId, previewPlan.placements()));
		} else {
			// An empty preview is sent when the schema fails to load, so the client still receives
			// a preview message.
			ModPackets.sendBuildAnchorPreview(player, new BuildAnchorPreviewPayload(chaoEntityId, List.of()));
		}
		ModPackets.sendBuildHint(
				player,
				BuildHintPayload.MODE_ANCHOR,
				"Follow me, then right-click a block: Chao builds \"" + schemaId
					+ "\" at that spot (front center). Left-click to rotate.");
	}
}
