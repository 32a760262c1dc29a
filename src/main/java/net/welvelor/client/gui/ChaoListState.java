/*
 * Keeps the chao roster as parallel per-chao columns and builds a filtered, ordered list of row
 * indices from a search query. set() reloads every column from network rows, then recomputeView()
 * should be called, because view holds plain indices that are stale after a reload. Simple mode
 * matches names only; advanced mode splits the query into tokens, which either filter rows (ANDed,
 * with '-' negation and comma-separated OR values), control ordering and truncation, or only
 * record pending action fields for the caller to read afterwards. Distance filters and sorts use
 * the player position and dimension captured at the start of each recompute.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.welvelor.entity.ChaoColor;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.network.ChaoPcRow;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the live column state of the roster and the filtered/sorted view.
 *
 * The view ({@code view}) holds indices into the state columns in display order.
 */
@Environment(EnvType.CLIENT)
final class ChaoListState {

    /**
     * Shared by the zen/fortune pick, random: shuffles and fortune text, so results differ between
     * calls.
     */
    private static final Random RANDOM = new Random();
    /**
     * Fortune lines used when the picked chao has an empty traits string.
     */
    private static final String[] FORTUNE_GENERIC = {"is just vibing today.", "seems perfectly content.",
            "has nothing much on its mind.", "is having an ordinary sort of day.",
            "is quietly minding its own business."};
    /** key, operator, value(s) of a {@code key:value} / comparison token. */
    private static final Pattern FILTER_PATTERN = Pattern.compile("^([a-z-]+)(>=|<=|:|>|<)(.+)$");
    /**
     * Case-insensitive and run on the untrimmed-case query, so group 1 keeps the pattern's
     * original capitals; it only matches rename: at the start or after whitespace, and the first
     * occurrence wins.
     */
    private static final Pattern RENAME_PATTERN = Pattern.compile("(?i)(?:^|\\s)rename:(\\S+)");

    // ── Roster state (parallel lists; populated by set()) ───────────────────────────────────────
    final List<String> uuids = new ArrayList<>();
    /**
     * Every column list must stay the same length as uuids, since one index addresses the same
     * chao in all of them.
     */
    final List<String> names = new ArrayList<>();
    final List<Integer> colors = new ArrayList<>();
    final List<Integer> bonds = new ArrayList<>();
    final List<Integer> alignments = new ArrayList<>();
    final List<int[]> skills = new ArrayList<>();      // [swim,fly,run,power,stamina,crafting,build]
    final List<String> traits = new ArrayList<>();
    final List<Boolean> favorites = new ArrayList<>();
    final List<Integer> ages = new ArrayList<>();
    final List<Boolean> hasRareTrait = new ArrayList<>();
    final List<String> moods = new ArrayList<>();
    final List<String> tags = new ArrayList<>();
    final List<Integer> generations = new ArrayList<>();
    final List<Boolean> hasCarriedTrait = new ArrayList<>();
    final List<String> parentAUuids = new ArrayList<>();
    final List<String> parentBUuids = new ArrayList<>();
    final List<Integer> posX = new ArrayList<>();
    final List<Integer> posY = new ArrayList<>();
    final List<Integer> posZ = new ArrayList<>();
    final List<String> dimensionIds = new ArrayList<>();
    final List<String> favoriteFoodIds = new ArrayList<>();
    final List<Boolean> locked = new ArrayList<>();
    final List<Boolean> following = new ArrayList<>();
    final List<Boolean> sitting = new ArrayList<>();
    final List<Boolean> building = new ArrayList<>();
    /** Per-chao reborn count (0 = never reborn). */
    final List<Integer> reborns = new ArrayList<>();

    /** Visible rows — indices into the state columns, in display order. */
    final List<Integer> view = new ArrayList<>();
    /**
     * Uuids of rows picked in multi-select; the linked set keeps the order they were added.
     */
    final Set<String> multiSelected = new LinkedHashSet<>();
    String rangeAnchorUuid;
    String selectedUuid;
    int scroll;

    /** Result of a {@code fortune} query; null when the last query never set one. */
    String fortuneText;

