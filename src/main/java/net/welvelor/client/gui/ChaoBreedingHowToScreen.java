/*
 * Supplies the fixed help text for the breeding page. The constructor passes the Chao entity id
 * and the page title up to ChaoHowToDetailScreen, and buildContent adds ten header-and-body
 * sections in reading order through the inherited addHeader, addBody and addGap calls, with a gap
 * between each pair of sections and none after the last.
 */
package net.welvelor.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How-to sub-screen for the breed-looking-for-mate mechanic - how a
 * Chao gets its daily chance to enter the state, what to do while it
 * is in it, and how the resulting hatchling inherits from its parents.
 */
@Environment(EnvType.CLIENT)
public class ChaoBreedingHowToScreen extends ChaoHowToDetailScreen {

	/**
	 * Holds no state; the id is only handed to the superclass.
	 */
	public ChaoBreedingHowToScreen(int chaoEntityId) {
		super(chaoEntityId, "Breeding How-To");
	}

	@Override
	protected void buildContent() {
		addHeader("Looking For A Mate");
		// The figures quoted here (10 days, 1 in 20, one in-game day) are plain text in a string
		// literal, so they do not change when the game rules they describe do; keep them in step
		// by hand.
		addBody("Once a Chao is at least 10 days old, every in-game day it "
				+ "has a small chance - 1 in 20 - of entering a \"looking "
				+ "for a mate\" state. You'll get a message when it happens. "
				+ "While in this state the Chao stands still, surrounded by "
				+ "heart particles, for a full in-game day, and can't be "
				+ "interacted with normally or stored in the Chao PC until "
				+ "it's resolved. Sneak and right-click it to have it settle "
				+ "down early and cancel the window - handy if you would "
				+ "rather not pick a partner right now.");
		addGap();

		addHeader("Picking A Partner");
		// Lists the reasons a player may see for a grayed-out partner, along with the 10-block
		// range; it is only text, so any change to those reasons or that range has to be copied
		// here by hand.
		addBody("Only the Chao's owner can right-click it while it's "
				+ "looking for a mate - this opens a list of every other "
				+ "Chao within 10 blocks, not just the eligible ones. A Chao"
				+ " that can't be picked shows up grayed out with the reason"
				+ " why - a close relative, too young (under 10 days old), "
				+ "sitting, asleep, following its owner, being carried, "
				+ "busy building, or already tied up in a breeding of its "
				+ "own. Pick an eligible one and it will walk over on its "
				+ "own. If it can't reach in time, you'll get a message and "
				+ "can right-click to try again with a different Chao.");
		addGap();

		addHeader("The Egg");
		// The longest body on this page, covering placement, naming with a Name Tag and the
		// Garden-only hatching rule in one addBody call; each concatenated piece keeps its own
		// leading or trailing space so the joined text reads correctly.
		addBody("When the two Chao meet, an egg is placed on the ground "
				+ "nearby, which hatches into a new Chao after a delay - "
				+ "the same way any other Chao egg does. It already shows "
				+ "the color it rolled, so you can tell what's coming "
				+ "before it hatches. Both parents go back to their normal "
				+ "day right afterward. Want to pick the hatchling's name "
				+ "ahead of time? Rename a Name Tag at an anvil, then "
				+ "right-click the placed egg with it (not sneaking, and "
				+ "close enough to reach it) - it'll hatch already carrying "
				+ "that name. Works on any egg, not just a bred one. An egg "
				+ "only ever hatches inside the Chao Garden - if one ends up "
				+ "somewhere else (bred there, or just carried out and "
				+ "placed), it'll wait indefinitely, and standing near it "
				+ "will get you a one-time message reminding you to bring "
				+ "it there.");
		addGap();

		addHeader("Passing Traits Down");
		// Stresses that breeding never raises the trait slot count; the Firstborn and Family Lines
		// sections repeat that promise, so an edit to one should be checked against the others.
		addBody("A hatchling gets the same number of personality traits "
				+ "any Chao would - breeding never grants extra slots, no "
				+ "matter how decorated the parents are. What breeding "
				+ "changes is where each of those slots comes from: every "
				+ "slot has a real chance of being filled straight from one "
				+ "parent's own traits instead of a fresh roll, so breeding "
				+ "two Chao that share a trait meaningfully improves the "
				+ "odds their child has it too, without ever guaranteeing "
				+ "it or letting the trait count run away. A parent's "
				+ "favorite food has its own separate chance to become the "
				+ "hatchling's.");
		addGap();

		addHeader("Passing Skills Down");
		// Worked from the stated figures: a parent at level 40 gives roughly 15% of 40 = 6 levels,
		// while a parent at level 120 would give 18 but is held to the stated cap of 15.
		addBody("A hatchling can also start with a head start in a skill - "
				+ "but only in one either parent has actually trained past "
				+ "level 15 first, so an untrained line won't pass along "
				+ "anything. Each of the seven skills is checked on its own, "
				+ "using whichever parent is higher in it: about a 1 in 5 "
				+ "chance per skill, worth roughly 15% of that parent's "
				+ "level, capped at 15 levels however high the parent "
				+ "actually is. A lucky hatchling can start ahead in "
				+ "several skills; most start with none. You'll get a "
				+ "message naming whichever skills got a boost.");
		addGap();

		addHeader("Firstborn");
		addBody("The very first hatchling either parent has ever produced "
				+ "gets a real shot at the Firstborn trait - well better "
				+ "odds than any other Chao has at that one specific rare "
				+ "trait, but still not guaranteed, so it stays meaningful "
				+ "even across a garden full of firstborns. When it does "
				+ "land, it takes up one of the hatchling's normal slots "
				+ "rather than adding an extra one. Every later child from "
				+ "that parent rolls for traits the usual way, with no "
				+ "better odds at Firstborn than any other rare trait.");
		addGap();

		addHeader("Hidden Traits & Colors");
		addBody("Genetics run deeper than what's on display. A trait a "
				+ "parent had but didn't pass down doesn't just vanish - it "
				+ "can quietly ride along as a hidden, unexpressed gene for "
				+ "a few generations, with a real (if shrinking) chance to "
				+ "resurface in a later descendant that never saw it "
				+ "firsthand. Colors work the same way: a hatchling's color "
				+ "is a toss-up between whatever each parent is carrying, "
				+ "which can include a grandparent's color that lost that "
				+ "coin flip once before. The longer a trait or color stays "
				+ "hidden without showing up on anyone, the less likely it "
				+ "is to survive to the next generation - same as real "
				+ "recessive genes.");
		addGap();

		addHeader("Family Lines");
		// Generation is described as counting bred hatches from the nearest founder, with the
		// rare-trait bonus leveling off near six; like the other figures on this page, it is text
		// only.
		addBody("Every Chao's family tree tracks its generation - how many "
				+ "bred hatches deep it is from the nearest founder. The "
				+ "deeper that line goes, the better the odds a freshly-"
				+ "rolled trait slot lands on something rare, up to a cap "
				+ "around six generations in. It's a reward for keeping a "
				+ "line going, not a shortcut to a Chao with every trait in "
				+ "the book - the slot count never budges.");
		addGap();

		addHeader("Twins");
		// Twins are described as fully independent rolls, matching the per-hatchling rules given
		// in the sections above.
		addBody("Rarely, breeding produces two eggs instead of one - each "
				+ "hatches separately with its own independently rolled "
				+ "color, traits, favorite food, and skill head starts.");
		addGap();

		addHeader("Family Ties");
		// Final section, so no addGap follows; it points the reader to the Family Tree button
		// rather than spelling out every relationship rule.
		addBody("Close relatives can't be paired with each other - a "
				+ "Chao's parents, children, siblings (even half-siblings "
				+ "sharing just one parent), and grandparents/grandchildren "
				+ "still appear in each other's partner list, just grayed "
				+ "out and labeled with the relationship instead of hidden. "
				+ "Use the Family Tree button from the Chao menu to see how "
				+ "any Chao's line connects.");
	}
}
