/*
 * Builds a centred two-column grid with one button per entry in TOPICS, with a Close button below
 * it. Each topic button replaces this screen with that topic's page, built from the Chao entity id
 * this screen was given. The title is drawn near the top above the grid.
 */
package net.welvelor.client.gui;

import java.util.List;
import java.util.function.IntFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The how-to hub: one button for each of the twelve topic pages. Opened from the pause menu with no
 * Chao ({@code -1}) or with the Chao whose pages should show it.
 */
@Environment(EnvType.CLIENT)
public class ChaoHowToScreen extends class_437 {

	/**
	 * Pairs a button label with a constructor that builds the page from the Chao entity id.
	 */
	private record Topic(String label, IntFunction<class_437> page) {}

	private static final List<Topic> TOPICS = List.of(
			new Topic("Getting Started", ChaoGettingStartedHowToScreen::new),
			new Topic("What Is A Chao?", ChaoLoreHowToScreen::new),
			new Topic("Feeding", ChaoFeedingHowToScreen::new),
			new Topic("Skills", ChaoSkillsHowToScreen::new),
			new Topic("Mood & Traits", ChaoMoodHowToScreen::new),
			new Topic("Bonding & Locking", ChaoBondingHowToScreen::new),
			new Topic("Breeding", ChaoBreedingHowToScreen::new),
			new Topic("Carrying & Following", ChaoCarryHowToScreen::new),
			new Topic("Sleep & Shelter", ChaoSleepHowToScreen::new),
			new Topic("Building", ChaoBuildingHowToScreen::new),
			new Topic("Crafting", ChaoCraftingHowToScreen::new),
			new Topic("Chao PC", ChaoPcHowToScreen::new));

	private static final int BUTTON_WIDTH = 120;
	private static final int BUTTON_HEIGHT = 20;
	private static final int GAP = 4;

	private final int chaoEntityId;

	public ChaoHowToScreen(int chaoEntityId) {
		super(class_2561.method_43470("How-To-Chao"));
		this.chaoEntityId = chaoEntityId;
	}

	@Override
	protected void method_25426() {
		// Rounds up so an odd topic count still gets a last row: 12 topics give 6 rows, 13 would
		// give 7.
		int rows = (TOPICS.size() + 1) / 2;
		// The left column starts one button width plus half a gap left of centre, so the two
		// columns straddle the middle. At width 400 the left column is at 78 and the right at 202.
		int left = this.field_22789 / 2 - BUTTON_WIDTH - GAP / 2;
		// Centres the grid vertically: 6 rows of 24 pixels is 144, so at height 240 the grid
		// starts at 48.
		int top = (this.field_22790 - rows * (BUTTON_HEIGHT + GAP)) / 2;
		for (int i = 0; i < TOPICS.size(); i++) {
			Topic topic = TOPICS.get(i);
			// Even indexes go in the left column and odd ones in the right, while i / 2 picks the
			// row.
			int x = left + (i % 2) * (BUTTON_WIDTH + GAP);
			int y = top + (i / 2) * (BUTTON_HEIGHT + GAP);
			this.method_37063(class_4185.method_46430(class_2561.method_43470(topic.label()),
					btn -> this.field_22787.method_1507(topic.page().apply(chaoEntityId)))
					.method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
		}
		// Close is 100 pixels wide, centred, and sits one gap below the last grid row.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> this.method_25419())
				.method_46434(this.field_22789 / 2 - 50, top + rows * (BUTTON_HEIGHT + GAP) + GAP, 100, BUTTON_HEIGHT)
				.method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, ChaoPageStyle.TITLE_COLOR);
	}

	@Override
	public boolean method_25421() {
		// Returning false keeps the game running while this screen is open.
		return false;
	}
}