    // ── Advanced-query side-effect descriptors (set by recomputeView()) ─────────────────────────
    final List<String> pendingApplyTags = new ArrayList<>();
    final List<String> pendingRemoveTags = new ArrayList<>();
    /** Pattern of a {@code rename:<pattern>} token, or null if absent. */
    String pendingRenamePattern;
    /**
     * Flags set when the query holds count, stats or slots; the class only records them.
     */
    boolean pendingCount;
    boolean pendingStats;
    /**
     * Text after stats:, or null for a bare stats token.
     */
    String pendingStatsField;
    boolean pendingSlots;

    /**
     * Captured by recomputeView so blockDistance can read it while the view is filtered and
     * sorted.
     */
    @Nullable class_2338 playerPos;
    String playerDimensionId = "";

    // ── Data push ───────────────────────────────────────────────────────────────────────────────
    void set(List<ChaoPcRow> rows) {
        // All columns are cleared together so none keeps entries from the previous push, which
        // would break the shared indexing.
        uuids.clear(); names.clear(); colors.clear(); bonds.clear(); alignments.clear(); skills.clear(); traits.clear(); favorites.clear();
        ages.clear(); hasRareTrait.clear(); moods.clear(); tags.clear(); generations.clear(); hasCarriedTrait.clear();
        parentAUuids.clear(); parentBUuids.clear(); posX.clear(); posY.clear(); posZ.clear(); dimensionIds.clear();
        favoriteFoodIds.clear(); locked.clear(); following.clear(); sitting.clear(); building.clear(); reborns.clear();
        for (ChaoPcRow r : rows) {
            uuids.add(r.uuid()); names.add(r.name()); colors.add(r.color()); bonds.add(r.bond()); alignments.add(r.alignment()); skills.add(r.skills()); traits.add(r.traits()); favorites.add(r.favorite());
            ages.add(r.age()); hasRareTrait.add(r.hasRareTrait()); moods.add(r.mood()); tags.add(r.tags()); generations.add(r.generation()); hasCarriedTrait.add(r.hasCarriedTrait());
            parentAUuids.add(r.parentAUuid()); parentBUuids.add(r.parentBUuid()); posX.add(r.posX()); posY.add(r.posY()); posZ.add(r.posZ()); dimensionIds.add(r.dimensionId());
            favoriteFoodIds.add(r.favoriteFoodId()); locked.add(r.locked()); following.add(r.following()); sitting.add(r.sitting()); building.add(r.building()); reborns.add(r.rebornCount());
        }
        // A selection that no longer exists in the new roster is dropped; multi-selection is
        // pruned the same way.
        if (selectedUuid != null && !uuids.contains(selectedUuid)) selectedUuid = null;
        multiSelected.retainAll(uuids);
    }

