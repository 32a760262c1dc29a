/*
 * Builds the Chao PC guide by passing a fixed title to ChaoHowToDetailScreen and filling content
 * from one buildContent override through the inherited addHeader, addIcon, addBody and addGap
 * helpers. Each section is a header, one body paragraph and a trailing gap, and only the first
 * section also adds an icon line. All content is literal strings. Nothing here reads game state or
 * settings, and the only value it looks up is ModItems.CHAO_PC. Every feature, limit and search
 * keyword is therefore described in prose that must be edited by hand whenever the behaviour it
 * describes changes.
 */
package net.welvelor.client.gui;

import net.welvelor.registry.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/**
 * How-to guide for the Chao PC, shown as a centered scrolling panel.
 */
@Environment(EnvType.CLIENT)
public class ChaoPcHowToScreen extends ChaoHowToDetailScreen {

    /**
     * The chaoEntityId is only forwarded to the superclass with a fixed title; this class keeps no
     * field of its own and never reads the id.
     */
    public ChaoPcHowToScreen(int chaoEntityId) {
        super(chaoEntityId, "Chao PC How-To");
    }

    /**
     * Overrides a protected hook of ChaoHowToDetailScreen; nothing in this class calls it
     * directly.
     */
    @Override
    protected void buildContent() {
        // Each section is written as a header, body and gap trio; keep the trio together when
        // moving or adding a section so the pattern used down the whole method stays intact.
        addHeader("Chao PC");
        // This is the only entry with an icon: it builds a class_1799 from ModItems.CHAO_PC and
        // pairs it with a caption. The caption and the next body describe the crafting layout as
        // plain text and read no recipe data, so they stay as written even if that layout changes.
        addIcon(new class_1799(ModItems.CHAO_PC), "9 Chao Bar (full 3x3 grid)");
        addBody("Fill every slot of a crafting table with a Chao Bar.");
        // The first of the separators; every section except the last ends with one.
        addGap();

        addHeader("One Shared Network");
        addBody("Every Chao PC you place reads and writes the same storage. Deposit at one, walk anywhere, and withdraw from a completely different Chao PC.");
        addGap();

        addHeader("Owned and Banked Tabs");
        // The seven skill names listed here appear again in the Filters and Compare sections, so
        // adding or renaming a skill means editing each of those strings separately.
        addBody("Right-click a Chao PC to open it. The Owned tab lists every Chao you own, no matter where they are - even one you haven't visited in a while. The Banked tab lists everything you've already stored. Click a name in either tab to select it and see its picture, color, alignment, bond, all seven skill bars (Swim/Fly/Run/Power/Stamina/Crafting/Building), and personality traits on the right.");
        addGap();

        addHeader("Depositing");
        // Button names are quoted inside the text with escaped double quotes; if a button's label
        // changes, these quoted names go stale unless edited to match.
        addBody("With a Chao selected on the Owned tab, press \"Deposit This Chao\" below its stats. One standing nearby stores instantly; one far away might take a moment while it's fetched.");
        addGap();

        addHeader("Withdrawing");
        addBody("Switch to the Banked tab, select a Chao, and press \"Withdraw This Chao\" - it appears standing next to the PC, exactly as it was when stored - name, skills, traits, and bond all intact.");
        addGap();

        addHeader("Favoriting");
        // The load-state rule stated here is referred to by the Tags and Renaming sections ("same
        // availability as favoriting"), so changing it here means checking those two sections as
        // well.
        addBody("The star in the top corner of a selected Chao's stats pins it to the top of its list, ahead of everything else regardless of bond - handy for finding the ones you care about most in a long collection. Works for any banked Chao, and for an owned Chao as long as it's currently loaded (nearby, or somewhere a chunk is active) - one that's far away and unloaded can't be favorited until it loads again.");
        addGap();

        addHeader("Storage Limit");
        // The 100 is a literal inside the sentence, not a constant. A change to the bank cap has
        // to be copied into this text, and the same holds for the 8-tag and 365-day figures
        // further down.
        addBody("Each player can bank up to 100 Chao at once.");
        addGap();

        addHeader("Releasing a Banked Chao");
        // The confirmation described here is ChaoReleaseConfirmScreen, whose confirm button sends
        // the release payloads and offers no way to reverse them.
        addBody("Select a banked Chao and press \"Release\" to permanently delete it and free its slot, without withdrawing it into the world first. This asks for confirmation and cannot be undone - there is no way to get a released Chao back.");
        addGap();

        addHeader("Finding a Chao in a Long List");
        addBody("Type in the search box to filter the current tab's list by name. Scroll the list with the mouse wheel - a scrollbar appears the moment it's too long to fit, so you can always tell there's more below before you lose track of one.");
        addGap();

        addHeader("Advanced Search");
        addBody("The small \">_\" icon next to the search box switches it to filter mode for more precision than plain name matching (hover the icon for a reminder of the syntax). Click it again to go back to plain search. Everything below only works while it's on.");
        addGap();

        addHeader("Filters");
        // This string spells out every filter keyword, alias, operator, comma list and the leading
        // - negation. Aliases include world for dim, gen for generation, hatchday for age, and
        // craft or build for the skills; operators are :, >, <, >= and <=. Nothing here parses or
        // validates them, so a keyword added to or dropped from search must be changed in this
        // sentence by hand.
        addBody("Separate several with spaces to combine them - a Chao must match all of them. \"color:blue\", \"alignment:hero\", \"trait:bold\", \"mood:happy\", \"dim:nether\" (or \"world:nether\"), and \"food:apple\" match on those fields (mood only works for a currently-loaded owned Chao - a banked or unloaded one has no mood to check; dim/world only ever matches an owned Chao too - a banked one isn't anywhere at all; food matches whatever favorite it's already discovered, blank if it hasn't yet). \"bond>50\", \"age>10\" (or \"hatchday>10\"), \"generation>2\" (or \"gen>2\"), \"trait-count>=3\" (how many personality traits it has), \"skill-total>50\" (the sum of all seven skill levels, for finding your most well-rounded Chao), and all seven skills (swim/fly/run/power/stamina/craft or crafting/build or building) accept :, >, <, >=, or <= against their number. \"generation\"/\"gen\" matches the same number the Family Tree screen shows - a founder with no recorded parents is Generation 1, its child is Generation 2, and so on; a Chao whose lineage was never recorded (from before this tracking existed) won't match any generation filter. \"near:50\" shows Chao within 50 blocks of you right now, in your current dimension only - use near>/near< for \"farther than\"/\"closer than\" instead of \"within\". Any filter's value can list several options separated by commas to match any one of them - \"color:blue,red\" shows blue or red Chao, \"bond:10,20\" shows exactly 10 or exactly 20. A leading - negates any filter or plain word - \"-color:blue\" excludes blue Chao, \"-favorite\" shows only non-favorites.");
        addGap();

        addHeader("Family Filters");
        // Half-sibling matching is also described in the Family Tree section below; keep the two
        // descriptions consistent if either changes.
        addBody("\"sibling-of:Spot\", \"parent-of:Spot\", and \"child-of:Spot\" filter by lineage, matching against a Chao named \"Spot\" elsewhere in the SAME tab you're searching (switch tabs first if the one you mean is on the other side). An exact name match wins if there is one, otherwise the first partial match. \"sibling-of\" includes half-siblings, same as the Family Tree screen and the breeding-eligibility check.");
        addGap();

        addHeader("Sorting and Limits");
        // The default order stated here ("favorites first, then highest bond") is also implied by
        // the Favoriting section above, so a change to the default ordering touches both strings.
        addBody("\"sort:bond\", \"sort:name\", \"sort:age\", \"sort:alignment\", \"sort:generation\" (or \"sort:gen\"), \"sort:near\" (or \"sort:distance\", closest to you first), \"sort:trait-count\", \"sort:skill-total\", or \"sort:\" plus any skill name picks the order instead of the default (favorites first, then highest bond). List several sort keys separated by commas to break ties - \"sort:bond,name\" sorts by bond, then alphabetically for anyone tied on bond. \"limit:5\" caps how many results show, so \"sort:power limit:3\" is your top 3 by Power. \"random:5\" shows 5 random matches instead of sorting at all.");
        addGap();

        addHeader("Special Commands");
        addBody("Just typing \"favorite\" shows only your favorites, \"lucky\" shows Chao with a rare trait, \"untagged\" shows Chao with no tags at all, and \"birthday\" shows any Chao whose hatchday lands exactly on a multiple of 365 days old. \"carrier\" shows Chao secretly carrying a hidden trait from breeding - without ever saying which one, so the surprise stays a surprise. \"locked\"/\"unlocked\" filter by lock status. \"following\", \"sitting\", and \"building\" show owned Chao currently doing that right now - like mood, these only ever match a Chao that's actually loaded and observable, never a banked or unloaded one. \"fortune\" picks one random Chao and shows a little one-line read on its mood or traits. \"zen\" just picks one random Chao and shows it, front and center - let fate decide.");
        addGap();

        addHeader("Commands That Run On Enter");
        // Examples such as "generation:3 rename:Runner-#", giving Runner-1, Runner-2 and so on,
        // are prose only; they are never run or checked against the real command handling.
        addBody("A few directives don't just filter - they act on everyone the filter is currently showing, but only once you press Enter while the search box is focused (typing them never does anything by itself): \"apply:<tag>\" tags everyone matching (skipping anyone who already has it) - \"trait:glow apply:nightlight\" tags every Chao with \"Glows in the Dark\" in its traits. \"remove:<tag>\" is the mirror image, untagging everyone who has it. \"rename:<pattern>\" bulk-renames everyone matching, with \"#\" replaced by a 1, 2, 3... count - \"generation:3 rename:Runner-#\" names your third-generation Chao \"Runner-1\", \"Runner-2\", and so on. Bare \"count\" reports how many Chao currently match, with no other effect - a good sanity check before committing to a big rename or tag. Bare \"stats\" reports the average bond, average age, and most common trait across every current match; \"stats:bond\", \"stats:age\", or \"stats:trait\" narrows that down to just one of the three. Bare \"slots\" reports how many of your banked slots are used (out of the total, not just what's currently filtered/shown). Combine several in one query (they all run together on the same Enter press) and add a bare \"!\" anywhere to replay whichever of apply:/remove:/rename: you last actually ran against a new filter, without retyping it. The action bar reports what happened.");
        addGap();

        addHeader("Your Own Tags");
        // The 8-tag cap and the "tag:" substring rule are plain text here, and the bulk window
        // mentioned at the end is explained further in the Multi-Select section.
        addBody("The \"Tags\" button next to the star opens a window with three parts for a selected Chao: its current tags as removable pills at the top; a search box below that to apply one of your existing tags without retyping it (matching as you type, already colored if you've colored it before); and a \"create a new one\" field at the bottom with its own small color palette, for a tag that's genuinely new - pick a swatch before pressing Add and that color sticks to it everywhere. Up to 8 tags per Chao. Search for them in advanced mode with \"tag:breeding\" - it matches if any of a Chao's tags contains that text, so \"tag:team\" also finds one tagged \"swim team\". Same availability as favoriting: works for any banked Chao, and for an owned Chao only while it's currently loaded. With a multi-selection active (see below), the same button opens a bulk version instead, with the same three parts working across the whole selection at once.");
        addGap();

        addHeader("Tag Manager");
        // The local-storage note for tag colors matches the one in Saved Searches; both are text
        // only.
        addBody("\"All Tags\" in the corner of the detail panel opens a manager listing every tag you've ever created across your whole collection - owned and banked, not just what's on screen - with how many Chao carry each one, scrollable once you have more than fit on screen. A \"Create New Tag\" field at the top makes a tag exist (with its own color, if you pick one) without applying it to any Chao yet - it shows up right away with a count of 0, ready to apply later from the search box in the Tags window. Click an existing tag in the list to select it - the color palette below then recolors that tag directly the moment you click a swatch (the \"x\" clears it back to the default), and Delete Everywhere becomes available to remove it from every Chao that has it at once. Double-click a tag instead to rename it everywhere (every Chao with the old tag gets the new one, and its color carries over) - the rename box only appears while you're actually renaming something, so this screen never shows two search-like fields at once. Colors are a personal preference stored on this computer, same as saved searches, so they won't follow you to a different one.");
        addGap();

        addHeader("Renaming");
        addBody("The pencil icon next to Tags renames the selected Chao without needing to find it in the world first. Same availability as favoriting and tagging: any banked Chao, or an owned one only while it's currently loaded.");
        addGap();

        addHeader("Family Tree");
        addBody("\"Family\", under the \"All Tags\" button, opens the selected Chao's family tree, same screen as the in-world Chao menu's own \"Family Tree\" button. Unlike renaming, tagging, and favoriting, this works for ANY selected Chao regardless of load state - a banked or unloaded one shows its lineage too, no need to withdraw or wait for it to load first. Closing the tree screen returns to the world, not back to the Chao PC. Below the parent and child chips, a Siblings row lists every other recorded child of either parent - including half-siblings, same as the \"sibling-of\" search filter and the breeding-eligibility check.");
        addGap();

        addHeader("Compare");
        addBody("Select two Chao (shift-click or ctrl-click a second one) and a \"Compare\" button appears in place of the single-selection detail panel. It opens a side-by-side readout of both Chao's bond, generation, age, all seven skills, and traits, with whichever side is strictly higher on each numeric stat highlighted in green - a tie highlights neither side. It's a snapshot of what was selected at the moment you pressed the button, so it won't update live if either Chao's stats change while the compare screen is open.");
        addGap();

        addHeader("Saved Searches");
        addBody("The \"\u2630\" icon past the advanced-search toggle opens your saved searches. Type a search (plain or advanced) in the main box, open this window, name it, and press Save - it's remembered on this computer and reappears in the list next time. Click a saved search to load it back into the search box immediately; click its \u00d7 to delete it.");
        addGap();

        addHeader("Multi-Select and Bulk Actions");
        // This is the last section and ends with addBody and no addGap, unlike every section
        // before it.
        addBody("Ctrl+click a row to add or remove it from a selection without losing the rest; Shift+click selects every row between your last click and this one. Ctrl+A selects everything currently shown by the search/filter above the list - so \"sort:power limit:3\" then Ctrl+A grabs exactly your top 3 by Power, and \"generation:3\" then Ctrl+A grabs every third-generation Chao at once, ready for a bulk tag. A plain click on any row clears the selection, and so does Escape. With two or more selected, the detail panel switches to a summary and its buttons act on all of them at once: Deposit/Withdraw Selected, Release Selected (still asks for confirmation), Tags (see above), and the star favorites everyone in the selection unless they're all already favorited, in which case it unfavorites them instead.");
    }
}
