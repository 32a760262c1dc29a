/*
 * Supplies the fixed help text for the bonding and locking page. The constructor passes the Chao
 * entity id and the page title up to ChaoHowToDetailScreen, and buildContent adds four
 * header-and-body sections in reading order through the inherited addHeader, addBody and addGap
 * calls.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How-to sub-screen for the mechanics that decide who owns, favorites,
 * and locks a Chao - how a newly hatched Chao picks its first parent,
 * and how the Locked toggle works.
 */
@Environment(EnvType.CLIENT)
public class ChaoBondingHowToScreen extends ChaoHowToDetailScreen {

	/**
	 * Holds no state of its own; the id is only handed to the superclass along with the title
	 * string.
	 */
	public ChaoBondingHowToScreen(int chaoEntityId) {
		super(chaoEntityId, "Bonding & Locking How-To");
	}

	@Override
	protected void buildContent() {
		// Each section is a header followed by one or more bodies, with addGap placed between
		// sections; the last section has no trailing gap because nothing follows it.
		addHeader("Becoming the Parent");
		addBody("A newly hatched Chao has no parent yet. The first time "
				+ "anyone names it, through the menu's Name option, that "
				+ "player becomes its parent - naming it again later hands "
				+ "the parent role to whoever does the renaming, so don't "
				+ "let just anyone rename your Chao.");
		addGap();

		addHeader("Favorite Isn't The Same As Parent");
		addBody("Every player who feeds, pets, gifts, or otherwise "
				+ "interacts with a Chao earns bond points with it. "
				+ "Whoever has the most bond becomes its favorite for mood "
				+ "purposes - which can drift away from the parent if "
				+ "someone else spends more time spoiling it.");
		addGap();

		addHeader("Locking");
		addBody("Only the current parent can toggle Locked, from the "
				+ "checkbox on the menu screen. While locked, every other "
				+ "player is blocked from feeding it, petting it, or using "
				+ "any menu action on it at all - free roam, follow, pickup,"
				+ " equip, renaming, even unlocking it themselves.");
		addGap();

		addHeader("If It Dies");
		// This section uses two addBody calls rather than one, keeping the death effect apart from
		// where the Chao goes afterwards; the escaped quotes in the second body put literal quote
		// marks around Reborn.
		addBody("A Chao never really ends. A killing blow doesn't just drop "
				+ "it on the spot - it sits down and glows for a couple "
				+ "seconds first, then vanishes into whatever comes next.");
		addBody("With a parent, that's straight into that player's Chao PC "
				+ "- name, traits, bond, tags, and every other memory intact,"
				+ " just with its skills halved and its age reset to newborn. "
				+ "If that PC is already full, or it had no parent to begin "
				+ "with, it hatches again from an egg nearby instead, "
				+ "restoring that same everything-but-skills-and-age once the"
				+ " egg opens. Each time this happens adds to a \"Reborn\" "
				+ "count on its Chao PC stats page - invisible on one that's"
				+ " never died, so it never clutters a Chao that doesn't need it.");
	}
}