    // ── Filtering ───────────────────────────────────────────────────────────────────────────────
    /**
     * Recompute the visible view. In simple mode: name substring (case-insensitive),
     * favorites pinned then bond desc. In advanced mode: every token must match (AND); {@code sort:},
     * {@code limit:}, {@code random:} control ordering/truncation, {@code zen} picks one,
     * {@code apply:}/{@code remove:} tag names, {@code rename:<pattern>} the pattern; the
     * per-query descriptors ({@code fortuneText}, pending action fields) are reset then recomputed.
     */
    void recomputeView(String query, boolean advanced, @Nullable class_2338 playerPos, String playerDimensionId) {
        // Every per-query result is reset first, so an action field set by an earlier query never
        // survives into this one.
        view.clear();
        fortuneText = null;
        pendingApplyTags.clear(); pendingRemoveTags.clear(); pendingRenamePattern = null;
        pendingCount = false; pendingStats = false; pendingStatsField = null; pendingSlots = false;
        // Stored before any filtering because near filters and sorts call blockDistance, which
        // reads these fields.
        this.playerPos = playerPos;
        this.playerDimensionId = playerDimensionId;
        if (!advanced) {
            // Empty or whitespace-only input keeps every row; otherwise a row stays when its
            // lowercased name contains the lowercased query.
            String q = query.trim().toLowerCase(Locale.ROOT);
            for (int i = 0; i < names.size(); i++) {
                if (q.isEmpty() || names.get(i).toLowerCase(Locale.ROOT).contains(q)) view.add(i);
            }
            view.sort(defaultComparator());
            return;
        }

        // Tokens are lowercased here, so apply:, remove:, stats: values and all filter values
        // reach later code in lower case.
        String trimmed = query.trim().toLowerCase(Locale.ROOT);

        // zen / fortune: pick one random chao and select it.
        if ((trimmed.equals("zen") || trimmed.equals("fortune")) && !names.isEmpty()) {
            int pick = RANDOM.nextInt(names.size());
            view.add(pick);
            // The random pick also becomes the selection, unlike every other query.
            selectedUuid = uuids.get(pick);
            if (trimmed.equals("fortune")) fortuneText = buildFortuneText(pick);
            return;
        }

        String sortKey = null;
        Integer limitN = null;
        Integer randomN = null;
        List<String> matchTokens = new ArrayList<>();
        // Control tokens are taken out of the filter list; a repeated sort:, limit: or random:
        // overwrites the earlier one, while apply: and remove: accumulate.
        for (String token : trimmed.split("\\s+")) {
            if (token.isEmpty()) continue;
            if (token.startsWith("sort:")) sortKey = token.substring("sort:".length());
            else if (token.startsWith("limit:")) limitN = tryParseInt(token.substring("limit:".length()));
            else if (token.startsWith("random:")) randomN = tryParseInt(token.substring("random:".length()));
            else if (token.startsWith("apply:")) pendingApplyTags.add(token.substring("apply:".length()));
            else if (token.startsWith("remove:")) pendingRemoveTags.add(token.substring("remove:".length()));
            else if (token.startsWith("rename:")) { /* handled from the original-case query below */ }
            else if (token.equals("count")) pendingCount = true;
            else if (token.equals("stats")) pendingStats = true;
            else if (token.startsWith("stats:")) { pendingStats = true; pendingStatsField = token.substring("stats:".length()); }
            else if (token.equals("slots")) pendingSlots = true;
            else matchTokens.add(token);
        }

        // rename keeps the pattern's original case — parse from the untouched query.
        Matcher renameMatch = RENAME_PATTERN.matcher(query.trim());
        if (renameMatch.find()) pendingRenamePattern = renameMatch.group(1);

        // Rows are kept only when every remaining token matches.
        for (int i = 0; i < names.size(); i++) {
            if (matchesAllTokens(i, matchTokens)) view.add(i);
        }

        // A valid random: count wins over sort: and limit:, e.g. random:3 over 10 matches shuffles
        // them and keeps 3; a negative or unparseable count falls back to sorting.
        if (randomN != null && randomN >= 0) {
            Collections.shuffle(view, RANDOM);
            if (view.size() > randomN) view.subList(randomN, view.size()).clear();
        } else {
            view.sort(sortKey != null ? sortComparator(sortKey) : defaultComparator());
            // limit:5 with only 3 matches leaves all 3; a negative or unparseable limit truncates
            // nothing.
            if (limitN != null && limitN >= 0 && view.size() > limitN) view.subList(limitN, view.size()).clear();
        }
    }

    /** Default sort: favorites pinned, then bond desc. */
    private Comparator<Integer> defaultComparator() {
        // Favorites map to 0 and sort first; within each group higher bond comes first, e.g. a
        // favorite with bond 10 precedes a non-favorite with bond 90.
        return Comparator
                .<Integer>comparingInt(i -> favorites.get(i) ? 0 : 1)
                .thenComparing(Comparator.<Integer>comparingInt(bonds::get).reversed());
    }

    /** Comma-separated sort keys, each applied as a secondary sort. Ascending unless marked desc in {@link #singleSortComparator}. */
    private Comparator<Integer> sortComparator(String rawKeys) {
        // For sort:bond,name rows are ordered by bond descending, ties broken by name; unknown
        // keys are skipped, and if none is known (including an empty sort:) the default order is
        // used.
        Comparator<Integer> combined = null;
        for (String key : rawKeys.split(",")) {
            Comparator<Integer> single = singleSortComparator(key.trim());
            if (single == null) continue;
            combined = combined == null ? single : combined.thenComparing(single);
        }
        return combined != null ? combined : defaultComparator();
    }

