/*
 * Offers one button per build schema id for a given Chao. A screen built without a list sends the
 * request payload during setup, shows a loading message and adds no schema buttons. A screen built
 * with a list adds a button per id: clicking one sends the id with the Chao's entity id and closes
 * the screen. Back reopens the Chao menu for the same entity.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.network.RequestBuildSchemasPayload;
import net.welvelor.network.SelectBuildSchemaPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * Layout-picker sub-screen - one button per build schema. When opened
 * without a list, it asks the server for one and shows a loading message.
 */
@Environment(EnvType.CLIENT)
public class ChaoBuildSchemaScreen extends class_437 {

	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 22;
	private static final int PADDING = 4;

	private final int chaoEntityId;
	private final List<String> schemaIds;
	/**
	 * Fixed at construction, so this instance never leaves the loading state; a list can only be
	 * shown by a screen constructed with it.
	 */
	private final boolean waitingForList;

	public ChaoBuildSchemaScreen(int chaoEntityId) {
		this(chaoEntityId, null);
	}

	public ChaoBuildSchemaScreen(int chaoEntityId, @Nullable List<String> schemas) {
		super(class_2561.method_43470("Build"));
		this.chaoEntityId = chaoEntityId;
		this.waitingForList = schemas == null;
		// Copied so later changes to the caller's list do not alter the buttons.
		this.schemaIds = schemas != null ? new ArrayList<>(schemas) : new ArrayList<>();
	}

	/**
	 * Compares against the entity id this screen was opened for.
	 */
	public boolean matchesChao(int id) {
		return chaoEntityId == id;
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		if (waitingForList) {
			ClientPlayNetworking.send(new RequestBuildSchemasPayload(chaoEntityId));
		}

		int x = this.field_22789 / 2 - BUTTON_WIDTH / 2;
		// Centers the button block and then lifts it 20 px. For example, with 3 schemas on a 240
		// px tall screen, 120 - 78/2 - 20 = 61.
		int yStart = this.field_22790 / 2 - schemaIds.size() * (BUTTON_HEIGHT + PADDING) / 2 - 20;

		int i = 0;
		if (!waitingForList && !schemaIds.isEmpty()) {
			for (String id : schemaIds) {
				// Captured as a final per-iteration value for the button's y offset.
				final int row = i++;
				this.method_37063(class_4185.method_46430(class_2561.method_43470(id), b -> {
					ClientPlayNetworking.send(new SelectBuildSchemaPayload(chaoEntityId, id));
					if (this.field_22787 != null) {
						this.field_22787.method_1507(null);
					}
				}).method_46434(x, yStart + row * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
			}
		}

		// Anchored 40 px above the bottom whatever the list size, and added in every state,
		// including loading.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(new ChaoMenuScreen(chaoEntityId));
			}
		}).method_46434(x, this.field_22790 - 40, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Drawn first so the status text lands on top of the widgets.
		super.method_25394(context, mouseX, mouseY, delta);
		if (waitingForList) {
			context.method_25300(this.field_22793, "Loading schemas...",
					this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFFFFFF);
		} else if (schemaIds.isEmpty()) {
			context.method_25300(this.field_22793, "No .json files in",
					this.field_22789 / 2, this.field_22790 / 2 - 20, 0xAAAAAA);
			context.method_25300(this.field_22793, "config/welvelor/build_schemas/",
					this.field_22789 / 2, this.field_22790 / 2 - 8, 0xAAAAAA);
		}
	}

	public boolean method_25421() {
		return false;
	}
}