    /** Comparator for one sort key, or null when the key is unknown. */
    @Nullable
    private Comparator<Integer> singleSortComparator(String key) {
        // Only name and near/distance sort ascending; every other key puts the highest value
        // first.
        return switch (key) {
            case "name" -> Comparator.comparing(names::get, String.CASE_INSENSITIVE_ORDER);
            case "bond" -> Comparator.<Integer>comparingInt(bonds::get).reversed();
            case "age" -> Comparator.<Integer>comparingInt(ages::get).reversed();
            case "generation", "gen" -> Comparator.<Integer>comparingInt(generations::get).reversed();
            case "alignment" -> Comparator.<Integer>comparingInt(alignments::get).reversed();
            case "swim" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[0]).reversed();
            case "fly" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[1]).reversed();
            case "run" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[2]).reversed();
            case "power" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[3]).reversed();
            case "stamina" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[4]).reversed();
            case "craft", "crafting" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[5]).reversed();
            case "build", "building" -> Comparator.<Integer>comparingInt(i -> skills.get(i)[6]).reversed();
            case "skill-total" -> Comparator.<Integer>comparingInt(this::skillTotal).reversed();
            // Ascending distance puts the nearest chao first, and rows with no usable position
            // (MAX_VALUE) last.
            case "near", "distance" -> Comparator.<Integer>comparingInt(this::blockDistance);
            case "trait-count" -> Comparator.<Integer>comparingInt(this::traitCount).reversed();
            default -> null;
        };
    }

    /** "seems particularly X today." from a random trait, or a generic line when the chao has none. */
    private String buildFortuneText(int index) {
        String traitsStr = traits.get(index);
        if (!traitsStr.isEmpty()) {
            // Splitting on a comma plus optional spaces means "Brave, Shy" yields one of Brave or
            // Shy, turned into "seems particularly shy today."
            String[] parts = traitsStr.split(",\\s*");
            String trait = parts[RANDOM.nextInt(parts.length)];
            return "seems particularly " + trait.toLowerCase(Locale.ROOT) + " today.";
        }
        return FORTUNE_GENERIC[RANDOM.nextInt(FORTUNE_GENERIC.length)];
    }

    /** True when the chao satisfies every token (AND). */
    private boolean matchesAllTokens(int index, List<String> tokens) {
        for (String token : tokens) {
            if (!matchesToken(index, token)) return false;
        }
        return true;
    }

    /** A {@code -} prefix on a token inverts it (NOT). */
    private boolean matchesToken(int index, String token) {
        // A lone "-" is not a negation and is searched as a name substring; only the first '-' is
        // stripped, so "--x" tests "-x" without double inversion.
        if (token.length() > 1 && token.charAt(0) == '-') {
            return !matchesTokenPositive(index, token.substring(1));
        }
        return matchesTokenPositive(index, token);
    }

    private boolean matchesTokenPositive(int index, String token) {
        // Bare words that read like separate filters.
        if (token.equals("favorite") || token.equals("fav")) return favorites.get(index);
        // Age 0 also counts, since 0 % 365 is 0; age 730 matches, 731 does not.
        if (token.equals("birthday")) return ages.get(index) % 365 == 0;
        if (token.equals("lucky")) return hasRareTrait.get(index);
        // These bare words are checked before the key:value pattern, so a chao named e.g. locked
        // is not found by typing just that word.
        if (token.equals("untagged")) return tags.get(index).isEmpty();
        if (token.equals("carrier")) return hasCarriedTrait.get(index);
        if (token.equals("locked")) return locked.get(index);
        if (token.equals("unlocked")) return !locked.get(index);
        if (token.equals("following")) return following.get(index);
        if (token.equals("sitting")) return sitting.get(index);
        if (token.equals("building")) return building.get(index);

        // The operator alternatives list >= and <= before > and <, so bond>=5 yields operator >=
        // and value 5 instead of > and =5.
        Matcher m = FILTER_PATTERN.matcher(token);
        // A token with no operator, or with nothing after it (e.g. near:), ends up as a name
        // substring search.
        if (!m.matches()) {
            // Bare (non-key:value) token → name substring.
            return names.get(index).toLowerCase(Locale.ROOT).contains(token);
        }
        String key = m.group(1);
        String op = m.group(2);
        // Comma-separated values are alternatives (OR).
        for (String alt : m.group(3).split(",")) {
            if (matchesKeyValue(index, key, op, alt)) return true;
        }
        return false;
    }

    private boolean matchesKeyValue(int index, String key, String op, String value) {
        // Text keys ignore the operator, so name>bo behaves like name:bo; numeric keys pass it to
        // numericMatch.
        return switch (key) {
            case "name" -> names.get(index).toLowerCase(Locale.ROOT).contains(value);
            case "bond" -> numericMatch(bonds.get(index), op, value);
            case "alignment", "align" -> ChaoEntity.alignmentDisplayName(alignments.get(index)).toLowerCase(Locale.ROOT).contains(value);
            case "color" -> ChaoColor.fromId(colors.get(index)).getDisplayName().toLowerCase(Locale.ROOT).contains(value);
            // fav:yes keeps favorites; any value other than true, yes or 1 keeps non-favorites.
            case "favorite", "fav" -> favorites.get(index) == isTruthy(value);
            case "swim" -> numericMatch(skills.get(index)[0], op, value);
            case "fly" -> numericMatch(skills.get(index)[1], op, value);
            case "run" -> numericMatch(skills.get(index)[2], op, value);
            case "power" -> numericMatch(skills.get(index)[3], op, value);
            case "stamina" -> numericMatch(skills.get(index)[4], op, value);
            case "craft", "crafting" -> numericMatch(skills.get(index)[5], op, value);
            case "build", "building" -> numericMatch(skills.get(index)[6], op, value);
            case "tag", "tags" -> hasTagMatching(index, value);
            case "age", "hatchday" -> numericMatch(ages.get(index), op, value);
            case "mood" -> moods.get(index).toLowerCase(Locale.ROOT).contains(value);
            // Compared against the displayed generation, so gen:1 matches a stored generation of
            // 0.
            case "generation", "gen" -> numericMatch(displayGeneration(index), op, value);
            case "trait", "traits" -> traits.get(index).toLowerCase(Locale.ROOT).contains(value);
            case "trait-count" -> numericMatch(traitCount(index), op, value);
            case "skill-total" -> numericMatch(skillTotal(index), op, value);
            // A bare colon means within that many blocks, so near:50 keeps chao at distance 50 or
            // less; chao without a usable distance only pass very large bounds.
            case "near" -> numericMatch(blockDistance(index), op.equals(":") ? "<=" : op, value);
            case "dim", "world" -> dimensionIds.get(index).toLowerCase(Locale.ROOT).contains(value);
            case "sibling-of" -> isSiblingOf(index, value);
            case "parent-of" -> isParentOf(index, value);
            case "child-of" -> isChildOf(index, value);
            case "food" -> favoriteFoodIds.get(index).toLowerCase(Locale.ROOT).contains(value);
            // Unknown key → fall back to substring on "key:value" for name.
            default -> names.get(index).toLowerCase(Locale.ROOT).contains(key + op + value);
        };
    }

    private int traitCount(int index) {
        String raw = traits.get(index);
        // An empty string counts as 0 traits; "Brave, Shy" counts as 2.
        return raw.isEmpty() ? 0 : raw.split(",\\s*").length;
    }

    private int skillTotal(int index) {
        int total = 0;
        // Adds all entries of the skill array, whatever its length.
        for (int level : skills.get(index)) total += level;
        return total;
    }

    /**
     * Display generation is the stored generation + 1; -1 (unknown) passes through unchanged.
     */
    private int displayGeneration(int index) {
        int raw = generations.get(index);
        // Stored 0 shows as 1, stored 2 as 3; any negative value shows as -1.
        return raw < 0 ? -1 : raw + 1;
    }

    private boolean hasTagMatching(int index, String value) {
        String raw = tags.get(index);
        if (raw.isEmpty()) return false;
        // Each comma-separated tag is tested for containing the value, so tag:gar matches a tag
        // garden.
        for (String tag : raw.split(",")) {
            if (tag.contains(value)) return true;
        }
        return false;
    }

    /** Blocks (straight-line Euclidean) to the player; MAX_VALUE when no position or dimension differs. */
    private int blockDistance(int index) {
        // Returning MAX_VALUE keeps these rows last in a near sort and failing any ordinary near
        // bound.
        if (playerPos == null) return Integer.MAX_VALUE;
        String dim = dimensionIds.get(index);
        if (dim.isEmpty() || !dim.equals(playerDimensionId)) return Integer.MAX_VALUE;
        double dx = posX.get(index) - playerPos.method_10263();
        double dy = posY.get(index) - playerPos.method_10264();
        double dz = posZ.get(index) - playerPos.method_10260();
        // The result is truncated toward zero: offsets 3, 0, 4 give 5, and offsets 1, 1, 1 give
        // sqrt(3) = 1.73, reported as 1.
        return (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Exact name match first, then substring. -1 when none. */
    private int findReferenceIndex(String nameQuery) {
        // nameQuery arrives lowercased from the query; an exact case-insensitive match anywhere in
        // the roster beats an earlier substring match, and among several hits the first in roster
        // order wins.
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(nameQuery)) return i;
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).toLowerCase(Locale.ROOT).contains(nameQuery)) return i;
        }
        return -1;
    }

    private boolean isSiblingOf(int index, String nameQuery) {
        int ref = findReferenceIndex(nameQuery);
        // A chao is never its own sibling, and a reference with no recorded parents has none.
        if (ref < 0 || ref == index) return false;
        String refA = parentAUuids.get(ref), refB = parentBUuids.get(ref);
        if (refA.isEmpty() && refB.isEmpty()) return false;
        String myA = parentAUuids.get(index), myB = parentBUuids.get(index);
        // Sharing any one non-empty parent uuid in either slot is enough, so half-siblings match;
        // empty parent slots never count as shared.
        return (!refA.isEmpty() && (refA.equals(myA) || refA.equals(myB))) ||
                (!refB.isEmpty() && (refB.equals(myA) || refB.equals(myB)));
    }

    private boolean isParentOf(int index, String nameQuery) {
        int ref = findReferenceIndex(nameQuery);
        if (ref < 0) return false;
        String myUuid = uuids.get(index);
        // True when this row's uuid is one of the reference chao's parents.
        return myUuid.equals(parentAUuids.get(ref)) || myUuid.equals(parentBUuids.get(ref));
    }

    private boolean isChildOf(int index, String nameQuery) {
        int ref = findReferenceIndex(nameQuery);
        if (ref < 0) return false;
        String refUuid = uuids.get(ref);
        // The reverse of isParentOf: the reference chao's uuid is one of this row's parents.
        return refUuid.equals(parentAUuids.get(index)) || refUuid.equals(parentBUuids.get(index));
    }

    private static boolean isTruthy(String value) {
        return value.equals("true") || value.equals("yes") || value.equals("1");
    }

    /** Shared numeric-token evaluation used by every numeric key:value filter. */
    private static boolean numericMatch(int actual, String op, String valueStr) {
        // A value that isn't a parseable int never matches, so bond:abc keeps nothing and
        // -bond:abc keeps everything.
        Integer value = tryParseInt(valueStr);
        if (value == null) return false;
        return switch (op) {
            case ":" -> actual == value;
            case ">" -> actual > value;
            case "<" -> actual < value;
            case ">=" -> actual >= value;
            case "<=" -> actual <= value;
            default -> false;
        };
    }

    private static Integer tryParseInt(String s) {
        // Returns null for non-numeric text and for numbers outside int range, such as
        // 99999999999.
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return null; }
    }

    /** Index of the chao with this uuid in the state columns, or -1. */
    int indexOf(String uuid) {
        // Returns the first column index holding that uuid.
        return uuids.indexOf(uuid);
    }
}
