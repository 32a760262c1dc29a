/*
 * Defines the chao creature: an entity whose stats, bonds, mood, traits, breeding, back-carry and
 * block-building job are all driven from one per-tick method. Persistent values live either in
 * synced keys, which clients read for display, or in plain server fields, and both are written and
 * read by the NBT save and load pair. The tick method first runs the rebirth countdown and carry
 * pinning, then the superclass tick, then server upkeep that lazily initializes traits, favorite
 * food, birth time and lineage and recomputes mood. Player clicks go through one handler that
 * chooses between menu, breeding, petting, feeding and sitting; feeding and petting feed the bond
 * map, which picks the favorite player. Building and breeding approach are state objects created
 * by begin methods and advanced by tick methods until they finish or are abandoned.
 */
package net.welvelor.entity;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.welvelor.block.ChaoPcBlock;
import net.welvelor.breeding.ChaoBreedingInteractions;
import net.welvelor.breeding.ChaoPendingRebirthEggs;
import net.welvelor.build.BuildPlan;
import net.welvelor.build.ChaoPendingBuilds;
import net.welvelor.data.ChaoLineageData;
import net.welvelor.data.ChaoPcStorageData;
import net.welvelor.data.ChaoRosterData;
import net.welvelor.data.PlayerColorData;
import net.welvelor.mixin.EntityInvoker;
import net.welvelor.network.BuildHintPayload;
import net.welvelor.network.ModPackets;
import net.welvelor.registry.ModBlocks;
import net.welvelor.registry.ModSoundEvents;
import net.welvelor.util.ChaoCarryClientSneakAccess;
import net.welvelor.util.ChaoCarryPosition;
import net.welvelor.util.ChaoEggPlacement;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1338;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1394;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Instances tick on both sides, but nearly every mutating method checks field_9236 and returns
 * early on the client, so state changes happen on the server and reach clients only through the
 * synced keys registered below.
 */
public class ChaoEntity extends class_1429 {
   /**
    * Each synced key is registered against this class, and each one gets its starting value in
    * method_5693; a new key needs a matching default there.
    */
   private static final class_2940<Boolean> SITTING = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   private static final class_2940<Boolean> FOLLOWING = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   /**
    * Level and exp keys are paired per skill and index-matched by getSkillLevel and getSkillExp to
    * SKILL_NAMES: 0 Swim, 1 Fly, 2 Run, 3 Power, 4 Stamina, 5 Crafting, 6 Building.
    */
   private static final class_2940<Integer> SWIM_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> FLY_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> RUN_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> POWER_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> STAMINA_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> SWIM_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> FLY_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> RUN_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> POWER_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> STAMINA_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> CRAFT_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> CRAFT_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> BUILD_LVL = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Integer> BUILD_EXP = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   /**
    * Color that PlayerColorData assigns to the parent player; 0xFFFF00 is used whenever there is
    * no parent or no server to ask.
    */
   private static final class_2940<Integer> PARENT_COLOR = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   /**
    * Copy of the first sword found in the usable inventory slots, rewritten by the server tick
    * only when it changes, so clients can show it.
    */
   private static final class_2940<class_1799> HELD_SWORD = class_2945.method_12791(ChaoEntity.class, class_2943.field_13322);
   /**
    * Mood code 0 to 3, shown by getMoodDisplayName as 0 Upset, 1 Neutral, 2 Content, 3 Happy.
    */
   private static final class_2940<Integer> MOOD = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   /**
    * Name of the favorite player as shown to clients: an em dash when there are no bonds, and
    * Unknown when no name source knows the UUID.
    */
   private static final class_2940<String> FAVORITE_NAME = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * Trait ids in the string form made by ChaoTraits.formatSyncString; chaoTraitIds holds the same
    * ids as an array on the server.
    */
   private static final class_2940<String> TRAITS_SYNC = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * PC tags joined by commas; normalizePcTag strips commas from each tag, so splitting on commas
    * in getPcTags returns exactly the stored tags.
    */
   private static final class_2940<String> PC_TAGS = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * ChaoColor ordinal stored as a byte and read back as unsigned, so ordinals 0 to 255
    * round-trip.
    */
   private static final class_2940<Byte> CHAO_BODY_COLOR = class_2945.method_12791(ChaoEntity.class, class_2943.field_13319);
   /**
    * Carrier player UUID as text, empty when not carried; getBackCarryCarrierUuid parses it and
    * returns null on empty or malformed text.
    */
   private static final class_2940<String> BACK_CARRY_CARRIER_UUID = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * Carry flag that setBackCarryCarrier changes together with the carrier UUID; the client tick
    * dismounts a chao riding a player when this flag goes from true to false.
    */
   private static final class_2940<Boolean> BACK_CARRY_UUID_SNAP_CLIENT = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   /** When true, only the owner can feed or pet this chao. */
   private static final class_2940<Boolean> LOCKED = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   private static final class_2940<Boolean> PC_FAVORITE = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   private static final class_2940<String> FAVORITE_FOOD_ID = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * World time at birth, -1 until the first server tick stamps it; finishRebirth overwrites it
    * with the time of rebirth.
    */
   private static final class_2940<Long> BIRTH_TIME = class_2945.method_12791(ChaoEntity.class, class_2943.field_39965);
   /**
    * Alignment held in [-100, 100] by nudgeAlignment; 40 or more reads as Hero, -40 or less as
    * Dark.
    */
   private static final class_2940<Integer> ALIGNMENT = class_2945.method_12791(ChaoEntity.class, class_2943.field_13327);
   private static final class_2940<Boolean> GROUND_RESTING = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);
   /** Comma-separated item registry IDs this Chao has seen crafted. */
   private static final class_2940<String> CRAFTING_SEEN_SYNC = class_2945.method_12791(ChaoEntity.class, class_2943.field_13326);
   /**
    * Breedable flag; on the server, breedableExpiresAtWorldTime holds the deadline for the same
    * window.
    */
   private static final class_2940<Boolean> BREEDABLE = class_2945.method_12791(ChaoEntity.class, class_2943.field_13323);

   /**
    * Bond granted to the new parent every time setParent is called with both a player and a
    * server.
    */
   public static final int NAMING_BOND_BONUS = 75;

   /**
    * Bond map cap; pruneBonds removes the lowest scores until at most 32 players remain.
    */
   private static final int MAX_BOND_ENTRIES = 32;
   /**
    * Squared distances: 64 is 8 blocks for Happy, 256 is 16 blocks for Content.
    */
   private static final double MOOD_HAPPY_DIST_SQ = 64.0;
   private static final double MOOD_CONTENT_DIST_SQ = 256.0;
   /**
    * A feed keeps the mood Content for 6000 ticks, a socialize play for 3000.
    */
   private static final long TICKS_FEED_CONTENT = 6000L;
   private static final long TICKS_SOCIALIZE_CONTENT = 3000L;
   /** After this long without a feed, while the favorite player is away, the mood becomes Upset. */
   private static final long TICKS_NO_FEED_UPSET = 48000L;
   /**
    * A player hit forces Upset for 600 ticks and makes the chao flee that player for 100 ticks.
    */
   private static final long TICKS_UPSET_AFTER_HIT = 600L;
   private static final long TICKS_FLEE_PLAYER_AFTER_HIT = 100L;
   private static final int BOND_LOSS_ON_PLAYER_HIT = 15;
   private static final int BOND_PER_GENERIC_GIFT = 12;
   /**
    * Eight feeds complete a burst; the eighth starts a 24000-tick period in which feeding is
    * refused and counts toward the chubby streak.
    */
   private static final int FEED_BURST_LIMIT = 8;
   private static final long FEED_COOLDOWN_TICKS = 24000L;
   private static final int FAVORITE_FOOD_BOND_BONUS = 20;
   private static final int BOND_PER_SOCIALIZE = 4;
   /** Recipe counts that count as crafting milestones. */
   private static final int[] CRAFTING_RECIPE_MILESTONES = new int[]{10, 25, 50, 100};
   private static final long TICKS_CRAFTING_MILESTONE_CONTENT = 6000L;
   /** Bond bonus awarded to the player when a crafting milestone is registered. */
   private static final int BOND_PER_CRAFTING_MILESTONE = 20;
   /** Small bond bonus awarded to the placer player per auto-craft delivery. */
   private static final int BOND_PER_AUTO_CRAFT = 1;
   private static final int CHUBBY_MAX_STREAK_DAYS = 5;
   /** Chubbiness bump per consecutive daily burst days (capped at 5 days → +15% at max). */
   private static final float CHUBBY_SCALE_PER_DAY = 0.03f;
   /**
    * Petting adds 6 bond for the petting player.
    */
   private static final int BOND_PER_PET = 6;
   /**
    * After 1200 ticks in a row of Upset, the upset particles switch to crying particles every 20
    * ticks.
    */
   private static final long NEGLECT_CRY_THRESHOLD_TICKS = 1200L;
   private static final int NEGLECT_CRY_PARTICLE_INTERVAL_TICKS = 20;
   private static final int ALIGNMENT_MIN = -100;
   private static final int ALIGNMENT_MAX = 100;
   /**
    * Alignment steps per event: a player hit -5, a feed +1, a pet +3.
    */
   private static final int ALIGNMENT_SHIFT_HIT = -5;
   private static final int ALIGNMENT_SHIFT_FEED = 1;
   private static final int ALIGNMENT_SHIFT_PET = 3;
   private static final int ALIGNMENT_HERO_THRESHOLD = 40;
   private static final int ALIGNMENT_DARK_THRESHOLD = -40;
   /**
    * Hero or Dark particles appear when the entity's tick counter is a multiple of 4800.
    */
   private static final int ALIGNMENT_PARTICLE_INTERVAL_TICKS = 4800;
   public static final String[] SKILL_NAMES = new String[]{
           "Swim", "Fly", "Run", "Power", "Stamina", "Crafting", "Building"
   };
   /** Index 5 — {@link #SKILL_NAMES}{@code [5]}. */
   public static final int SKILL_INDEX_CRAFTING = 5;
   /** Index 6 — {@link #SKILL_NAMES}{@code [6]}. */
   public static final int SKILL_INDEX_BUILDING = 6;
   /**
    * Level cap for every skill; getExpForLevel returns 0 at this level and addSkillExp stores exp
    * 0 there.
    */
   public static final int MAX_LEVEL = 99;
   /**
    * Size of the backing inventory; only the first getAvailableSlots slots are searched for a
    * sword, while saving, loading and drops cover all 21.
    */
   public static final int MAX_INVENTORY_SIZE = 21;
   public static final int SWIM_SKILL_AQUATIC_MIN = 10;

   @Nullable
   private UUID followingPlayerUuid;
   @Nullable
   private UUID parentUuid;
   /**
    * Set when a parent UUID is loaded from NBT; the next server tick looks up the parent's color
    * and clears it.
    */
   private boolean needsParentColorResolve;
   private final class_1277 chaoInventory = new class_1277(MAX_INVENTORY_SIZE);
   /**
    * Player UUID to bond score; subtractBond removes an entry whose score falls to zero or below,
    * so the map keeps only players with a remaining bond.
    */
   private final Map<UUID, Integer> bondScores = new HashMap<>();
   /**
    * Last known display name per player (for GUI). Server only; saved to NBT.
    */
   private final Map<UUID, String> bondPlayerDisplayNames = new HashMap<>();
   /**
    * World times of the last feed and socialize play, -1 when never; computeMood compares them to
    * the Content windows.
    */
   private long lastFeedTime = -1L;
   private long lastSocializedTick = -1L;
   private long lastCraftingMilestoneTick = -1L;
   /**
    * Starts at -1000 so the very first lightning flinch is never held back by the 60-tick
    * cooldown.
    */
   private long lastLightningFlinchTick = -1000L;
   private static final int LIGHTNING_FLINCH_COOLDOWN_TICKS = 60;
   /**
    * World time until which server-side skill exp gains are multiplied by 1.25.
    */
   private long wellRestedUntilTick = -1L;
   private static final long WELL_RESTED_DURATION_TICKS = 6000L;
   private static final float WELL_RESTED_XP_MULT = 1.25f;
   /**
    * Feeds since the last completed burst; saved, so a reload keeps a partial burst.
    */
   private int feedBurstCount;
   private long feedCooldownUntilTick = -1L;
   /** How many consecutive in-game days the Chao has maxed out a daily burst (decays automatically). */
   private int chubbyStreakDays;
   /** In-game day number of the most recent burst-maxed event, or -1 if never. */
   private long lastBurstMaxDay = -1L;
   /** Last in-game day that was checked for streak decay, so the check only fires once per day. */
   private long lastChubbyDecayCheckDay = -1L;
   /** World time when the current breedable window expires, or -1 when not in a breeding window. */
   private long breedableExpiresAtWorldTime = -1L;
   /** Last in-game day a breeding roll was checked, or -1. */
   private long lastBreedRollDay = -1L;
   /** UUID of the partner Chao claimed for breeding, or null. */
   @Nullable private UUID claimedPartnerUuid;
   /**
    * Not saved, so every loaded instance asks ChaoLineageData once whether a birth record exists.
    */
   private boolean lineageRecordChecked;
   /**
    * World time the current Upset stretch began, -1 when the mood is anything else; drives the
    * switch to crying particles.
    */
   private long upsetSinceTick = -1L;
   /**
    * Sleeping is held off until this world time after each wake.
    */
   private long sleepSuppressedUntilTick = -1L;
   private static final int SLEEP_SUPPRESS_AFTER_WAKE_TICKS = 200;
   /** Server: UUID of the favorite player, or null. */
   @Nullable
   private UUID favoriteUuid;
   /**
    * Server copy of the traits; an empty array means not rolled yet, and the first server tick
    * rolls them.
    */
   private int[] chaoTraitIds = new int[0];
   /**
    * Carried trait ids and their generations are parallel arrays; readNbt trims both to the
    * shorter length.
    */
   private int[] chaoCarriedTraitIds = new int[0];
   private int[] chaoCarriedTraitGenerations = new int[0];
   /**
    * -1 means unset for both the color carrier id and the generation.
    */
   private int chaoColorCarrierId = -1;
   private int chaoGeneration = -1;
   /**
    * How many times this Chao has been reborn after dying.
    */
   private int rebornCount = 0;
   /**
    * Crouch state seen on the previous carried tick, so only a crouch that has just started
    * dismounts.
    */
   private boolean carrierSneakingPrevTick;
   /**
    * Ticks left in which carrier crouching is ignored; startSneakDismountPortalGrace raises it and
    * each carried server tick lowers it by one.
    */
   private int sneakDismountPortalGraceTicks;
   @Nullable
   private UUID fleePlayerUuid;
   /**
    * World times that end the flee from the attacker and the forced Upset after a hit.
    */
   private long fleePlayerUntilTick;
   private long upsetFromHitUntilTick;
   /** Client: last-seen carry flag, used to dismount when it clears. */
   private boolean clientPrevAllowsBackCarrySnap;
   @Nullable
   private BuildJobState chaoBuildJob;
   @Nullable
   private BreedingApproachState breedingApproach;
   /** Birth-day bond for stay-close follow; cleared on timeout or parent death. */
   @Nullable
   private UUID newbornStayCloseParentUuid;
   /**
    * Paired with newbornStayCloseParentUuid; -1 when no stay-close window is open.
    */
   private long newbornStayCloseUntilWorldTime = -1L;
   /**
    * True while the chao waits for a build spot; sitting, dropping, being hit and beginBuildJob
    * all clear it.
    */
   private boolean awaitingBuildAnchor;
   /**
    * Stored for other classes through the accessors below; nothing else in this class reads these
    * two fields.
    */
   private boolean craftingReleaseRequested;
   @Nullable
   private class_2338 activeCraftingTablePos;
   /** 24000 ticks = one in-game Minecraft day (20 min real time at 20 tps). */
   private static final long BREEDABLE_DURATION_TICKS = 24000L;
   /**
    * The daily breeding roll needs 10 in-game days of age and succeeds 1 time in 20.
    */
   private static final long BREEDING_MIN_AGE_DAYS = 10L;
   private static final int BREEDING_DAILY_ODDS = 20;
   /**
    * Each parent's favorite food is passed on with this chance, parent A rolled first.
    */
   private static final float BREEDING_INHERIT_CHANCE = 0.25f;
   /** Skill level parents must reach before the child might inherit stat levels from them. */
   private static final int SKILL_INHERIT_MIN_PARENT_LEVEL = 15;
   /** Probability that the child inherits skill levels from a qualifying parent. */
   private static final float SKILL_INHERIT_CHANCE = 0.20f;
   /** Fraction of the parent's level transferred when inheritance fires (floor, min 1). */
   private static final float SKILL_INHERIT_TRANSFER_RATE = 0.15f;
   /** Cap on the levels a child can inherit from its parents. */
   private static final int SKILL_INHERIT_CAP = 15;
   /**
    * A breeding approach gives up after 60 stuck ticks or 600 ticks overall, and arrives within 2
    * blocks (4 squared).
    */
   private static final int BREEDING_STUCK_TICKS_NEEDED = 60;
   private static final double BREEDING_NO_PROGRESS_DIST_SQ = 0.01;
   private static final long BREEDING_APPROACH_TIMEOUT_TICKS = 600L;
   private static final double BREEDING_ARRIVAL_DIST_SQ = 4.0;
   /**
    * A newborn follows its parent for 6000 ticks, walking back when more than 6 blocks (36
    * squared) away, at speed 0.9.
    */
   private static final long NEWBORN_STAY_CLOSE_DURATION_TICKS = 6000L;
   private static final double NEWBORN_STAY_CLOSE_TETHER_DIST_SQ = 36.0;
   private static final double NEWBORN_STAY_CLOSE_SPEED = 0.9;
   /**
    * Two stuck-signal ticks without progress are enough to trigger an unstuck teleport while
    * building.
    */
   private static final int BUILD_STUCK_TICKS_NEEDED = 2;
   /** Consecutive ticks with little/no horizontal/vertical approach improvement before forcing an unstuck reposition. */
   private static final int BUILD_APPROACH_STALL_TICKS = 35;
   /** Horizontal approach speed per tick while building. */
   private static final double BUILD_APPROACH_SPEED_H = 0.42;
   /**
    * Cap on vertical approach speed while building; horizontal speed is always the fixed 0.42.
    */
   private static final double BUILD_APPROACH_SPEED_V = 0.32;
   /**
    * A block is in reach when the distance to the stand spot and the vertical gap are both at most
    * 3.6.
    */
   private static final double BUILD_ARRIVAL_DIST = 3.6;
   private static final double BUILD_ARRIVAL_VDIST = 3.6;
   /**
    * Squared-distance drop that counts as progress toward the stand spot.
    */
   private static final double BUILD_NO_PROGRESS_DIST_SQ = 0.01;
   /** Extra horizontal padding around build AABB when choosing a landing so Chao is not inside walls / on the roof mid-build. */
   private static final double BUILD_SIDE_MARGIN = 1.5;
   /**
    * The air search starts 2 blocks above the build top and climbs 1 block at a time for up to 14
    * tries.
    */
   private static final double BUILD_UNSTUCK_ABOVE_BASE_DY = 2.0;
   private static final double BUILD_UNSTUCK_ABOVE_STEP = 1.0;
   private static final int BUILD_UNSTUCK_ABOVE_STEPS = 14;

   /**
    * At most 8 PC tags, each at most 16 characters after normalizing.
    */
   public static final int MAX_PC_TAGS = 8;
   public static final int MAX_PC_TAG_LENGTH = 16;

   /** Ticks between heart bursts on a Happy (3) chao. */
   private static final int MOOD_PARTICLE_INTERVAL_HAPPY_TICKS = 3600;
   /**
    * Upset particles appear every 40 ticks until the chao starts crying.
    */
   private static final int MOOD_PARTICLE_INTERVAL_UPSET_TICKS = 40;
   /** Duration of the night glow effect. */
   private static final int NIGHT_GLOW_REFRESH_TICKS = 200;
   /**
    * The glow lasts 200 ticks and is reapplied when fewer than 40 remain, so it does not lapse
    * while night lasts.
    */
   private static final int NIGHT_GLOW_REFRESH_THRESHOLD_TICKS = 40;
   /**
    * Each level's exp bar is drawn in 10 segments.
    */
   public static final int BARS_PER_LEVEL = 10;
   /** Ticks the on-death animation runs before the actual death+rebirth is applied. */
   private static final int REBIRTH_VISUAL_TICKS = 40;

   /**
    * Mutable progress of one build: placements are done in list order through index, and the
    * distance fields track whether the chao is getting closer to the stand spot for the current
    * placement.
    */
   private static final class BuildJobState {
      final class_3222 owner;
      final class_2338 anchor;
      final List<BuildPlan.Placement> placements;
      /**
       * Block-aligned box around all placements, computed once; keeps stand spots and landings
       * away from the build.
       */
      final class_238 buildBounds;
      final class_243 ownerPosAtJobStart;
      /**
       * Next placement to handle; the build is complete once it reaches placements.size().
       */
      int index;
      final long deadlineWorldTime;
      int stuckTicks;
      /**
       * Both start at Double.MAX_VALUE so the first measured distance always counts as progress.
       */
      double lastDistSqToTarget;
      double bestDistSqToTarget;
      /**
       * Ticks spent approaching without improving bestDistSqToTarget by 0.08.
       */
      int approachStallTicks;

      BuildJobState(
              class_3222 owner,
              class_2338 anchor,
              List<BuildPlan.Placement> placements,
              long deadlineWorldTime,
              class_243 ownerPosAtJobStart
      ) {
         this.owner = owner;
         this.anchor = anchor;
         this.placements = placements;
         this.buildBounds = computeBuildWorldBounds(anchor, placements);
         this.ownerPosAtJobStart = ownerPosAtJobStart;
         this.deadlineWorldTime = deadlineWorldTime;
         this.lastDistSqToTarget = Double.MAX_VALUE;
         this.bestDistSqToTarget = Double.MAX_VALUE;
      }
   }

   /**
    * Walk state for one breeding approach, tied to the recipient chao and to the player who is
    * told if it fails.
    */
   private static final class BreedingApproachState {
      final ChaoEntity recipient;
      final class_3222 initiatingPlayer;
      final long startWorldTime;
      int stuckTicks;
      double lastDistSqToTarget = Double.MAX_VALUE;

      BreedingApproachState(ChaoEntity recipient, class_3222 initiatingPlayer, long startWorldTime) {
         this.recipient = recipient;
         this.initiatingPlayer = initiatingPlayer;
         this.startWorldTime = startWorldTime;
      }
   }

   /**
    * Takes the min and max block of all anchor-plus-offset positions and adds 1 on the max side so
    * the box covers whole blocks; e.g. offsets (0,0,0) and (2,1,0) at anchor (10,64,10) give a box
    * from (10,64,10) to (13,66,11). An empty plan gives the anchor's one-block box.
    */
   private static class_238 computeBuildWorldBounds(class_2338 anchor, List<BuildPlan.Placement> placements) {
      if (placements.isEmpty()) {
         return new class_238(anchor);
      }
      int minX = Integer.MAX_VALUE;
      int minY = Integer.MAX_VALUE;
      int minZ = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      int maxY = Integer.MIN_VALUE;
      int maxZ = Integer.MIN_VALUE;
      for (BuildPlan.Placement pl : placements) {
         class_2338 p = anchor.method_10081(pl.offset());
         minX = Math.min(minX, p.method_10263());
         minY = Math.min(minY, p.method_10264());
         minZ = Math.min(minZ, p.method_10260());
         maxX = Math.max(maxX, p.method_10263());
         maxY = Math.max(maxY, p.method_10264());
         maxZ = Math.max(maxZ, p.method_10260());
      }
      return new class_238(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
   }

   /**
    * True when the point lies beyond the box widened by margin on X or Z; Y is ignored, so only
    * the footprint matters.
    */
   private static boolean isOutsideBuildFootprintXZ(class_238 build, double x, double z, double margin) {
      return x < build.field_1323 - margin
              || x > build.field_1320 + margin
              || z < build.field_1321 - margin
              || z > build.field_1324 + margin;
   }

   /** Floor-level spot just outside the build (XZ ring), preferring the side toward {@code ownerPos}. */
   @Nullable
   private class_243 findGroundBesideBuild(class_3218 sw, class_238 build, class_243 ownerPos) {
      // Searches rings around the build center, radius 2.5 to 27.5 in 1-block steps with 16 angles
      // each, every ring shifted 3 blocks toward the owner so owner-side spots come up first; the
      // first spot outside the footprint plus BUILD_SIDE_MARGIN that fits the chao is returned,
      // null if none.
      double cx = (build.field_1323 + build.field_1320) * 0.5;
      double cz = (build.field_1321 + build.field_1324) * 0.5;
      double ox = ownerPos.field_1352 - cx;
      double oz = ownerPos.field_1350 - cz;
      double hl = Math.hypot(ox, oz);
      // With the owner right over the center the direction is undefined, so +X is used instead.
      class_243 away = hl > 0.001 ? new class_243(ox / hl, 0.0, oz / hl) : new class_243(1.0, 0.0, 0.0);
      for (double r = 2.5; r <= 28.0; r += 1.0) {
         for (int k = 0; k < 16; k++) {
            double ang = k / 16.0 * Math.PI * 2.0;
            double dx = Math.cos(ang) * r + away.field_1352 * 3.0;
            double dz = Math.sin(ang) * r + away.field_1350 * 3.0;
            double px = cx + dx;
            double pz = cz + dz;
            if (!isOutsideBuildFootprintXZ(build, px, pz, BUILD_SIDE_MARGIN)) {
               continue;
            }
            // Floors to the block column and, once the column passes the world check, stands on
            // the column's top position: its block center, 0.05 above.
            int ix = class_3532.method_15357(px);
            int iz = class_3532.method_15357(pz);
            class_2338 column = new class_2338(ix, sw.method_31607(), iz);
            if (!sw.method_22340(column)) {
               continue;
            }
            class_2338 top = sw.method_8598(class_2902.class_2903.field_13197, column);
            class_243 cand = new class_243(ix + 0.5, top.method_10264() + 0.05, iz + 0.5);
            if (canChaoStandRoughly(sw, cand)) {
               return cand;
            }
         }
      }
      return null;
   }

   /** Spot in the air above the build, stepping upward from its top. */
   @Nullable
   private class_243 findAirPosAboveBuild(class_3218 sw, class_238 build) {
      double cx = (build.field_1323 + build.field_1320) * 0.5;
      double cz = (build.field_1321 + build.field_1324) * 0.5;
      class_2338 chunkProbe = class_2338.method_49637(cx, build.field_1325, cz);
      if (!sw.method_22340(chunkProbe)) {
         return null;
      }
      // Stops 4 below the world's logical height, so the search never reaches the top of the
      // world.
      int logicalTop = sw.method_8597().comp_653() - 4;
      for (int i = 0; i < BUILD_UNSTUCK_ABOVE_STEPS; i++) {
         // Feet heights tried are the build top plus 2, 3 and so on up to plus 15, all over the
         // build's horizontal center.
         double feetY = build.field_1325 + BUILD_UNSTUCK_ABOVE_BASE_DY + i * BUILD_UNSTUCK_ABOVE_STEP;
         if (feetY >= logicalTop) {
            break;
         }
         class_243 cand = new class_243(cx, feetY, cz);
         if (canChaoStandRoughly(sw, cand)) {
            return cand;
         }
      }
      return null;
   }

   /**
    * Prefer ground just beside the build; otherwise the surface at the owner's position.
    */
   @Nullable
   private class_243 findSafeUnstuckPos(class_3218 sw, class_238 region, class_243 ownerPos) {
      // Falls back to the top of the column at the owner's position, with the probe Y capped 2
      // below the logical height; null when neither spot fits.
      class_243 beside = findGroundBesideBuild(sw, region, ownerPos);
      if (beside != null) {
         return beside;
      }
      int logicalTop = sw.method_8597().comp_653() - 2;
      class_243 nearOwner = new class_243(ownerPos.field_1352, Math.min(ownerPos.field_1351 + 1.0, logicalTop), ownerPos.field_1350);
      class_2338 bp = class_2338.method_49638(nearOwner);
      if (sw.method_22340(bp)) {
         class_2338 top = sw.method_8598(class_2902.class_2903.field_13197, bp);
         class_243 cand = new class_243(ownerPos.field_1352, top.method_10264() + 0.05, ownerPos.field_1350);
         if (canChaoStandRoughly(sw, cand)) {
            return cand;
         }
      }
      return null;
   }

   /**
    * Shifts the chao's current bounding box to pos and asks the world whether that box is clear;
    * only free space is tested, which is why callers pick heights from the ground or from above
    * the build.
    */
   private boolean canChaoStandRoughly(class_3218 sw, class_243 pos) {
      class_2338 bp = class_2338.method_49638(pos);
      if (!sw.method_22340(bp)) {
         return false;
      }
      class_238 moved = this.method_5829().method_989(pos.field_1352 - this.method_23317(), pos.field_1351 - this.method_23318(), pos.field_1350 - this.method_23321());
      return sw.method_8587(this, moved);
   }

   @Nullable
   private class_243 findApproachStandPos(class_3218 sw, class_2338 placePos, class_243 fromPos, class_238 buildBounds) {
      // Candidates are the 124 cells of the 5x5x5 cube around the target block, skipping the block
      // itself.
      ArrayList<class_2338> toTry = new ArrayList<>();
      for (int dx = -2; dx <= 2; dx++) {
         for (int dy = -2; dy <= 2; dy++) {
            for (int dz = -2; dz <= 2; dz++) {
               if (dx == 0 && dy == 0 && dz == 0) {
                  continue;
               }
               toTry.add(placePos.method_10069(dx, dy, dz));
            }
         }
      }
      class_243 placeCenter = class_243.method_24953(placePos);
      class_243 toChao = new class_243(fromPos.field_1352 - placeCenter.field_1352, 0.0, fromPos.field_1350 - placeCenter.field_1350);
      double ch = Math.hypot(toChao.field_1352, toChao.field_1350);
      // When the chao is not directly above the target, cells 1, 2 and 3 blocks along the
      // direction from the target toward the chao are added at the same level, one up and one
      // down; repeats are dropped by the seen set.
      if (ch > 1.0E-3) {
         double nx = toChao.field_1352 / ch;
         double nz = toChao.field_1350 / ch;
         for (int s = 1; s <= 3; s++) {
            int ox = (int)Math.round(nx * s);
            int oz = (int)Math.round(nz * s);
            toTry.add(placePos.method_10069(ox, 0, oz));
            toTry.add(placePos.method_10069(ox, 1, oz));
            toTry.add(placePos.method_10069(ox, -1, oz));
         }
      }
      HashSet<class_2338> seen = new HashSet<>();
      class_243 best = null;
      double bestScore = Double.MAX_VALUE;
      for (class_2338 wp : toTry) {
         if (!seen.add(wp)) {
            continue;
         }
         if (!sw.method_24794(wp) || !sw.method_22340(wp)) {
            continue;
         }
         class_243 stand = new class_243(wp.method_10263() + 0.5, wp.method_10264() + 0.02, wp.method_10260() + 0.5);
         if (!canChaoStandRoughly(sw, stand)) {
            continue;
         }
         // Score is the squared distance from the chao plus 64 for spots inside the build box, so
         // an inside spot only wins when every outside spot's squared distance is at least 64
         // larger.
         double score = stand.method_1025(fromPos);
         if (buildBounds.method_1006(stand)) {
            score += 64.0;
         }
         if (score < bestScore) {
            bestScore = score;
            best = stand;
         }
      }
      return best;
   }

   /**
    * Breaks every block in the build volume (with drops) and clears any leftover fluid to air.
    */
   private static void bulkClearBuildVolume(class_3218 sw, class_238 bounds, class_3222 owner) {
      // Floors the min corner and rounds the max corner up so every touched block is covered;
      // boxes from computeBuildWorldBounds are already whole numbers, so the loops cover them
      // exactly.
      int x0 = class_3532.method_15357(bounds.field_1323);
      int y0 = class_3532.method_15357(bounds.field_1322);
      int z0 = class_3532.method_15357(bounds.field_1321);
      int x1 = class_3532.method_15384(bounds.field_1320);
      int y1 = class_3532.method_15384(bounds.field_1325);
      int z1 = class_3532.method_15384(bounds.field_1324);
      for (int x = x0; x < x1; x++) {
         for (int y = y0; y < y1; y++) {
            for (int z = z0; z < z1; z++) {
               class_2338 wp = new class_2338(x, y, z);
               if (!sw.method_24794(wp) || !sw.method_22340(wp)) {
                  continue;
               }
               class_2680 cur = sw.method_8320(wp);
               // Non-air blocks are broken with drops, passing the owner as the breaker; any fluid
               // still there afterward is replaced with air.
               if (!cur.method_26215()) {
                  sw.method_8651(wp, true, owner);
               }
               if (!sw.method_8316(wp).method_15769()) {
                  sw.method_8652(wp, class_2246.field_10124.method_9564(), 3);
               }
            }
         }
      }
   }

   public ChaoEntity(class_1299<? extends class_1429> entityType, class_1937 world) {
      super(entityType, world);
   }

   /**
    * Starting values: not sitting or following, mood Neutral (1), birth time -1 until stamped,
    * empty strings for traits, tags, carrier and favorite food, and an em dash for the favorite
    * name.
    */
   protected void method_5693(class_2945.class_9222 builder) {
      super.method_5693(builder);
      builder.method_56912(SITTING, false);
      builder.method_56912(FOLLOWING, false);
      builder.method_56912(PARENT_COLOR, 0xFFFF00);
      builder.method_56912(HELD_SWORD, class_1799.field_8037);
      builder.method_56912(SWIM_LVL, 0);
      builder.method_56912(FLY_LVL, 0);
      builder.method_56912(RUN_LVL, 0);
      builder.method_56912(POWER_LVL, 0);
      builder.method_56912(STAMINA_LVL, 0);
      builder.method_56912(SWIM_EXP, 0);
      builder.method_56912(FLY_EXP, 0);
      builder.method_56912(RUN_EXP, 0);
      builder.method_56912(POWER_EXP, 0);
      builder.method_56912(STAMINA_EXP, 0);
      builder.method_56912(CRAFT_LVL, 0);
      builder.method_56912(CRAFT_EXP, 0);
      builder.method_56912(BUILD_LVL, 0);
      builder.method_56912(BUILD_EXP, 0);
      builder.method_56912(MOOD, 1);
      builder.method_56912(FAVORITE_NAME, "—");
      builder.method_56912(TRAITS_SYNC, "");
      builder.method_56912(PC_TAGS, "");
      builder.method_56912(CHAO_BODY_COLOR, (byte)0);
      builder.method_56912(BACK_CARRY_CARRIER_UUID, "");
      builder.method_56912(BACK_CARRY_UUID_SNAP_CLIENT, false);
      builder.method_56912(LOCKED, false);
      builder.method_56912(PC_FAVORITE, false);
      builder.method_56912(FAVORITE_FOOD_ID, "");
      builder.method_56912(BIRTH_TIME, -1L);
      builder.method_56912(ALIGNMENT, 0);
      builder.method_56912(GROUND_RESTING, false);
      builder.method_56912(CRAFTING_SEEN_SYNC, "");
      builder.method_56912(BREEDABLE, false);
   }

   public boolean isSitting() {
      return this.method_5841().method_12789(SITTING);
   }

   public void setSitting(boolean sitting) {
      this.method_5841().method_12778(SITTING, sitting);
   }

   /** Ground rest, separate from vanilla bed sleep. */
   public boolean isGroundResting() {
      return this.method_5841().method_12789(GROUND_RESTING);
   }

   public void setGroundResting(boolean resting) {
      this.method_5841().method_12778(GROUND_RESTING, resting);
   }

   /** True while vanilla bed sleep or ground rest. */
   public boolean isSleepingVisually() {
      return this.method_6113() || this.isGroundResting();
   }

   /** Wakes a resting Chao by day or in rain. */
   private void clearStaleSleepState() {
      if (!this.isSleepingVisually()) {
         return;
      }
      class_1937 world = this.method_37908();
      // Checked every server tick, so a resting chao wakes on the first tick of day or rain.
      if (world.method_8530() || world.method_8419()) {
         this.wakeFromRest();
      }
   }

   /**
    * Ends ground rest and bed sleep, then suppresses sleeping again for a short while.
    */
   public void wakeFromRest() {
      // Clears both kinds of sleep and then blocks sleeping for 200 ticks, read through
      // isSleepSuppressed; e.g. woken at tick 5000, sleep stays suppressed until tick 5200.
      if (this.isGroundResting()) {
         this.setGroundResting(false);
      }
      if (this.method_6113()) {
         this.method_18400();
      }
      this.sleepSuppressedUntilTick = this.method_37908().method_8510() + SLEEP_SUPPRESS_AFTER_WAKE_TICKS;
   }

   public boolean isSleepSuppressed() {
      return this.method_37908().method_8510() < this.sleepSuppressedUntilTick;
   }

   /** Synced; survives save/load. */
   public boolean isBreedable() {
      return this.method_5841().method_12789(BREEDABLE);
   }

   public long getBreedableExpiresAtWorldTime() {
      return this.breedableExpiresAtWorldTime;
   }

   /** True while walking to a breeding partner; not part of the visible breedable flag. */
   public boolean hasBreedingApproachJob() {
      return this.breedingApproach != null;
   }

   @Nullable
   public UUID getClaimedPartnerUuid() {
      return this.claimedPartnerUuid;
   }

   public boolean isFollowing() {
      return this.method_5841().method_12789(FOLLOWING);
   }

   /** True while this Chao is carried on a player's back. */
   public boolean isCarriedOnPlayer() {
      // Riding a player is enough when the carry flag is on; otherwise the synced carrier UUID
      // must also be set, which covers a carry whose mount link is not in place.
      if (this.method_5854() instanceof class_1657) {
         return this.allowsBackCarryPositioning();
      }
      return this.allowsBackCarryPositioning() && this.getBackCarryCarrierUuid() != null;
   }

   /**
    * Copies the carrier's sneak sample so the next tick does not false-dismount right after
    * mount-from-ground or re-sync.
    */
   public void syncCarrierSneakBaseline(class_1657 carrier) {
      // Without this baseline, a crouch already held when carrying starts would look new on the
      // next tick and drop the chao.
      this.carrierSneakingPrevTick = carrierCrouchActiveForDismount(carrier);
   }

   /**
    * Ignores the carrier's sneaking for {@code ticks} ticks.
    * No-op on client.
    */
   public void startSneakDismountPortalGrace(int ticks) {
      // Clears the previous-crouch sample and only ever raises the grace count, so a longer grace
      // already running is kept.
      if (this.method_37908().field_9236) {
         return;
      }
      this.carrierSneakingPrevTick = false;
      this.sneakDismountPortalGraceTicks = Math.max(this.sneakDismountPortalGraceTicks, ticks);
   }

   /**
    * Sneaking, a client-reported held sneak key, or the crouching pose all count.
    */
   private static boolean carrierCrouchActiveForDismount(class_1657 carrier) {
      // On the server, the sneak flag, the sneak state held through ChaoCarryClientSneakAccess, or
      // the crouching pose each count; other players use the sneak flag alone.
      if (carrier instanceof class_3222 sp) {
         boolean fromPackets = ((ChaoCarryClientSneakAccess)sp).chaos_garden$getClientSneakHeld();
         return carrier.method_5715() || fromPackets || sp.method_18376() == class_4050.field_18081;
      }
      return carrier.method_5715();
   }

   private void applyCarrierSneakDismountEdge(class_1657 carrier) {
      // Runs each carried server tick: stops navigation and motion, spends one grace tick if any
      // remain, and otherwise drops the chao behind the carrier on the tick a crouch begins.
      this.method_5942().method_6340();
      this.method_18800(0.0, 0.0, 0.0);
      if (this.sneakDismountPortalGraceTicks > 0) {
         this.sneakDismountPortalGraceTicks--;
         return;
      }
      boolean crouch = carrierCrouchActiveForDismount(carrier);
      if (crouch && !this.carrierSneakingPrevTick) {
         if (this.method_5854() == carrier) {
            this.method_5848();
         }
         this.spawnBehindPlayer(carrier);
      }
      // Updated even when nothing happens, so holding crouch does not repeat the dismount.
      this.carrierSneakingPrevTick = crouch;
   }

   /**
    * Server only; the carrier UUID and the carry flag always change together, both cleared for
    * null and both set for a player.
    */
   public void setBackCarryCarrier(@Nullable class_1657 carrier) {
      if (this.method_37908().field_9236) {
         return;
      }
      if (carrier == null) {
         this.method_5841().method_12778(BACK_CARRY_UUID_SNAP_CLIENT, false);
         this.method_5841().method_12778(BACK_CARRY_CARRIER_UUID, "");
      } else {
         this.method_5841().method_12778(BACK_CARRY_CARRIER_UUID, carrier.method_5667().toString());
         this.method_5841().method_12778(BACK_CARRY_UUID_SNAP_CLIENT, true);
      }
   }

   @Nullable
   public UUID getBackCarryCarrierUuid() {
      String s = this.method_5841().method_12789(BACK_CARRY_CARRIER_UUID);
      if (s == null || s.isEmpty()) {
         return null;
      }
      try {
         return UUID.fromString(s);
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

   public boolean allowsBackCarryPositioning() {
      return this.method_5841().method_12789(BACK_CARRY_UUID_SNAP_CLIENT);
   }

   /** Server-side passenger / synced carrier player, looked up by UUID fallback. */
   @Nullable
   private class_1657 resolveCarryCarrierServer() {
      // Null on the client. Prefers the player this chao rides; else looks up the synced carrier
      // UUID among online players and only accepts one in the same world.
      if (this.method_37908().field_9236) {
         return null;
      }
      class_1297 vehicle = this.method_5854();
      if (vehicle instanceof class_1657 pv) {
         return pv;
      }
      if (this.getBackCarryCarrierUuid() != null && this.method_37908() instanceof class_3218 sw) {
         class_3222 p = sw.method_8503().method_3760().method_14602(this.getBackCarryCarrierUuid());
         if (p != null && p.method_37908() == this.method_37908()) {
            return p;
         }
      }
      return null;
   }

   /**
    * Before {@code player} teleports: re-attaches any Chao within 32 blocks that is carried on
    * their back but not properly mounted. {@link #reattachBackCarry} repositions it.
    */
   public static void syncBackCarryMountBeforePlayerTeleport(class_3222 player) {
      // For each chao within 32 blocks: one that both rides the player and is in the player's
      // passenger list is left as is; it is reattached when its carrier UUID names this player or
      // when it rides the player without being listed.
      class_3218 world = player.method_51469();
      UUID pid = player.method_5667();
      class_238 box = player.method_5829().method_1014(32.0);
      for (class_1297 e : world.method_8333(player, box, ent -> ent instanceof ChaoEntity)) {
         ChaoEntity chao = (ChaoEntity)e;
         boolean uuidCarry = pid.equals(chao.getBackCarryCarrierUuid());
         boolean vehicleMount = chao.method_5854() == player;
         boolean listed = player.method_5685().contains(chao);
         if (!(vehicleMount && listed) && (uuidCarry || vehicleMount)) {
            chao.reattachBackCarry(player);
         }
      }
   }

   /**
    * Re-attaches this Chao to a player's back without touching their inventory.
    * Server only; the player must be in the same world.
    */
   public void reattachBackCarry(class_3222 player) {
      // Positions first, then a 6-tick crouch grace so the move does not read as a dismount, then
      // records the carrier; only when not already riding does it try the regular mount call, and
      // if that returns false it adds itself through EntityInvoker and positions again.
      if (this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218)
              || !(player.method_37908() == this.method_37908())) {
         return;
      }
      ChaoCarryPosition.positionOnBack(player, this);
      this.startSneakDismountPortalGrace(6);
      this.setBackCarryCarrier(player);
      if (this.method_5854() != player && !this.method_5873(player, true)) {
         ((EntityInvoker)player).chaos_garden$invokeAddPassenger(this);
         ChaoCarryPosition.positionOnBack(player, this);
      }
   }

   /**
    * Clears the carry record and leaves any vehicle before moving, so resolveCarryCarrierServer
    * finds no carrier and the next tick does not pin it back.
    */
   public void spawnBehindPlayer(class_1657 carrier) {
      this.setBackCarryCarrier(null);
      if (this.method_5854() != null) {
         this.method_5848();
      }
      // Offset 0.95 blocks from the carrier by its yaw: yaw 0 gives (0, -0.95) on X and Z, yaw 90
      // gives (0.95, 0).
      double rad = Math.toRadians(carrier.method_36454());
      double bx = Math.sin(rad) * 0.95;
      double bz = -Math.cos(rad) * 0.95;
      double tx = carrier.method_23317() + bx;
      double ty = carrier.method_23318();
      double tz = carrier.method_23321() + bz;
      // Same world uses a direct position set; across worlds, on the server, a teleport target in
      // the carrier's world with zero velocity and the carrier's rotation.
      if (this.method_37908() == carrier.method_37908()) {
         this.method_24203(tx, ty, tz);
      } else if (!this.method_37908().field_9236
              && this.method_37908() instanceof class_3218
              && carrier.method_37908() instanceof class_3218 destSw) {
         class_5454 dropTarget = new class_5454(destSw, new class_243(tx, ty, tz), class_243.field_1353,
                 carrier.method_36454(), carrier.method_36455(), e -> {
                 }
         );
         this.method_5731(dropTarget);
      }
      // Stops motion and clears sit, follow and build-spot waiting so the dropped chao starts
      // idle.
      this.method_18800(0.0, 0.0, 0.0);
      this.setSitting(false);
      this.setFollowing(false, null);
      this.awaitingBuildAnchor = false;
   }

   /**
    * The UUID is kept only while following, so stopping never leaves a stale target.
    */
   public void setFollowing(boolean following, @Nullable UUID playerUuid) {
      this.method_5841().method_12778(FOLLOWING, following);
      this.followingPlayerUuid = following ? playerUuid : null;
   }

   @Nullable
   public class_1657 getFollowTarget() {
      // Looks the UUID up among online players; null on the client, when unset, or when that
      // player is offline.
      if (this.followingPlayerUuid != null && this.method_37908() instanceof class_3218 sw) {
         return sw.method_8503().method_3760().method_14602(this.followingPlayerUuid);
      }
      return null;
   }

   @Nullable
   public class_1657 getFavoriteOrParentPlayer() {
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return null;
      } else {
         // Prefers the favorite and falls back to the parent; null on the client or when that
         // player is offline.
         UUID target = this.favoriteUuid != null ? this.favoriteUuid : this.parentUuid;
         return target == null ? null : sw.method_8503().method_3760().method_14602(target);
      }
   }

   public int getParentColor() {
      return this.method_5841().method_12789(PARENT_COLOR);
   }

   /** Server-owned color; clients read synced byte. */
   public ChaoColor getChaoColor() {
      return ChaoColor.fromId(Byte.toUnsignedInt(this.method_5841().method_12789(CHAO_BODY_COLOR)));
   }

   public void setChaoColor(ChaoColor color) {
      if (this.method_37908().field_9236) {
         return;
      }
      this.method_5841().method_12778(CHAO_BODY_COLOR, (byte)color.ordinal());
   }

   /** Sets the color without a side check, for rendering; server uses {@link #setChaoColor}. */
   public void setChaoColorForRenderOnly(ChaoColor color) {
      this.method_5841().method_12778(CHAO_BODY_COLOR, (byte)color.ordinal());
   }

   @Nullable
   public UUID getParentUuid() {
      return this.parentUuid;
   }

   /**
    * The ownership registry and roster are updated with the old and new owners before parentUuid
    * changes; then, with a new parent and a server, the parent color is assigned, 75 naming bond
    * is added and the name is remembered if online. A null parent or null server resets the color
    * to 0xFFFF00 and adds no bond.
    */
   public void setParent(@Nullable UUID playerUuid, @Nullable MinecraftServer server) {
      UUID prevOwner = this.parentUuid;
      ChaoOwnershipRegistry.onParentChanged(this, prevOwner, playerUuid);
      this.syncRosterOnParentChange(prevOwner, playerUuid, server);
      this.parentUuid = playerUuid;
      if (playerUuid != null && server != null) {
         int color = PlayerColorData.get(server).getOrAssignColor(playerUuid);
         this.method_5841().method_12778(PARENT_COLOR, color);
         this.addBond(playerUuid, NAMING_BOND_BONUS);
         class_3222 online = server.method_3760().method_14602(playerUuid);
         if (online != null) {
            this.rememberBondPlayerName(online);
         }
      } else {
         this.method_5841().method_12778(PARENT_COLOR, 0xFFFF00);
      }
   }

   /** Update {@link ChaoRosterData} cache on parent changes. */
   private void syncRosterOnParentChange(@Nullable UUID oldOwner, @Nullable UUID newOwner, @Nullable MinecraftServer server) {
      // Without a server nothing changes; a different old owner loses its entry, and a new owner
      // gets a fresh entry when in a server world, also when the owner is unchanged.
      if (server == null) {
         return;
      }
      ChaoRosterData roster = ChaoRosterData.get(server);
      if (oldOwner != null && !oldOwner.equals(newOwner)) {
         roster.remove(oldOwner, this.method_5667());
      }
      if (newOwner != null && this.method_37908() instanceof class_3218 sw) {
         roster.upsert(newOwner, this.toRosterEntry(sw, newOwner));
      }
   }

   /** Snapshot for {@link ChaoRosterData}. */
   public ChaoRosterData.Entry toRosterEntry(class_3218 world, UUID owner) {
      // Captures current state for the roster: bond with the given owner, block position, all
      // seven skill levels in index order, and age clamped at 0 when birth time is unstamped.
      return new ChaoRosterData.Entry(
              this.method_5667(),
              this.method_5477().getString(),
              world.method_27983().method_29177().toString(),
              this.method_31477(),
              this.method_31478(),
              this.method_31479(),
              this.getChaoColor().ordinal(),
              this.getBondScore(owner),
              this.getAlignment(),
              this.getSkillLevel(0),
              this.getSkillLevel(1),
              this.getSkillLevel(2),
              this.getSkillLevel(3),
              this.getSkillLevel(4),
              this.getSkillLevel(5),
              this.getSkillLevel(6),
              this.getTraitsDisplayString(),
              this.isPcFavorite(),
              (int)Math.max(0L, this.getAgeDays()),
              this.hasRareTrait(),
              this.getPcTagsSyncString(),
              this.getGeneration(),
              this.getCarriedTraitIds().length > 0,
              this.getFavoriteFoodId(),
              this.isLocked(),
              this.rebornCount
      );
   }

   public boolean isLocked() {
      return this.method_5841().method_12789(LOCKED);
   }

   public boolean isPcFavorite() {
      return this.method_5841().method_12789(PC_FAVORITE);
   }

   public void setPcFavorite(boolean favorite) {
      this.method_5841().method_12778(PC_FAVORITE, favorite);
   }

   /**
    * Owner only. Sets {@link #LOCKED}. Returns {@code false} (and does nothing) when the
    * {@code requester} is not this Chao's parent.
    */
   public boolean trySetLocked(class_1657 requester, boolean locked) {
      if (this.method_37908().field_9236) {
         return false;
      }
      // A chao with no parent can't be locked or unlocked by anyone.
      if (this.parentUuid != null && this.parentUuid.equals(requester.method_5667())) {
         this.method_5841().method_12778(LOCKED, locked);
         return true;
      }
      return false;
   }

   /** True if this Chao is locked and {@code player} is not the current parent (e.g. cannot feed). */
   public boolean isLockedAgainst(class_1657 player) {
      if (!this.isLocked()) {
         return false;
      }
      // A locked chao with no parent is locked against every player.
      return this.parentUuid == null || !this.parentUuid.equals(player.method_5667());
   }

   /** Stores a human-readable name for this player's UUID (server only). */
   public void rememberBondPlayerName(class_1657 player) {
      // Names are cached per UUID so syncFavoriteDisplayName can show a favorite who is offline.
      if (!this.method_37908().field_9236 && player != null) {
         this.bondPlayerDisplayNames.put(player.method_5667(), player.method_5477().getString());
      }
   }

   public String getMoodDisplayName() {
      // Codes other than 0, 2 and 3 show as Neutral.
      return switch (this.method_5841().method_12789(MOOD)) {
         case 0 -> "Upset";
         case 2 -> "Content";
         case 3 -> "Happy";
         default -> "Neutral";
      };
   }

   public String getFavoriteDisplayName() {
      return this.method_5841().method_12789(FAVORITE_NAME);
   }

   public int getAlignment() {
      return this.method_5841().method_12789(ALIGNMENT);
   }

   public String getAlignmentDisplayName() {
      return alignmentDisplayName(this.getAlignment());
   }

   /**
    * e.g. 40 gives Hero, 39 Neutral, -39 Neutral, -40 Dark.
    */
   public static String alignmentDisplayName(int alignment) {
      if (alignment >= ALIGNMENT_HERO_THRESHOLD) {
         return "Hero";
      } else {
         return alignment <= ALIGNMENT_DARK_THRESHOLD ? "Dark" : "Neutral";
      }
   }

   public String getTraitsDisplayString() {
      return ChaoTraits.formatTraitListForDisplay(this.method_5841().method_12789(TRAITS_SYNC));
   }

   public int[] getTraitIds() {
      return ChaoTraits.parseSyncString(this.method_5841().method_12789(TRAITS_SYNC));
   }

   /**
    * Parses the synced string rather than chaoTraitIds, so it gives the same answer on either
    * side.
    */
   public boolean hasRareTrait() {
      for (int id : this.getTraitIds()) {
         if (ChaoTraits.isRare(id)) {
            return true;
         }
      }

      return false;
   }

   public int[] getCarriedTraitIds() {
      return this.chaoCarriedTraitIds;
   }

   public int[] getCarriedTraitGenerations() {
      return this.chaoCarriedTraitGenerations;
   }

   /**
    * Both arrays are stored as given; readNbt trims them to matching lengths before calling this.
    */
   private void setCarriedTraits(int[] ids, int[] generations) {
      this.chaoCarriedTraitIds = ids;
      this.chaoCarriedTraitGenerations = generations;
   }

   public int getColorCarrierId() {
      return this.chaoColorCarrierId;
   }

   public void setColorCarrierId(int colorCarrierId) {
      this.chaoColorCarrierId = colorCarrierId;
   }

   public int getGeneration() {
      return this.chaoGeneration;
   }

   public void setGeneration(int generation) {
      this.chaoGeneration = generation;
   }

   /** Total rebirth count for this Chao. */
   public int getRebornCount() {
      return this.rebornCount;
   }

   public String getPcTagsSyncString() {
      return this.method_5841().method_12789(PC_TAGS);
   }

   /**
    * An empty string gives an empty list; the Arrays.asList view can't grow or shrink, so addPcTag
    * and removePcTag copy it first.
    */
   public List<String> getPcTags() {
      String raw = this.method_5841().method_12789(PC_TAGS);
      return raw.isEmpty() ? List.of() : Arrays.asList(raw.split(","));
   }

   public String getPcTagsDisplayString() {
      return String.join(", ", this.getPcTags());
   }

   /**
    * Fails on a tag that normalizes to empty, on a duplicate, or when 8 tags exist; e.g. "
    * Farm,Team " is stored as "farmteam".
    */
   public boolean addPcTag(String rawTag) {
      String tag = normalizePcTag(rawTag);
      if (tag.isEmpty()) {
         return false;
      }
      List<String> tags = new ArrayList<>(this.getPcTags());
      if (tags.contains(tag) || tags.size() >= MAX_PC_TAGS) {
         return false;
      }
      tags.add(tag);
      this.method_5841().method_12778(PC_TAGS, String.join(",", tags));
      return true;
   }

   /**
    * Normalizes the same way as addPcTag, so differences in case or surrounding spaces still
    * match.
    */
   public boolean removePcTag(String rawTag) {
      String tag = normalizePcTag(rawTag);
      List<String> tags = new ArrayList<>(this.getPcTags());
      if (!tags.remove(tag)) {
         return false;
      }
      this.method_5841().method_12778(PC_TAGS, String.join(",", tags));
      return true;
   }

   /**
    * Trim, lowercase with Locale.ROOT, strip commas, then cut to 16 characters; the cut comes
    * after comma removal, so a 20-character input keeps its first 16.
    */
   public static String normalizePcTag(String rawTag) {
      String tag = rawTag.trim().toLowerCase(Locale.ROOT).replace(",", "");
      return tag.length() > MAX_PC_TAG_LENGTH ? tag.substring(0, MAX_PC_TAG_LENGTH) : tag;
   }

   /**
    * Players without an entry score 0.
    */
   public int getBondScore(UUID playerUuid) {
      return this.bondScores.getOrDefault(playerUuid, 0);
   }

   /**
    * Highest bond score among all tracked players (0 if none).
    */
   public int getMaxBondScore() {
      // The running maximum starts at 0, so the result is never below 0.
      if (this.bondScores.isEmpty()) {
         return 0;
      } else {
         int max = 0;

         for (int v : this.bondScores.values()) {
            if (v > max) {
               max = v;
            }
         }

         return max;
      }
   }

   /**
    * True when two or more players share the highest bond score, and that score is positive.
    */
   public boolean isTiedForFavoriteBond() {
      // Counts scores equal to the maximum and stops at the second; e.g. scores 30, 30, 10 give
      // true, while 30, 20 give false.
      int max = this.getMaxBondScore();
      if (max <= 0) {
         return false;
      } else {
         int atMax = 0;

         for (int v : this.bondScores.values()) {
            if (v == max && ++atMax > 1) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Server only. Adds to the score, then prunes and recomputes the favorite, so the favorite
    * always reflects the map after pruning.
    */
   private void addBond(UUID playerUuid, int amount) {
      if (this.method_37908().field_9236) {
         return;
      }
      this.bondScores.merge(playerUuid, amount, Integer::sum);
      this.pruneBonds();
      this.recomputeFavorite();
   }

   /**
    * A score reaching 0 or below is removed from the map, e.g. 12 minus 15 deletes the entry; a
    * player with no entry stays absent.
    */
   private void subtractBond(UUID playerUuid, int amount) {
      if (this.method_37908().field_9236 || amount <= 0) {
         return;
      }
      this.bondScores.compute(playerUuid, (k, v) -> {
         int next = (v == null ? 0 : v) - amount;
         return next <= 0 ? null : next;
      });
      this.pruneBonds();
      this.recomputeFavorite();
   }

   /**
    * Stamps the socialize time for the Content window and adds 4 bond to the favorite, or to the
    * parent when there is no favorite.
    */
   public void registerSocializePlay() {
      if (this.method_37908().field_9236) {
         return;
      }

      this.lastSocializedTick = this.method_37908().method_8510();
      UUID target = this.favoriteUuid != null ? this.favoriteUuid : this.parentUuid;
      if (target != null) {
         this.addBond(target, BOND_PER_SOCIALIZE);
      }
   }

   /**
    * Adds a small bond bonus to the placer player for an auto-craft delivery.
    * No-op on clients or when uuid is null.
    */
   public void registerAutoCraftDelivery(@Nullable UUID placerUuid) {
      if (this.method_37908().field_9236 || placerUuid == null) {
         return;
      }
      this.addBond(placerUuid, BOND_PER_AUTO_CRAFT);
   }

   /** Adjusts the hidden alignment score by {@code delta}, clamped to [ALIGNMENT_MIN, ALIGNMENT_MAX]. */
   private void nudgeAlignment(int delta) {
      if (this.method_37908().field_9236) {
         return;
      }
      int current = this.method_5841().method_12789(ALIGNMENT);
      // e.g. 98 plus 3 is held at 100; the synced value is only written when it changes.
      int next = Math.max(ALIGNMENT_MIN, Math.min(ALIGNMENT_MAX, current + delta));
      if (next != current) {
         this.method_5841().method_12778(ALIGNMENT, next);
      }
   }

   /**
    * Removes one lowest-scoring player per pass until at most 32 remain; among equal lows the one
    * met first in HashMap order goes, and that order is not fixed.
    */
   private void pruneBonds() {
      while (this.bondScores.size() > MAX_BOND_ENTRIES) {
         UUID minKey = null;
         int minVal = Integer.MAX_VALUE;

         for (Map.Entry<UUID, Integer> e : this.bondScores.entrySet()) {
            if (e.getValue() < minVal) {
               minVal = e.getValue();
               minKey = e.getKey();
            }
         }

         if (minKey == null) {
            break;
         }

         this.bondScores.remove(minKey);
      }
   }

   /**
    * Collects every player at the top score; the parent wins a tie, otherwise the smallest UUID
    * string, so the pick does not depend on HashMap order. E.g. A 40, parent 40, B 10 picks the
    * parent.
    */
   private void recomputeFavorite() {
      if (this.bondScores.isEmpty()) {
         this.favoriteUuid = null;
         this.method_5841().method_12778(FAVORITE_NAME, "—");
      } else {
         int best = Integer.MIN_VALUE;
         List<UUID> top = new ArrayList<>();

         for (Map.Entry<UUID, Integer> e : this.bondScores.entrySet()) {
            if (e.getValue() > best) {
               best = e.getValue();
               top.clear();
               top.add(e.getKey());
            } else if (e.getValue() == best) {
               top.add(e.getKey());
            }
         }

         UUID pick = null;
         if (this.parentUuid != null && top.contains(this.parentUuid)) {
            pick = this.parentUuid;
         } else {
            top.sort(Comparator.comparing(UUID::toString));
            pick = top.get(0);
         }

         this.favoriteUuid = pick;
         this.syncFavoriteDisplayName();
      }
   }

   /**
    * Name sources in order: the online player (also cached), the cached bond name, the server's
    * user cache (also cached), else Unknown; with a favorite set, nothing is written off the
    * server.
    */
   private void syncFavoriteDisplayName() {
      if (this.favoriteUuid == null) {
         this.method_5841().method_12778(FAVORITE_NAME, "—");
      } else {
         if (this.method_37908() instanceof class_3218 sw) {
            MinecraftServer server = sw.method_8503();
            class_3222 online = server.method_3760().method_14602(this.favoriteUuid);
            if (online != null) {
               String name = online.method_5477().getString();
               this.bondPlayerDisplayNames.put(this.favoriteUuid, name);
               this.method_5841().method_12778(FAVORITE_NAME, name);
               return;
            }

            String cached = this.bondPlayerDisplayNames.get(this.favoriteUuid);
            if (cached != null && !cached.isEmpty()) {
               this.method_5841().method_12778(FAVORITE_NAME, cached);
               return;
            }

            String fromCache = tryResolveNameFromUserCache(server, this.favoriteUuid);
            if (fromCache != null) {
               this.bondPlayerDisplayNames.put(this.favoriteUuid, fromCache);
               this.method_5841().method_12778(FAVORITE_NAME, fromCache);
               return;
            }

            this.method_5841().method_12778(FAVORITE_NAME, "Unknown");
         }
      }
   }

   /** User cache only knows usernames, not necessarily display names from chat. */
   @Nullable
   private static String tryResolveNameFromUserCache(MinecraftServer server, UUID uuid) {
      // Null when the server has no user cache or the UUID is not in it.
      class_3312 userCache = server.method_3793();
      if (userCache == null) {
         return null;
      }

      Optional<GameProfile> opt = userCache.method_14512(uuid);
      return opt.<String>map(GameProfile::getName).orElse(null);
   }

   private void markFed() {
      if (!this.method_37908().field_9236) {
         this.lastFeedTime = this.method_37908().method_8510();
      }
   }

   /**
    * Off the server, feeding is never on cooldown.
    */
   private boolean isFeedOnCooldown() {
      if (this.method_37908() instanceof class_3218 sw) {
         return sw.method_8510() < this.feedCooldownUntilTick;
      }
      return false;
   }

   /**
    * Counts every feed; the eighth resets the count, sets the cooldown to 24000 ticks from now and
    * passes the current day, world time divided by 24000, to the chubby streak.
    */
   private void registerFeedForCooldown() {
      if (!(this.method_37908() instanceof class_3218 sw)) return;
      this.feedBurstCount++;
      if (this.feedBurstCount >= FEED_BURST_LIMIT) {
         this.feedBurstCount = 0;
         this.feedCooldownUntilTick = sw.method_8510() + FEED_COOLDOWN_TICKS;
         registerBurstMaxedForChubby(sw.method_8510() / 24000L);
      }
   }

   /** Activate or extend the daily chubby streak when a burst limit is reached on a new in-game day. */
   private void registerBurstMaxedForChubby(long day) {
      // A second burst on the same day changes nothing; a burst on the day right after the last
      // adds one day, capped at 5, and any gap or the first burst ever restarts at 1. E.g. bursts
      // on days 3, 4 and 5 give streak 3, then a burst on day 7 gives 1.
      if (day == this.lastBurstMaxDay) return;
      this.chubbyStreakDays = (this.lastBurstMaxDay >= 0L && day == this.lastBurstMaxDay + 1L)
              ? Math.min(CHUBBY_MAX_STREAK_DAYS, this.chubbyStreakDays + 1)
              : 1;
      this.lastBurstMaxDay = day;
   }

   /** Decay the chubby streak when a full in-game day passes without hitting the burst limit. */
   private void tickChubbyDecay() {
      // Runs at most once per day and only with a streak; each checked day more than one after the
      // last burst removes a day. E.g. last burst on day 10 with streak 3: day 11 keeps 3, days
      // 12, 13 and 14 bring it to 2, 1, 0.
      if (!(this.method_37908() instanceof class_3218 sw) || this.chubbyStreakDays <= 0) return;
      long day = sw.method_8510() / 24000L;
      if (day == this.lastChubbyDecayCheckDay) return;
      this.lastChubbyDecayCheckDay = day;
      if (day > this.lastBurstMaxDay + 1L) this.chubbyStreakDays--;
   }

   /**
    * One roll per day, skipped while already breedable or approaching a partner. The day is marked
    * before the age check, so a young chao uses up each day without rolling; an old enough chao
    * enters the window when a random draw over 20 values hits 0, a 1-in-20 chance.
    */
   private void tickBreedingRoll() {
      if (!(this.method_37908() instanceof class_3218 sw)) return;
      if (this.isBreedable() || this.hasBreedingApproachJob()) return;
      long day = sw.method_8510() / 24000L;
      if (day == this.lastBreedRollDay) return;
      this.lastBreedRollDay = day;
      if (!this.isOldEnoughToBreed()) return;
      if (this.field_5974.method_43048(BREEDING_DAILY_ODDS) == 0) {
         this.enterBreedableState(false);
      }
   }

   /** True if at least {@link #BREEDING_MIN_AGE_DAYS} in-game days have elapsed since birth. */
   public boolean isOldEnoughToBreed() {
      // An unstamped birth time gives age -1, which is never old enough.
      return this.getAgeDays() >= BREEDING_MIN_AGE_DAYS;
   }

   /** Chubbiness scale: larger after consecutive days of maxing out daily bursts. */
   @Override
   public float method_55693() {
      // e.g. a 5-day streak gives 1.0 + 5 × 0.03 = 1.15.
      return 1.0f + this.chubbyStreakDays * CHUBBY_SCALE_PER_DAY;
   }

   /** Happy, Content, Neutral, or Upset — synced from server. Upset also triggers after getting hit (timed). */
   private int computeMood() {
      // First match wins: hit within 600 ticks gives 0; favorite online, in this world and within
      // 8 blocks gives 3; fed within 6000, socialized within 3000 or a crafting milestone within
      // 6000 ticks gives 2; favorite online within 16 blocks gives 2; favorite set, fed before,
      // last feed over 48000 ticks ago and favorite offline or beyond 8 blocks gives 0; else 1.
      // Off the server it is always 1.
      class_1937 w = this.method_37908();
      if (!(w instanceof class_3218 sw)) {
         return 1;
      }

      long time = w.method_8510();
      if (time < this.upsetFromHitUntilTick) {
         return 0;
      }

      class_1657 fav = this.favoriteUuid != null ? sw.method_8503().method_3760().method_14602(this.favoriteUuid) : null;
      double distSq = fav != null ? this.method_5858(fav) : Double.MAX_VALUE;
      if (fav != null && fav.method_37908() == w && distSq <= MOOD_HAPPY_DIST_SQ) {
         return 3;
      }

      if (this.lastFeedTime >= 0L && time - this.lastFeedTime < TICKS_FEED_CONTENT) {
         return 2;
      }

      if (this.lastSocializedTick >= 0L && time - this.lastSocializedTick < TICKS_SOCIALIZE_CONTENT) {
         return 2;
      }

      if (this.lastCraftingMilestoneTick >= 0L
              && time - this.lastCraftingMilestoneTick < TICKS_CRAFTING_MILESTONE_CONTENT) {
         return 2;
      }

      if (fav != null && distSq <= MOOD_CONTENT_DIST_SQ) {
         return 2;
      }

      if (this.favoriteUuid != null
              && this.lastFeedTime >= 0L
              && time - this.lastFeedTime > TICKS_NO_FEED_UPSET
              && (fav == null || distSq > MOOD_HAPPY_DIST_SQ)) {
         return 0;
      }

      return 1;
   }

   /**
    * Writes the mood only when it changes, stamps the start of an Upset stretch and clears it on
    * any other mood, then emits mood and alignment particles.
    */
   private void updateMoodTracked() {
      int mood = this.computeMood();
      if (this.method_5841().method_12789(MOOD) != mood) {
         this.method_5841().method_12778(MOOD, mood);
      }

      if (this.method_37908() instanceof class_3218 sw) {
         if (mood == 0) {
            if (this.upsetSinceTick < 0L) {
               this.upsetSinceTick = sw.method_8510();
            }
         } else {
            this.upsetSinceTick = -1L;
         }
      }

      this.emitMoodAmbientParticles(mood);
      this.emitAlignmentAmbientParticles();
   }

   /**
    * Happy emits one particle when the tick counter is a multiple of 3600; Upset emits a crying
    * particle every 20 ticks once 1200 continuous Upset ticks have passed, and before that one
    * particle every 40 ticks.
    */
   private void emitMoodAmbientParticles(int mood) {
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return;
      } else {
         if (mood == 3) {
            if (this.field_6012 % MOOD_PARTICLE_INTERVAL_HAPPY_TICKS != 0) {
               return;
            }

            sw.method_14199(class_2398.field_11201, this.method_23317(), this.method_23318() + this.method_17682() + 0.3, this.method_23321(), 1, 0.15, 0.15, 0.15, 0.0);
         } else if (mood == 0) {
            boolean cryingFromNeglect = this.upsetSinceTick >= 0L && sw.method_8510() - this.upsetSinceTick >= NEGLECT_CRY_THRESHOLD_TICKS;
            if (cryingFromNeglect) {
               if (this.field_6012 % NEGLECT_CRY_PARTICLE_INTERVAL_TICKS != 0) {
                  return;
               }

               sw.method_14199(class_2398.field_22447, this.method_23317(), this.method_23318() + this.method_17682() * 0.75, this.method_23321(), 1, 0.1, 0.0, 0.1, 0.0);
            } else {
               if (this.field_6012 % MOOD_PARTICLE_INTERVAL_UPSET_TICKS != 0) {
                  return;
               }

               sw.method_14199(class_2398.field_11231, this.method_23317(), this.method_23318() + this.method_17682() + 0.3, this.method_23321(), 1, 0.15, 0.15, 0.15, 0.0);
            }
         }
      }
   }

   private void emitAlignmentAmbientParticles() {
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return;
      } else {
         if (this.field_6012 % ALIGNMENT_PARTICLE_INTERVAL_TICKS != 0) {
            return;
         }

         // Reads the synced alignment; between -39 and 39 nothing is emitted.
         int alignment = this.method_5841().method_12789(ALIGNMENT);
         if (alignment >= ALIGNMENT_HERO_THRESHOLD) {
            sw.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.0);
         } else if (alignment <= ALIGNMENT_DARK_THRESHOLD) {
            sw.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.0);
         }
      }
   }

   /** Rolls traits once (server, first tick). */
   private void ensureTraitsInitialized() {
      // Rolls only when no traits exist, so traits set by breeding or loading before the first
      // server tick are kept.
      if (this.chaoTraitIds.length <= 0) {
         this.chaoTraitIds = ChaoTraits.rollTraits(this.field_5974, ChaoTraits.rollTraitCount(this.field_5974));
         this.method_5841().method_12778(TRAITS_SYNC, ChaoTraits.formatSyncString(this.chaoTraitIds));
      }
   }

   /**
    * Applies traits and carried traits rolled from both parents' trait pools.
    */
   public void applyBredTraits(ChaoTraits.ParentTraitPool parentA, ChaoTraits.ParentTraitPool parentB, class_5819 hatchRandom, int generation, boolean isFirstborn) {
      // Rolls the slot count, fills it from both parents' pools for this generation, may add the
      // firstborn trait by chance, stores and syncs the result, then rolls carried traits against
      // the final ids.
      int slotCount = ChaoTraits.rollTraitCount(hatchRandom);
      int[] ids = ChaoTraits.rollBredTraits(hatchRandom, slotCount, parentA, parentB, generation);
      if (isFirstborn && hatchRandom.method_43057() < ChaoTraits.FIRSTBORN_BONUS_CHANCE) {
         ids = ChaoTraits.withGuaranteedTrait(ids, ChaoTraits.FIRSTBORN_ID, hatchRandom);
      }
      this.applyTraitsFromNbt(ids);
      ChaoTraits.CarriedTraits carried = ChaoTraits.rollCarriedTraits(hatchRandom, ids, parentA, parentB);
      this.setCarriedTraits(carried.ids(), carried.generations());
   }

   /**
    * Applies an inherited favorite food from the two parents' favorite foods.
    * 25 % chance to inherit parent A's preference; failing that, 25 % chance for parent B's.
    * If neither roll succeeds, the already-random favorite food stays unchanged.
    */
   public void applyBredFavoriteFood(String parentAFoodId, String parentBFoodId, class_5819 hatchRandom) {
      // A null or empty id for parent A skips straight to B's roll; when both are set, A is passed
      // on 25% of the time and B 75% × 25% = 18.75%.
      String inherited = null;
      if (parentAFoodId != null && !parentAFoodId.isEmpty() && hatchRandom.method_43057() < BREEDING_INHERIT_CHANCE) {
         inherited = parentAFoodId;
      } else if (parentBFoodId != null && !parentBFoodId.isEmpty() && hatchRandom.method_43057() < BREEDING_INHERIT_CHANCE) {
         inherited = parentBFoodId;
      }
      if (inherited != null) {
         this.method_5841().method_12778(FAVORITE_FOOD_ID, inherited);
      }
   }

   /**
    * Possibly inherits skill levels from both parents.
    * Returns a list of skill-name strings that actually received inherited levels.
    */
   public List<String> applySkillInheritance(int[] parentASkillLevels, int[] parentBSkillLevels, class_5819 hatchRandom) {
      // Per skill, takes the higher parent level; at 15 or more a 20% roll sets the child's level
      // to 15% of it, floored, at least 1 and at most 15. E.g. 40 gives 6 and 99 gives 14; a
      // missing array entry counts as 0. The level is replaced, not added to.
      List<String> boosted = new ArrayList<>();
      for (int i = 0; i < SKILL_NAMES.length; i++) {
         int levelA = i < parentASkillLevels.length ? parentASkillLevels[i] : 0;
         int levelB = i < parentBSkillLevels.length ? parentBSkillLevels[i] : 0;
         int source = Math.max(levelA, levelB);
         if (source < SKILL_INHERIT_MIN_PARENT_LEVEL) continue;
         if (hatchRandom.method_43057() >= SKILL_INHERIT_CHANCE) continue;
         int amount = Math.min(SKILL_INHERIT_CAP, Math.max(1, (int)(source * SKILL_INHERIT_TRANSFER_RATE)));
         this.setSkillLevel(i, amount);
         boosted.add(SKILL_NAMES[i]);
      }
      return boosted;
   }

   /**
   * Trait 45: glows at night. The effect lasts 200 ticks and is only
   *  refreshed once fewer than 40 ticks remain; removed by day.
   */
   private void updateNightGlow() {
      if (this.method_37908().field_9236) {
         return;
      }
      // Scans the server trait array; chaos without the glow trait skip the rest, so their effects
      // are never touched here.
      boolean hasGlowTrait = false;
      for (int id : this.chaoTraitIds) {
         if (id == ChaoTraits.GLOWS_IN_DARK_ID) { hasGlowTrait = true; break; }
      }
      if (!hasGlowTrait) return;
      if (this.method_37908().method_23886()) {
         class_1293 current = this.method_6112(class_1294.field_5912);
         // Reapplied only when missing or under 40 ticks left, so the effect is not replaced every
         // tick; by day an existing one is removed.
         if (current == null || current.method_5584() < NIGHT_GLOW_REFRESH_THRESHOLD_TICKS) {
            this.method_6092(new class_1293(class_1294.field_5912, NIGHT_GLOW_REFRESH_TICKS, 0, false, false));
         }
      } else if (this.method_6059(class_1294.field_5912)) {
         this.method_6016(class_1294.field_5912);
      }
   }

   /** Picks one random mapped skill item on first server tick. */
   private void ensureFavoriteFoodInitialized() {
      // Picks uniformly among the mapped skill items; when none are mapped the id stays empty and
      // the next tick tries again.
      if (!this.method_5841().method_12789(FAVORITE_FOOD_ID).isEmpty()) {
         return;
      }

      Set<class_1792> items = ChaoSkillItems.getAllMappedItems();
      if (!items.isEmpty()) {
         List<class_1792> list = new ArrayList<>(items);
         class_1792 pick = list.get(this.field_5974.method_43048(list.size()));
         class_2960 id = class_7923.field_41178.method_10221(pick);
         this.method_5841().method_12778(FAVORITE_FOOD_ID, id.toString());
      }
   }

   @Nullable
   public class_1792 getFavoriteFoodItem() {
      // Null for an empty or unparseable id, and for an id that resolves to class_1802.field_8162.
      String s = this.method_5841().method_12789(FAVORITE_FOOD_ID);
      if (s != null && !s.isEmpty()) {
         class_2960 id = class_2960.method_12829(s);
         if (id == null) {
            return null;
         }

         class_1792 item = class_7923.field_41178.method_10223(id);
         return item == class_1802.field_8162 ? null : item;
      }

      return null;
   }

   public String getFavoriteFoodId() {
      return this.method_5841().method_12789(FAVORITE_FOOD_ID);
   }

   // ---- Crafting skill: "have I seen this recipe?" journal ----

   /** Marks an item as seen. Returns true if newly added. */
   public boolean addSeenCraftedItem(class_1792 item) {
      // Works on the synced comma list: the first id is stored alone and later ones are appended
      // after a split-and-compare check, so each id appears once.
      class_2960 id = class_7923.field_41178.method_10221(item);
      if (id == null || item == class_1802.field_8162) {
         return false;
      }
      String idStr = id.toString();
      String current = this.method_5841().method_12789(CRAFTING_SEEN_SYNC);
      if (current.isEmpty()) {
         this.method_5841().method_12778(CRAFTING_SEEN_SYNC, idStr);
         return true;
      }
      for (String s : current.split(",")) {
         if (s.equals(idStr)) return false;
      }
      this.method_5841().method_12778(CRAFTING_SEEN_SYNC, current + "," + idStr);
      return true;
   }

   /** Returns all crafting-seen items. Client + server safe. */
   public List<class_1792> getSeenCraftedItems() {
      // Skips empty parts, unparseable ids and ids resolving to class_1802.field_8162.
      String current = this.method_5841().method_12789(CRAFTING_SEEN_SYNC);
      if (current.isEmpty()) return List.of();
      List<class_1792> items = new ArrayList<>();
      for (String s : current.split(",")) {
         if (s.isEmpty()) continue;
         class_2960 id = class_2960.method_12829(s);
         if (id == null) continue;
         class_1792 item = class_7923.field_41178.method_10223(id);
         if (item != class_1802.field_8162) items.add(item);
      }
      return items;
   }

   /** True when {@code recipeCount} is one of the milestone thresholds. */
   public boolean isCraftingRecipeMilestone(int recipeCount) {
      // Exact match only: 10, 25, 50 and 100 are milestones, 11 or 101 are not.
      for (int m : CRAFTING_RECIPE_MILESTONES) {
         if (m == recipeCount) return true;
      }
      return false;
   }

   /**
    * Server-side: records a crafting milestone (briefly Content mood) and grants
    * a bond bonus to {@code player}.
    */
   public void registerCraftingMilestone(class_3222 player) {
      // Stamps the 6000-tick Content window and adds 20 bond for that player.
      if (this.method_37908().field_9236) return;
      this.lastCraftingMilestoneTick = this.method_37908().method_8510();
      this.addBond(player.method_5667(), BOND_PER_CRAFTING_MILESTONE);
   }

   /** Server: stamps world-time birth, unless already set. */
   private void ensureBirthTimeInitialized() {
      // Once stamped it stays; only finishRebirth writes the key directly to restamp it.
      if (this.method_5841().method_12789(BIRTH_TIME) >= 0L) return;
      this.method_5841().method_12778(BIRTH_TIME, this.method_37908().method_8510());
   }

   /** Server: writes a ChaoLineageData birth record once, if none exists yet. */
   private void ensureLineageRecordInitialized() {
      // Marked as checked before the lookup, so it runs once per loaded instance; a new record has
      // no parents and the current name, color and world time.
      if (this.lineageRecordChecked) return;
      if (!(this.method_37908() instanceof class_3218 sw)) return;
      this.lineageRecordChecked = true;
      ChaoLineageData lineage = ChaoLineageData.get(sw.method_8503());
      if (lineage.hasRecord(this.method_5667())) return;
      lineage.recordBirth(
              this.method_5667(),
              null,
              null,
              this.method_5477().getString(),
              this.getChaoColor().ordinal(),
              sw.method_8510()
      );
   }

   public long getBirthTime() {
      return this.method_5841().method_12789(BIRTH_TIME);
   }

   /** Birth in-game day (world time / 24000), or -1 if not stamped. */
   public long getBirthDay() {
      long t = this.getBirthTime();
      return t < 0L ? -1L : t / 24000L;
   }

   public long getAgeDays() {
      long birthDay = this.getBirthDay();
      // Day numbers are compared, not ticks: born at tick 23000 (day 0) and checked at tick 25000
      // (day 1) counts as 1 day.
      return birthDay >= 0L && this.method_37908() != null ? this.method_37908().method_8510() / 24000L - birthDay : -1L;
   }

   /**
    * Also used by breeding; sets the server array and the synced string together so they never
    * differ.
    */
   private void applyTraitsFromNbt(int[] ids) {
      this.chaoTraitIds = ids;
      this.method_5841().method_12778(TRAITS_SYNC, ChaoTraits.formatSyncString(this.chaoTraitIds));
   }

   public class_1277 getChaoInventory() {
      return this.chaoInventory;
   }

   /** 2 base slots plus floor(powerLevel / 5), max 21. */
   public int getAvailableSlots() {
      // e.g. Power 0 gives 2 slots, Power 24 gives 6, Power 95 or more gives 21.
      return Math.min(MAX_INVENTORY_SIZE, 2 + this.getSkillLevel(3) / 5);
   }

   public class_1799 getHeldSword() {
      return this.method_5841().method_12789(HELD_SWORD);
   }

   private class_1799 findSwordInInventory() {
      for (int i = 0; i < this.getAvailableSlots(); i++) {
         class_1799 stack = this.chaoInventory.method_5438(i);
         if (stack.method_7909() instanceof class_1829) {
            return stack;
         }
      }

      return class_1799.field_8037;
   }

   /**
    * Indexes outside 0 to 6 read 0.
    */
   public int getSkillLevel(int index) {
      return switch (index) {
         case 0 -> this.method_5841().method_12789(SWIM_LVL);
         case 1 -> this.method_5841().method_12789(FLY_LVL);
         case 2 -> this.method_5841().method_12789(RUN_LVL);
         case 3 -> this.method_5841().method_12789(POWER_LVL);
         case 4 -> this.method_5841().method_12789(STAMINA_LVL);
         case 5 -> this.method_5841().method_12789(CRAFT_LVL);
         case 6 -> this.method_5841().method_12789(BUILD_LVL);
         default -> 0;
      };
   }

   public int getSkillExp(int index) {
      return switch (index) {
         case 0 -> this.method_5841().method_12789(SWIM_EXP);
         case 1 -> this.method_5841().method_12789(FLY_EXP);
         case 2 -> this.method_5841().method_12789(RUN_EXP);
         case 3 -> this.method_5841().method_12789(POWER_EXP);
         case 4 -> this.method_5841().method_12789(STAMINA_EXP);
         case 5 -> this.method_5841().method_12789(CRAFT_EXP);
         case 6 -> this.method_5841().method_12789(BUILD_EXP);
         default -> 0;
      };
   }

   public void setSkillLevel(int index, int level) {
      // Clamped to 0 to 99; indexes outside 0 to 6 are ignored.
      int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
      switch (index) {
         case 0:
            this.method_5841().method_12778(SWIM_LVL, clamped);
            break;
         case 1:
            this.method_5841().method_12778(FLY_LVL, clamped);
            break;
         case 2:
            this.method_5841().method_12778(RUN_LVL, clamped);
            break;
         case 3:
            this.method_5841().method_12778(POWER_LVL, clamped);
            break;
         case 4:
            this.method_5841().method_12778(STAMINA_LVL, clamped);
            break;
         case 5:
            this.method_5841().method_12778(CRAFT_LVL, clamped);
            break;
         case 6:
            this.method_5841().method_12778(BUILD_LVL, clamped);
      }
   }

   public void setSkillExp(int index, int exp) {
      // Only clamped at 0; exp above the level's need is not rolled into levels here.
      int clamped = Math.max(0, exp);
      switch (index) {
         case 0:
            this.method_5841().method_12778(SWIM_EXP, clamped);
            break;
         case 1:
            this.method_5841().method_12778(FLY_EXP, clamped);
            break;
         case 2:
            this.method_5841().method_12778(RUN_EXP, clamped);
            break;
         case 3:
            this.method_5841().method_12778(POWER_EXP, clamped);
            break;
         case 4:
            this.method_5841().method_12778(STAMINA_EXP, clamped);
            break;
         case 5:
            this.method_5841().method_12778(CRAFT_EXP, clamped);
            break;
         case 6:
            this.method_5841().method_12778(BUILD_EXP, clamped);
      }
   }

   public void addSkillExp(int index, int amount) {
      // On the server, trait modifiers apply first and then the Well-Rested multiplier, rounded;
      // the client adds the raw amount. Exp then rolls over level by level: at level 10 with 60
      // exp, adding 30 gives 90 against 70 needed, so level 11 with 20 exp of 76 needed.
      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return;
      }

      if (!this.method_37908().field_9236) {
         // Trait modifiers first, then the Well-Rested bonus.
         amount = ChaoTraitSkillModifiers.adjustSkillXpGain(amount, this.getTraitIds(), index);
         if (this.isWellRested()) {
            amount = Math.round(amount * WELL_RESTED_XP_MULT);
         }
      }

      int exp = this.getSkillExp(index) + amount;
      int needed = getExpForLevel(lvl);

      // needed > 0 ends the loop at level 99, where getExpForLevel returns 0.
      while (needed > 0 && exp >= needed && lvl < MAX_LEVEL) {
         exp -= needed;
         lvl++;
         needed = getExpForLevel(lvl);
      }

      this.setSkillLevel(index, lvl);
      this.setSkillExp(index, lvl >= MAX_LEVEL ? 0 : exp);
   }

   /**
    * Drains exp within the <strong>current</strong> level only (never Stamina).
    * Clamps to 0; never drops levels.
    */
   public void subtractSkillExpWithinCurrentLevel(int index, int amount) {
      // Nothing happens on the client, for amounts of 0 or less, for Stamina (index 4), outside 0
      // to 6, or at level 99; traits may shrink the drain to 0, which also stops it. E.g. 15 exp
      // minus 20 leaves 0 and the level is kept.
      if (this.method_37908().field_9236) {
         return;
      }

      if (amount <= 0) {
         return;
      }

      if (index < 0 || index > 6 || index == 4) {
         return;
      }

      // Traits may adjust the drain amount.
      amount = ChaoTraitSkillModifiers.adjustDrainAmount(amount, this.getTraitIds());
      if (amount <= 0) {
         return;
      }

      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return;
      }

      int exp = this.getSkillExp(index);
      this.setSkillExp(index, Math.max(0, exp - amount));
   }

   /**
    * Fraction of the current level: level 10 with 35 exp gives 35/70 = 0.5; level 99 gives 1.
    */
   public float getExpProgress(int index) {
      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return 1.0F;
      } else {
         int needed = getExpForLevel(lvl);
         return needed <= 0 ? 0.0F : (float)this.getSkillExp(index) / needed;
      }
   }

   /**
    * Segment size is the level's need divided by 10, at least 1; need 70 gives segments of 7, so
    * 50 exp is segment 7. Below max the result is capped at 9; at max it is 10.
    */
   public int getBarSegment(int index) {
      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return BARS_PER_LEVEL;
      } else {
         int needed = getExpForLevel(lvl);
         int segSize = Math.max(1, needed / BARS_PER_LEVEL);
         return Math.min(BARS_PER_LEVEL - 1, this.getSkillExp(index) / segSize);
      }
   }

   /**
    * Progress inside the current segment: 50 exp with segments of 7 gives 1/7.
    */
   public float getSegmentProgress(int index) {
      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return 1.0F;
      } else {
         int needed = getExpForLevel(lvl);
         int segSize = Math.max(1, needed / BARS_PER_LEVEL);
         return (float)(this.getSkillExp(index) % segSize) / segSize;
      }
   }

   /**
    * Maps level plus progress onto 0 to 9999: level 49 at half progress gives 49.5 / 99 × 9999,
    * truncated to 4999; level 99 gives 9999.
    */
   public int getStatTotal(int index) {
      int lvl = this.getSkillLevel(index);
      if (lvl >= MAX_LEVEL) {
         return 9999;
      } else {
         float progress = this.getExpProgress(index);
         return (int)((lvl + progress) / MAX_LEVEL * 9999.0F);
      }
   }

   /**
    * Saves synced values and server-only state under fixed keys; the inventory is saved as all 21
    * slots, and only when a world is present.
    */
   public void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      if (this.chaoBuildJob != null) {
         // The build job is not saved, so neither is the protection it gives.
         nbt.method_10556("Invulnerable", false);
         nbt.method_10556("NoGravity", false);
      }
      nbt.method_10556("Sitting", this.isSitting());
      nbt.method_10556("Following", this.isFollowing());
      if (this.followingPlayerUuid != null) {
         nbt.method_25927("FollowingPlayer", this.followingPlayerUuid);
      }

      if (this.parentUuid != null) {
         nbt.method_25927("ParentPlayer", this.parentUuid);
      }

      class_2487 skills = new class_2487();

      for (int i = 0; i < SKILL_NAMES.length; i++) {
         skills.method_10569(SKILL_NAMES[i] + "Lvl", this.getSkillLevel(i));
         skills.method_10569(SKILL_NAMES[i] + "Exp", this.getSkillExp(i));
      }

      nbt.method_10566("Skills", skills);
      // Item serialization takes a value from the world, so without a world the inventory key is
      // left out.
      if (this.method_37908() != null) {
         class_2371<class_1799> invItems = class_2371.method_10213(MAX_INVENTORY_SIZE, class_1799.field_8037);

         for (int i = 0; i < MAX_INVENTORY_SIZE; i++) {
            invItems.set(i, this.chaoInventory.method_5438(i));
         }

         class_2487 invNbt = new class_2487();
         class_1262.method_5426(invNbt, invItems, this.method_37908().method_30349());
         nbt.method_10566("ChaoInventory", invNbt);
      }

      // Bonds are keyed by UUID string; display names are written only when any exist.
      class_2487 bondsNbt = new class_2487();

      for (Map.Entry<UUID, Integer> e : this.bondScores.entrySet()) {
         bondsNbt.method_10569(e.getKey().toString(), e.getValue());
      }

      nbt.method_10566("ChaoBonds", bondsNbt);
      if (!this.bondPlayerDisplayNames.isEmpty()) {
         class_2487 namesNbt = new class_2487();

         for (Map.Entry<UUID, String> e : this.bondPlayerDisplayNames.entrySet()) {
            namesNbt.method_10582(e.getKey().toString(), e.getValue());
         }

         nbt.method_10566("ChaoBondDisplayNames", namesNbt);
      }

      nbt.method_10544("ChaoLastFeed", this.lastFeedTime);
      nbt.method_10569("ChaoFeedBurstCount", this.feedBurstCount);
      nbt.method_10544("ChaoFeedCooldownUntil", this.feedCooldownUntilTick);
      // Trait and carried-trait lists are left out when empty, so a chao without traits loads with
      // none and rolls them on its first server tick.
      if (this.chaoTraitIds.length > 0) {
         class_2499 traitList = new class_2499();

         for (int id : this.chaoTraitIds) {
            traitList.add(class_2497.method_23247(id));
         }

         nbt.method_10566("ChaoTraitIds", traitList);
      }

      if (this.chaoCarriedTraitIds.length > 0) {
         class_2499 carriedIdList = new class_2499();
         class_2499 carriedGenList = new class_2499();

         for (int id : this.chaoCarriedTraitIds) {
            carriedIdList.add(class_2497.method_23247(id));
         }

         for (int gen : this.chaoCarriedTraitGenerations) {
            carriedGenList.add(class_2497.method_23247(gen));
         }

         nbt.method_10566("ChaoCarriedTraitIds", carriedIdList);
         nbt.method_10566("ChaoCarriedTraitGenerations", carriedGenList);
      }

      nbt.method_10569("ChaoColorCarrierId", this.chaoColorCarrierId);
      nbt.method_10569("ChaoGeneration", this.chaoGeneration);
      nbt.method_10569("ChaoRebornCount", this.rebornCount);
      nbt.method_10567("ChaoColor", this.method_5841().method_12789(CHAO_BODY_COLOR));
      nbt.method_10556("ChaoLocked", this.method_5841().method_12789(LOCKED));
      nbt.method_10582("ChaoFavoriteFood", this.method_5841().method_12789(FAVORITE_FOOD_ID));
      nbt.method_10544("ChaoBirthTime", this.method_5841().method_12789(BIRTH_TIME));
      nbt.method_10569("ChaoChubbyStreak", this.chubbyStreakDays);
      nbt.method_10544("ChaoChubbyLastBurstDay", this.lastBurstMaxDay);
      nbt.method_10544("ChaoChubbyDecayCheckDay", this.lastChubbyDecayCheckDay);
      nbt.method_10569("ChaoAlignment", this.method_5841().method_12789(ALIGNMENT));
      nbt.method_10582("ChaoCraftingSeen", this.method_5841().method_12789(CRAFTING_SEEN_SYNC));
      nbt.method_10556("ChaoPcFavorite", this.method_5841().method_12789(PC_FAVORITE));
      nbt.method_10582("ChaoPcTags", this.method_5841().method_12789(PC_TAGS));
      nbt.method_10556("ChaoBreedable", this.method_5841().method_12789(BREEDABLE));
      nbt.method_10544("ChaoBreedableExpiresAt", this.breedableExpiresAtWorldTime);
      nbt.method_10544("ChaoLastBreedRollDay", this.lastBreedRollDay);
   }

   /**
    * Synced values, sit, follow, parent, inventory and skills are read on both sides; bond names,
    * bonds, feed counters and traits only on the server. Each key is read only when present,
    * mostly with a type check, so a missing key keeps the current value.
    */
   public void method_5749(class_2487 nbt) {
      super.method_5749(nbt);
      if (nbt.method_10573("ChaoColor", 1)) {
         this.method_5841().method_12778(CHAO_BODY_COLOR, nbt.method_10571("ChaoColor"));
      }

      if (nbt.method_10573("ChaoColorCarrierId", 3)) {
         this.chaoColorCarrierId = nbt.method_10550("ChaoColorCarrierId");
      }

      if (nbt.method_10573("ChaoGeneration", 3)) {
         this.chaoGeneration = nbt.method_10550("ChaoGeneration");
      }

      if (nbt.method_10573("ChaoRebornCount", 3)) {
         this.rebornCount = nbt.method_10550("ChaoRebornCount");
      }

      if (nbt.method_10545("ChaoLocked")) {
         this.method_5841().method_12778(LOCKED, nbt.method_10577("ChaoLocked"));
      }

      if (nbt.method_10573("ChaoFavoriteFood", 8)) {
         this.method_5841().method_12778(FAVORITE_FOOD_ID, nbt.method_10558("ChaoFavoriteFood"));
      }

      if (nbt.method_10573("ChaoBirthTime", 4)) {
         this.method_5841().method_12778(BIRTH_TIME, nbt.method_10537("ChaoBirthTime"));
      }

      if (nbt.method_10573("ChaoChubbyStreak", 3)) {
         this.chubbyStreakDays = nbt.method_10550("ChaoChubbyStreak");
      }

      if (nbt.method_10573("ChaoChubbyLastBurstDay", 4)) {
         this.lastBurstMaxDay = nbt.method_10537("ChaoChubbyLastBurstDay");
      }

      if (nbt.method_10573("ChaoChubbyDecayCheckDay", 4)) {
         this.lastChubbyDecayCheckDay = nbt.method_10537("ChaoChubbyDecayCheckDay");
      }

      if (nbt.method_10573("ChaoAlignment", 3)) {
         this.method_5841().method_12778(ALIGNMENT, nbt.method_10550("ChaoAlignment"));
      }

      if (nbt.method_10573("ChaoCraftingSeen", 8)) {
         this.method_5841().method_12778(CRAFTING_SEEN_SYNC, nbt.method_10558("ChaoCraftingSeen"));
      }

      if (nbt.method_10545("ChaoPcFavorite")) {
         this.method_5841().method_12778(PC_FAVORITE, nbt.method_10577("ChaoPcFavorite"));
      }

      if (nbt.method_10573("ChaoPcTags", 8)) {
         this.method_5841().method_12778(PC_TAGS, nbt.method_10558("ChaoPcTags"));
      }

      if (nbt.method_10545("ChaoBreedable")) {
         this.method_5841().method_12778(BREEDABLE, nbt.method_10577("ChaoBreedable"));
      }

      if (nbt.method_10573("ChaoBreedableExpiresAt", 4)) {
         this.breedableExpiresAtWorldTime = nbt.method_10537("ChaoBreedableExpiresAt");
      }

      if (nbt.method_10573("ChaoLastBreedRollDay", 4)) {
         this.lastBreedRollDay = nbt.method_10537("ChaoLastBreedRollDay");
      }

      if (nbt.method_10545("Sitting")) {
         this.setSitting(nbt.method_10577("Sitting"));
      }

      // Following is restored only when the flag is true and the player UUID is present.
      if (nbt.method_10545("Following") && nbt.method_10577("Following") && nbt.method_25928("FollowingPlayer")) {
         this.setFollowing(true, nbt.method_25926("FollowingPlayer"));
      }

      // Parent color comes from server data, so it is resolved on the next server tick rather than
      // here.
      if (nbt.method_25928("ParentPlayer")) {
         this.parentUuid = nbt.method_25926("ParentPlayer");
         this.needsParentColorResolve = true;
      }

      if (nbt.method_10545("ChaoInventory") && this.method_37908() != null) {
         class_2371<class_1799> invItems = class_2371.method_10213(MAX_INVENTORY_SIZE, class_1799.field_8037);
         class_1262.method_5429(nbt.method_10562("ChaoInventory"), invItems, this.method_37908().method_30349());

         for (int i = 0; i < MAX_INVENTORY_SIZE; i++) {
            this.chaoInventory.method_5447(i, invItems.get(i));
         }
      }

      if (this.method_16914()) {
         this.method_5880(true);
      }

      // Skills go through setSkillLevel and setSkillExp, so saved levels are clamped to 0 to 99
      // and exp to at least 0.
      if (nbt.method_10545("Skills")) {
         class_2487 skills = nbt.method_10562("Skills");

         for (int i = 0; i < SKILL_NAMES.length; i++) {
            if (skills.method_10545(SKILL_NAMES[i] + "Lvl")) {
               this.setSkillLevel(i, skills.method_10550(SKILL_NAMES[i] + "Lvl"));
            }

            if (skills.method_10545(SKILL_NAMES[i] + "Exp")) {
               this.setSkillExp(i, skills.method_10550(SKILL_NAMES[i] + "Exp"));
            }
         }
      }

      if (!this.method_37908().field_9236) {
         // Names are read before bonds, so recomputeFavorite can already show a cached name for an
         // offline favorite.
         if (nbt.method_10573("ChaoBondDisplayNames", 10)) {
            this.bondPlayerDisplayNames.clear();
            class_2487 namesNbt = nbt.method_10562("ChaoBondDisplayNames");

            // Entries with a malformed UUID key are skipped.
            for (String key : namesNbt.method_10541()) {
               try {
                  String val = namesNbt.method_10558(key);
                  if (!val.isEmpty()) {
                     this.bondPlayerDisplayNames.put(UUID.fromString(key), val);
                  }
               } catch (IllegalArgumentException e) {
               }
            }
         }

         // Replaces the whole bond map and recomputes the favorite, which also refreshes the
         // synced favorite name.
         if (nbt.method_10545("ChaoBonds")) {
            this.bondScores.clear();
            class_2487 bondsNbt = nbt.method_10562("ChaoBonds");

            for (String key : bondsNbt.method_10541()) {
               try {
                  this.bondScores.put(UUID.fromString(key), bondsNbt.method_10550(key));
               } catch (IllegalArgumentException e) {
               }
            }

            this.recomputeFavorite();
         }

         if (nbt.method_10545("ChaoLastFeed")) {
            this.lastFeedTime = nbt.method_10537("ChaoLastFeed");
         }

         if (nbt.method_10545("ChaoFeedBurstCount")) {
            this.feedBurstCount = nbt.method_10550("ChaoFeedBurstCount");
         }

         if (nbt.method_10545("ChaoFeedCooldownUntil")) {
            this.feedCooldownUntilTick = nbt.method_10537("ChaoFeedCooldownUntil");
         }

         if (nbt.method_10545("ChaoTraitIds")) {
            class_2499 traitList = nbt.method_10554("ChaoTraitIds", 3);
            int[] ids = new int[traitList.size()];

            for (int i = 0; i < traitList.size(); i++) {
               ids[i] = traitList.method_10600(i);
            }

            // An empty saved list leaves the traits unrolled.
            if (ids.length > 0) {
               this.applyTraitsFromNbt(ids);
            }
         }

         if (nbt.method_10545("ChaoCarriedTraitIds") && nbt.method_10545("ChaoCarriedTraitGenerations")) {
            class_2499 idList = nbt.method_10554("ChaoCarriedTraitIds", 3);
            class_2499 genList = nbt.method_10554("ChaoCarriedTraitGenerations", 3);
            // Extra entries in the longer list are dropped so the two arrays stay the same length.
            int count = Math.min(idList.size(), genList.size());
            int[] ids = new int[count];
            int[] generations = new int[count];

            for (int i = 0; i < count; i++) {
               ids[i] = idList.method_10600(i);
               generations[i] = genList.method_10600(i);
            }

            this.setCarriedTraits(ids, generations);
         }
      }
   }

   /**
    * Base attribute values; the first, 10.0, is raised each server tick by 1 per 7 Stamina levels.
    */
   public static class_5132.class_5133 createChaoAttributes() {
      return class_1429.method_26828()
              .method_26868(class_5134.field_23716, 10.0)
              .method_26868(class_5134.field_23719, 0.25)
              .method_26868(class_5134.field_23717, 64.0);
   }

   /**
    * Lower numbers take priority: swimming, then building, then the class_1374 goal at 1.25, the
    * player flee (only for the last attacker), breeding hold and approach, following and the
    * newborn tether, hostile-mob flee, auto-crafting, quirks, socializing, dancing, shelter,
    * sleep, aquatic wander, and four generic goals last.
    */
   protected void method_5959() {
      this.field_6201.method_6277(0, new ChaoSwimGoal(this));
      this.field_6201.method_6277(1, new ChaoBuildGoal(this));
      this.field_6201.method_6277(2, new class_1374(this, 1.25));
      this.field_6201.method_6277(3, new class_1338<>(this, class_1657.class, 14.0F, 1.0, 1.3, this::shouldFleePlayerAfterHit));
      this.field_6201.method_6277(3, new ChaoBreedingHoldGoal(this));
      this.field_6201.method_6277(3, new ChaoBreedingApproachGoal(this));
      this.field_6201.method_6277(4, new ChaoFollowGoal(this, 1.2, 12.0F));
      this.field_6201.method_6277(4, new ChaoNewbornStayCloseGoal(this));
      this.field_6201.method_6277(5, new ChaoFleeHostileMobGoal(this));
      this.field_6201.method_6277(6, new ChaoAutoCraftGoal(this));
      this.field_6201.method_6277(7, new ChaoTraitQuirkGoal(this));
      this.field_6201.method_6277(8, new ChaoSocializeGoal(this));
      this.field_6201.method_6277(9, new ChaoMusicDanceGoal(this));
      this.field_6201.method_6277(10, new ChaoSeekShelterGoal(this));
      this.field_6201.method_6277(11, new ChaoSleepGoal(this));
      this.field_6201.method_6277(12, new ChaoSkilledAquaticWanderGoal(this));
      this.field_6201.method_6277(13, new class_1394(this, 1.0));
      this.field_6201.method_6277(14, new class_1379(this, 1.0));
      this.field_6201.method_6277(15, new class_1361(this, class_1657.class, 8.0F));
      this.field_6201.method_6277(16, new class_1376(this));
   }

   /**
    * Predicate for the priority-3 flee goal: true only for the recorded attacker while the
    * 100-tick flee window is open, and never off the server.
    */
   private boolean shouldFleePlayerAfterHit(class_1309 target) {
      if (target instanceof class_1657 p) {
         if (!(this.method_37908() instanceof class_3218 sw)) {
            return false;
         } else {
            return this.fleePlayerUuid == null || sw.method_8510() >= this.fleePlayerUntilTick ? false : p.method_5667().equals(this.fleePlayerUuid);
         }
      } else {
         return false;
      }
   }

   /**
    * Ignored during the rebirth countdown. A chao carried by the attacker is dropped behind them
    * first; then it stops sitting, following and waiting for a build spot, turns Upset for 600
    * ticks, flees the attacker for 100, loses 15 bond with them and 5 alignment, and recomputes
    * mood at once.
    */
   private void onAttackedByPlayer(class_1657 attacker) {
      if (this.method_37908() instanceof class_3218 sw) {
         if (this.rebirthTicksRemaining >= 0) {
            return;
         }

         boolean carriedByAttacker = this.method_5854() == attacker
                 || this.getBackCarryCarrierUuid() != null && this.getBackCarryCarrierUuid().equals(attacker.method_5667());
         if (carriedByAttacker) {
            this.method_5848();
            this.spawnBehindPlayer(attacker);
         }

         this.setSitting(false);
         this.setFollowing(false, null);
         this.awaitingBuildAnchor = false;
         long time = sw.method_8510();
         this.upsetFromHitUntilTick = time + TICKS_UPSET_AFTER_HIT;
         this.fleePlayerUuid = attacker.method_5667();
         this.fleePlayerUntilTick = time + TICKS_FLEE_PLAYER_AFTER_HIT;
         this.subtractBond(attacker.method_5667(), BOND_LOSS_ON_PLAYER_HIT);
         this.nudgeAlignment(ALIGNMENT_SHIFT_HIT);
         this.updateMoodTracked();
      }
   }

   /**
    * Runs the normal damage handling first and returns its result; the player reaction also fires
    * when no damage was dealt if source.method_49708 matches class_8111.field_42320.
    */
   public boolean method_5643(class_1282 source, float amount) {
      boolean dealt = super.method_5643(source, amount);
      if (!this.method_37908().field_9236 && source.method_5529() instanceof class_1657 attacker) {
         if (dealt || source.method_49708(class_8111.field_42320)) {
            this.onAttackedByPlayer(attacker);
         }
      }

      return dealt;
   }

   public boolean method_5974(double distanceToClosestPlayer) {
      return false;
   }

   public boolean method_17326() {
      return true;
   }

   /**
    * -1 when no rebirth is running; set to 40 by the death override and counted down on the server
    * in method_5773.
    */
   private int rebirthTicksRemaining = -1;

   /**
    * On the server, an entity not yet removed turns death into a 40-tick countdown: it is refilled
    * through method_6033, made to sit, gets the method_5834 flag, plays its death sound and starts
    * counting. Calls during the countdown only refill it again; other cases take the superclass
    * path.
    */
   @Override
   public void method_6078(class_1282 source) {
      if (this.rebirthTicksRemaining >= 0) {
         this.method_6033(this.method_6063());
         return;
      }
      if (!this.method_31481() && this.method_37908() instanceof class_3218) {
         this.method_6033(this.method_6063());
         this.setSitting(true);
         this.method_5834(true);
         this.method_5783(this.method_6002(), 1.0F, 1.0F);
         this.rebirthTicksRemaining = REBIRTH_VISUAL_TICKS;
         return;
      }
      super.method_6078(source);
   }

   /**
    * Drops loot and inventory, halves each skill level (e.g. 37 to 18), clears exp, restamps birth
    * and counts the rebirth before the NBT snapshot is taken, so the stored chao carries these
    * changes.
    */
   private void finishRebirth(class_3218 world) {
      this.method_5834(false);
      this.setSitting(false);
      this.method_6099(world, world.method_48963().method_48830(), false);
      for (int i = 0; i < SKILL_NAMES.length; i++) {
         this.setSkillLevel(i, this.getSkillLevel(i) / 2);
         this.setSkillExp(i, 0);
      }
      this.method_5841().method_12778(BIRTH_TIME, world.method_8510());
      this.rebornCount++;

      class_2487 snapshot = new class_2487();
      this.method_5647(snapshot);

      UUID ownerUuid = this.getParentUuid();
      MinecraftServer server = world.method_8503();
      if (ownerUuid != null) {
         ChaoPcBlock.writeDisplaySummary(snapshot, this, ownerUuid);
         // A successful deposit into the owner's PC removes this entity; a refused deposit falls
         // through to the egg path after telling the owner.
         if (ChaoPcStorageData.get(server).deposit(ownerUuid, snapshot)) {
            class_3222 owner = server.method_3760().method_14602(ownerUuid);
            if (owner != null) {
               owner.method_7353(class_2561.method_43470(this.method_5477().getString()
                       + " passed away, but was carried safely into your Chao PC - weaker and younger, but otherwise unchanged."), false);
            }
            this.method_31472();
            return;
         }
         class_3222 owner = server.method_3760().method_14602(ownerUuid);
         if (owner != null) {
            owner.method_7353(class_2561.method_43470(
                    "Your Chao PC storage is full - " + this.method_5477().getString() + " hatches again nearby instead."), false);
         }
      }

      // No owner or no PC room: place an egg nearby and stash the snapshot for it.
      class_2338 eggPos = ChaoEggPlacement.placeEggAnywhereNear(
              world, this.method_24515(), ModBlocks.eggBlockForColor(this.getChaoColor().ordinal()));
      // The snapshot is stored against the egg's position; the entity itself is then removed.
      ChaoPendingRebirthEggs.stash(world, eggPos, snapshot);
      this.method_31472();
   }

   /**
    * Runs on both sides. The server handles the rebirth countdown and carry pinning before the
    * superclass tick; afterward the client keeps a carried chao on the carrier's back, while the
    * server drives carry dismounts, syncs derived values and runs the lazy initializers and mood
    * update.
    */
   @Override
   public void method_5773() {
      // During the countdown the chao is held sitting and still each tick; the tick the count
      // reaches 0 finishes the rebirth and returns before the superclass tick.
      if (!this.method_37908().field_9236 && this.rebirthTicksRemaining >= 0) {
         if (--this.rebirthTicksRemaining <= 0 && this.method_37908() instanceof class_3218 sw) {
            this.finishRebirth(sw);
            return;
         }
         this.setSitting(true);
         this.method_5834(true);
         this.method_5942().method_6340();
         this.method_18800(0.0, 0.0, 0.0);
      }
      // Before the superclass tick, a carried chao has navigation and motion stopped and is placed
      // on the carrier's back.
      class_1657 serverCarry = this.resolveCarryCarrierServer();
      if (serverCarry != null) {
         this.method_5942().method_6340();
         this.method_18800(0.0, 0.0, 0.0);
         // Keep the Chao pinned to the carrier's back every tick.
         ChaoCarryPosition.positionOnBack(serverCarry, this);
      }
      super.method_5773();

      if (this.method_37908().field_9236) {
         // A chao riding a player dismounts when the carry flag goes from true to false; one with
         // a carrier UUID and the flag set but missing from the carrier's passenger list is placed
         // on the back each tick.
         boolean allowSnap = this.allowsBackCarryPositioning();
         if (this.clientPrevAllowsBackCarrySnap && !allowSnap && this.method_5854() instanceof class_1657) {
            this.method_5848();
         }
         this.clientPrevAllowsBackCarrySnap = allowSnap;

         UUID carryUuid = this.getBackCarryCarrierUuid();
         if (carryUuid != null && this.method_5841().method_12789(BACK_CARRY_UUID_SNAP_CLIENT)) {
            class_1657 carrier = this.method_37908().method_18470(carryUuid);
            if (carrier != null && !carrier.method_5685().contains(this)) {
               ChaoCarryPosition.positionOnBack(carrier, this);
               this.method_18800(0.0, 0.0, 0.0);
            }
         }
      }

      if (!this.method_37908().field_9236) {
         if (this.isCarriedOnPlayer()) {
            // goals don't run while carried: a building Chao that is picked up gives up here
            this.tickBuildJob();
         }
         // With no carrier found, the previous-crouch sample is reset when there is no carry hint
         // at all, so a later carry starts from a clean sample.
         class_1657 carryForSneak = this.resolveCarryCarrierServer();
         if (carryForSneak != null) {
            this.applyCarrierSneakDismountEdge(carryForSneak);
         } else {
            boolean carryHint = this.method_5854() instanceof class_1657 || this.getBackCarryCarrierUuid() != null;
            if (!carryHint) {
               this.carrierSneakingPrevTick = false;
            } else {
               class_1657 pSneak = null;
               if (this.method_5854() instanceof class_1657 pv) {
                  pSneak = pv;
               } else if (this.getBackCarryCarrierUuid() != null && this.method_37908() instanceof class_3218 sw) {
                  class_3222 pm = sw.method_8503().method_3760().method_14602(this.getBackCarryCarrierUuid());
                  if (pm != null && pm.method_37908() == this.method_37908()) {
                     pSneak = pm;
                  }
               }
               if (pSneak != null) {
                  this.applyCarrierSneakDismountEdge(pSneak);
               }
            }
         }

         if (this.needsParentColorResolve && this.parentUuid != null && this.method_37908() instanceof class_3218 sw) {
            this.needsParentColorResolve = false;
            int color = PlayerColorData.get(sw.method_8503()).getOrAssignColor(this.parentUuid);
            this.method_5841().method_12778(PARENT_COLOR, color);
         }

         // The held-sword copy is rewritten only when it differs from the first sword in the
         // usable slots.
         class_1799 sword = this.findSwordInInventory();
         if (!class_1799.method_7973(this.method_5841().method_12789(HELD_SWORD), sword)) {
            this.method_5841().method_12778(HELD_SWORD, sword.method_7972());
         }

         // Integer division: Stamina 20 gives 10 + 2 = 12, Stamina 6 gives 10; the base value is
         // only set when it differs.
         double expectedMax = 10.0 + this.getSkillLevel(4) / 7;
         if (this.method_45325(class_5134.field_23716) != expectedMax) {
            this.method_5996(class_5134.field_23716).method_6192(expectedMax);
         }

         // The lazy initializers run every server tick but each does its work once; traits come
         // before the night glow, which reads them.
         this.ensureTraitsInitialized();
         this.updateNightGlow();
         this.ensureFavoriteFoodInitialized();
         this.ensureBirthTimeInitialized();
         this.ensureLineageRecordInitialized();
         this.tickChubbyDecay();
         this.tickBreedingRoll();
         this.clearStaleSleepState();
         this.updateMoodTracked();
         // Every 20 ticks the favorite's name is refreshed, picking up logins and name changes.
         if (this.favoriteUuid != null && this.field_6012 % 20 == 0) {
            this.syncFavoriteDisplayName();
         }
      }
   }

   public boolean hasBuildJob() {
      return this.chaoBuildJob != null;
   }

   /** False while building, awaiting a build anchor, sitting, following, riding or carried. */
   public boolean isFreeForAutoCraftWork() {
      return !this.hasBuildJob() && !this.isAwaitingBuildAnchor() && !this.isSitting() && !this.isFollowing()
              && this.method_5854() == null && !this.isCarriedOnPlayer();
   }

   public boolean isAwaitingBuildAnchor() {
      return this.awaitingBuildAnchor;
   }

   public void setAwaitingBuildAnchor(boolean awaitingBuildAnchor) {
      this.awaitingBuildAnchor = awaitingBuildAnchor;
   }

   /**
    * Whether a crafting release has been requested for this Chao.
    */
   public boolean isCraftingReleaseRequested() {
      return craftingReleaseRequested;
   }

   public void setCraftingReleaseRequested(boolean craftingReleaseRequested) {
      this.craftingReleaseRequested = craftingReleaseRequested;
   }

   public void requestCraftingRelease() {
      this.craftingReleaseRequested = true;
   }

   @Nullable
   public class_2338 getActiveCraftingTablePos() {
      return this.activeCraftingTablePos;
   }

   public void setActiveCraftingTablePos(@Nullable class_2338 pos) {
      this.activeCraftingTablePos = pos;
   }

   /**
    * Server only; a carried chao only stops waiting for a build spot. Otherwise any running build
    * is cancelled quietly, a new job gets a deadline 72000 ticks out and its own copy of the
    * placements, the whole build box is cleared at once, and the chao leaves sit, follow, vehicle
    * and carry before becoming invulnerable and telling the owner.
    */
   public void beginBuildJob(class_3222 owner, class_2338 anchor, BuildPlan plan) {
      if (this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218 sw)) {
         return;
      } else if (this.isCarriedOnPlayer()) {
         this.awaitingBuildAnchor = false;
         return;
      } else {
         this.awaitingBuildAnchor = false;
         this.cancelBuildJob(sw);
         this.chaoBuildJob = new BuildJobState(
                 owner,
                 anchor.method_10062(),
                 new ArrayList<>(plan.placements()),
                 sw.method_8510() + 72000L,
                 owner.method_19538()
         );
         // The box is cleared before any placement, so placed blocks never meet old blocks or
         // fluid inside it.
         bulkClearBuildVolume(sw, this.chaoBuildJob.buildBounds, owner);
         this.setSitting(false);
         this.setFollowing(false, null);
         if (this.method_5854() != null) {
            this.method_5848();
         }
         this.setBackCarryCarrier(null);
         this.method_5875(false);
         this.field_5960 = false;
         this.method_5942().method_6340();
         // Invulnerable while building; {@link #tickBuildJob} drives all motion.
         this.method_5684(true);
         ModPackets.sendBuildHint(owner, BuildHintPayload.MODE_BUILDING, "Chao is building...");
      }
   }

   /**
    * Undoes every entity flag that beginBuildJob and tickBuildJob set, without messaging anyone.
    */
   private void resetBuildJobState() {
      this.chaoBuildJob = null;
      this.method_5684(false);
      this.method_5875(false);
      this.field_5960 = false;
      this.method_5942().method_6340();
   }

   /** Stop without sending a chat message. */
   private void cancelBuildJob(class_3218 sw) {
      // Only clears the owner's build hint; no chat message is sent.
      if (this.chaoBuildJob == null) {
         return;
      }
      class_3222 o = this.chaoBuildJob.owner;
      this.resetBuildJobState();
      if (o != null && !o.method_31481()) {
         ModPackets.sendBuildHint(o, BuildHintPayload.MODE_CLEAR, "");
      }
   }

   /**
    * Like cancelBuildJob, but the owner, if still present, is also shown the reason.
    */
   private void abandonBuildJob(class_3218 sw, String reason) {
      if (this.chaoBuildJob == null) {
         return;
      }
      class_3222 o = this.chaoBuildJob.owner;
      this.resetBuildJobState();
      if (o != null && !o.method_31481()) {
         o.method_7353(class_2561.method_43470(reason), true);
         ModPackets.sendBuildHint(o, BuildHintPayload.MODE_CLEAR, "");
      }
   }

   /**
    * Server-only: opens a one-day breedable window and tells the owner, if online.
    */
   public void enterBreedableState(boolean forced) {
      // Opens the window for 24000 ticks, drops any claimed partner and stops navigation; an
      // online owner is told, using the custom name when one is set.
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return;
      }
      this.method_5841().method_12778(BREEDABLE, true);
      this.breedableExpiresAtWorldTime = sw.method_8510() + BREEDABLE_DURATION_TICKS;
      this.claimedPartnerUuid = null;
      this.method_5942().method_6340();

      if (this.parentUuid != null) {
         class_3222 owner = sw.method_8503().method_3760().method_14602(this.parentUuid);
         if (owner != null) {
            String name = this.method_16914() ? this.method_5477().getString() : "Your Chao";
            owner.method_7353(class_2561.method_43470("'" + name + "' is looking for a mate"), false);
         }
      }
   }

   /**
    * Closes the window and releases any claimed partner; the roll day is kept, so no new roll
    * happens until the next day.
    */
   public void endBreedableWindow() {
      this.method_5841().method_12778(BREEDABLE, false);
      this.breedableExpiresAtWorldTime = -1L;
      this.claimedPartnerUuid = null;
   }

   public void setClaimedPartnerUuid(@Nullable UUID partnerUuid) {
      this.claimedPartnerUuid = partnerUuid;
   }

   public void beginBreedingApproach(ChaoEntity recipient, class_3222 initiatingPlayer) {
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return;
      }
      // The start time is kept for the 600-tick timeout in tickBreedingApproach.
      this.breedingApproach = new BreedingApproachState(recipient, initiatingPlayer, sw.method_8510());
   }

   // Soft-reset breeding state without touching BREEDABLE or claimedPartnerUuid
   public void resetBreedingApproachState() {
      this.breedingApproach = null;
      this.method_5942().method_6340();
   }

   // Walk to recipient until within arrival radius, then resolve via {@link ChaoBreedingInteractions#resolveBreeding}
   public void tickBreedingApproach() {
      // Checks in order: carried gives a quiet reset; recipient dead, not breedable or in another
      // world abandons; over 600 ticks abandons; within 2 blocks resolves the breeding; 60 stuck
      // ticks abandons; otherwise a path to the recipient at speed 0.8 starts whenever navigation
      // is idle.
      if (!(this.method_37908() instanceof class_3218 sw) || this.breedingApproach == null) {
         return;
      }
      BreedingApproachState job = this.breedingApproach;
      ChaoEntity recipient = job.recipient;

      if (this.isCarriedOnPlayer()) {
         this.resetBreedingApproachState();
         return;
      }

      if (!recipient.method_5805() || !recipient.isBreedable() || recipient.method_37908() != sw) {
         this.abandonBreedingApproach(sw, "Chao couldn't find its way to " + recipient.method_5477().getString() + " -- try again.");
         return;
      }

      if (sw.method_8510() - job.startWorldTime > BREEDING_APPROACH_TIMEOUT_TICKS) {
         this.abandonBreedingApproach(sw, "Chao couldn't reach " + recipient.method_5477().getString() + " in time -- try again.");
         return;
      }

      double distSq = this.method_5858(recipient);
      this.method_5988().method_6226(recipient, 10.0F, this.method_5978());

      if (distSq <= BREEDING_ARRIVAL_DIST_SQ) {
         this.method_5942().method_6340();
         ChaoBreedingInteractions.resolveBreeding(sw, recipient, this);
         return;
      }

      // Stuck ticks count only ticks with a collision-type signal and drop to 0 on any improvement
      // over 0.01 in squared distance.
      boolean stuckSignal = this.field_5976 || this.field_5992 || this.method_5757();
      boolean madeProgress = distSq < job.lastDistSqToTarget - BREEDING_NO_PROGRESS_DIST_SQ;
      if (madeProgress) {
         job.stuckTicks = 0;
      }
      if (stuckSignal) {
         job.stuckTicks++;
      }
      job.lastDistSqToTarget = distSq;

      if (job.stuckTicks >= BREEDING_STUCK_TICKS_NEEDED) {
         this.abandonBreedingApproach(sw, "Chao couldn't reach " + recipient.method_5477().getString() + " -- try again.");
         return;
      }

      if (this.method_5942().method_6357()) {
         this.method_5942().method_6335(recipient, 0.8);
      }
   }

   /**
    * Releases the recipient's claim only when it names this chao, then messages the initiating
    * player if still present.
    */
   private void abandonBreedingApproach(class_3218 sw, String reason) {
      if (this.breedingApproach == null) {
         return;
      }
      BreedingApproachState job = this.breedingApproach;
      ChaoEntity recipient = job.recipient;
      this.resetBreedingApproachState();
      if (recipient.getClaimedPartnerUuid() != null && recipient.getClaimedPartnerUuid().equals(this.method_5667())) {
         recipient.setClaimedPartnerUuid(null);
      }
      if (!job.initiatingPlayer.method_31481()) {
         job.initiatingPlayer.method_7353(class_2561.method_43470(reason), true);
      }
   }

   /**
    * Server only; opens a 6000-tick window tied to the given parent chao.
    */
   public void beginNewbornStayClose(UUID parentUuid) {
      if (!(this.method_37908() instanceof class_3218 sw)) {
         return;
      }
      this.newbornStayCloseParentUuid = parentUuid;
      this.newbornStayCloseUntilWorldTime = sw.method_8510() + NEWBORN_STAY_CLOSE_DURATION_TICKS;
   }

   /** True when an active stay-close parent is more than 6 blocks away. */
   public boolean isNewbornStrayingFromParent() {
      // e.g. a parent 7 blocks away (49 squared) counts as straying, one exactly 6 blocks away
      // does not.
      ChaoEntity parent = this.getNewbornStayCloseParentIfActive();
      return parent != null && this.method_5858(parent) > NEWBORN_STAY_CLOSE_TETHER_DIST_SQ;
   }

   @Nullable
   private ChaoEntity getNewbornStayCloseParentIfActive() {
      if (this.newbornStayCloseParentUuid == null) {
         return null;
      }
      if (!(this.method_37908() instanceof class_3218 sw)
              || sw.method_8510() >= this.newbornStayCloseUntilWorldTime) {
         this.newbornStayCloseParentUuid = null;
         this.newbornStayCloseUntilWorldTime = -1L;
         return null;
      }
      class_1297 raw = sw.method_14190(this.newbornStayCloseParentUuid);
      if (!(raw instanceof ChaoEntity parent) || !parent.method_5805()) {
         this.newbornStayCloseParentUuid = null;
         this.newbornStayCloseUntilWorldTime = -1L;
         return null;
      }
      return parent;
   }

   /**
    * Looks at the parent and starts a path toward it only when navigation is idle, so a running
    * path is not replaced every tick.
    */
   public void tickNewbornStayClose() {
      ChaoEntity parent = this.getNewbornStayCloseParentIfActive();
      if (parent == null) {
         return;
      }
      this.method_5988().method_6226(parent, 10.0F, this.method_5978());
      if (this.method_5942().method_6357()) {
         this.method_5942().method_6335(parent, NEWBORN_STAY_CLOSE_SPEED);
      }
   }

   /**
    * Particles and a sound at the chao and a message to the owner; the job state is reset before
    * the owner's build hint is cleared.
    */
   private void announceBuildComplete(class_3218 sw, class_3222 owner) {
      sw.method_14199(
              class_2398.field_11211,
              this.method_23317(),
              this.method_23318() + this.method_17682() * 0.5,
              this.method_23321(),
              16,
              0.5,
              0.5,
              0.5,
              0.0
      );
      sw.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14709, class_3419.field_15254, 0.4F, 1.5F);
      if (!owner.method_31481()) {
         owner.method_7353(class_2561.method_43470("Chao finished the build!"), true);
      }

      this.resetBuildJobState();
      if (!owner.method_31481()) {
         ModPackets.sendBuildHint(owner, BuildHintPayload.MODE_CLEAR, "");
      }
   }

   /**
    * Advances the build by at most one placement per call. It abandons when carried, when the
    * owner is removed or in another world, after the deadline, when the owner is beyond 384 blocks
    * (147456 squared) or when the owner can no longer build.
    */
   public void tickBuildJob() {
      if (!(this.method_37908() instanceof class_3218 sw) || this.chaoBuildJob == null) {
         return;
      } else if (this.isCarriedOnPlayer()) {
         this.abandonBuildJob(sw, "Chao gave up on the build — you picked it up.");
         return;
      } else {
         BuildJobState job = this.chaoBuildJob;
         class_3222 owner = job.owner;
         if (owner.method_31481() || owner.method_37908() != sw) {
            this.abandonBuildJob(sw, "Chao gave up on the build — you left the area.");
            return;
         } else if (sw.method_8510() > job.deadlineWorldTime) {
            this.abandonBuildJob(sw, "Chao gave up on the build — it ran out of time.");
            return;
         } else if (owner.method_5858(this) > 147456.0) {
            this.abandonBuildJob(sw, "Chao gave up on the build — you wandered too far.");
            return;
         } else if (!owner.method_7294()) {
            this.abandonBuildJob(sw, "Chao gave up on the build — you can no longer build here.");
            return;
         } else {
            // Finished: move to ground beside the build on the owner's current side, award
            // Building exp summed over non-air placements, send the skill change and announce.
            if (job.index >= job.placements.size()) {
               // Step off onto ground beside the finished build, on the owner's side.
               class_243 ground = this.findGroundBesideBuild(sw, job.buildBounds, owner.method_19538());
               if (ground != null) {
                  this.method_5859(ground.field_1352, ground.field_1351, ground.field_1350);
               }

               // Building XP: each placed block counts as its item would when crafted.
               int xp = 0;
               for (BuildPlan.Placement placed : job.placements) {
                  if (!placed.state().method_26215()) {
                     xp += ChaoCraftingWatchXp.xpPerCraftedItem(placed.state().method_26204().method_8389());
                  }
               }
               // Old and new values are sent to the owner so the client can show the gain.
               int oldLevel = this.getSkillLevel(SKILL_INDEX_BUILDING);
               int oldExp = this.getSkillExp(SKILL_INDEX_BUILDING);
               this.addSkillExp(SKILL_INDEX_BUILDING, xp);
               ModPackets.sendSkillGain(owner, SKILL_INDEX_BUILDING, oldLevel, oldExp,
                       this.getSkillLevel(SKILL_INDEX_BUILDING), this.getSkillExp(SKILL_INDEX_BUILDING));
               this.announceBuildComplete(sw, owner);
               return;
            } else {
               BuildPlan.Placement pl = job.placements.get(job.index);
               class_2338 worldPos = job.anchor.method_10081(pl.offset());
               class_2680 state = pl.state();
               // A position the world rejects is skipped without placing, and the approach
               // tracking restarts.
               if (!sw.method_24794(worldPos)) {
                  job.index++;
                  job.bestDistSqToTarget = Double.MAX_VALUE;
                  return;
               } else {
                  class_243 blockCenter = class_243.method_24953(worldPos);
                  // Aims for a spot within reach of the block; when none fits, the block center
                  // itself becomes the target.
                  class_243 approachPos = this.findApproachStandPos(sw, worldPos, this.method_19538(), job.buildBounds);
                  if (approachPos == null) {
                     approachPos = blockCenter;
                  }

                  double distSq = this.method_19538().method_1025(approachPos);
                  double vDist = Math.abs(this.method_23320() - approachPos.field_1351);
                  // In reach when the 3D distance is at most 3.6 (12.96 squared) and the vertical
                  // gap at most 3.6; field_5960 follows needsApproach.
                  boolean needsApproach = distSq > BUILD_ARRIVAL_DIST * BUILD_ARRIVAL_DIST || vDist > BUILD_ARRIVAL_VDIST;
                  this.field_5960 = needsApproach;
                  boolean stuckSignal = this.field_5976 || this.field_5992 || this.method_5757();
                  boolean madeProgress = distSq < job.lastDistSqToTarget - BUILD_NO_PROGRESS_DIST_SQ;
                  if (madeProgress) {
                     job.stuckTicks = 0;
                  }

                  if (stuckSignal) {
                     job.stuckTicks++;
                  }

                  job.lastDistSqToTarget = distSq;
                  if (needsApproach) {
                     // While approaching, only a 0.08 drop in the best squared distance resets the
                     // stall count; e.g. best 20.0 then 19.95 is still a stall tick.
                     if (distSq < job.bestDistSqToTarget - 0.08) {
                        job.bestDistSqToTarget = distSq;
                        job.approachStallTicks = 0;
                     } else {
                        job.approachStallTicks++;
                     }
                  } else {
                     job.approachStallTicks = 0;
                  }

                  boolean unstuckTeleport = false;
                  // Either trigger tries a teleport: into the air above the build first, else
                  // ground beside it or near where the owner stood at the start. The counters
                  // reset whether or not a spot is found.
                  if (job.stuckTicks >= BUILD_STUCK_TICKS_NEEDED || job.approachStallTicks >= BUILD_APPROACH_STALL_TICKS) {
                     job.stuckTicks = 0;
                     job.approachStallTicks = 0;
                     job.bestDistSqToTarget = Double.MAX_VALUE;
                     class_243 airAbove = this.findAirPosAboveBuild(sw, job.buildBounds);
                     class_243 safe = airAbove != null ? airAbove : this.findSafeUnstuckPos(sw, job.buildBounds, job.ownerPosAtJobStart);
                     if (safe != null) {
                        this.method_5859(safe.field_1352, safe.field_1351, safe.field_1350);
                        this.method_5942().method_6340();
                        // Only an air landing sets the method_5875 flag here; a ground landing
                        // leaves it as it was.
                        if (airAbove != null) {
                           this.method_5875(true);
                        }

                        job.lastDistSqToTarget = Double.MAX_VALUE;
                        unstuckTeleport = true;
                     }
                  }

                  if (unstuckTeleport) {
                     return;
                  } else if (!needsApproach) {
                     this.field_5960 = false;
                     if (sw.method_8652(worldPos, state, 3)) {
                        sw.method_8396(null, worldPos, state.method_26231().method_10598(), class_3419.field_15245, 1.0F, 1.0F);
                     }

                     job.index++;
                     job.stuckTicks = 0;
                     job.bestDistSqToTarget = Double.MAX_VALUE;
                     this.method_5875(false);
                     return;
                  } else {
                     // Out of reach: navigation stops and velocity is set directly each tick, 0.42
                     // horizontally toward the stand spot and 0.18 per block of height difference
                     // vertically, capped at ±0.32; e.g. 1 block below gives 0.18 up, 3 blocks
                     // gives 0.32.
                     this.method_5942().method_6340();
                     this.method_5988().method_20248(blockCenter.field_1352, blockCenter.field_1351, blockCenter.field_1350);
                     this.method_5875(true);
                     class_243 to = approachPos.method_1020(this.method_19538());
                     double horizLen = Math.hypot(to.field_1352, to.field_1350);
                     class_243 horizDir = horizLen > 1.0E-5
                             ? new class_243(to.field_1352 / horizLen, 0.0, to.field_1350 / horizLen)
                             : class_243.field_1353;
                     double vx = horizDir.field_1352 * BUILD_APPROACH_SPEED_H;
                     double vz = horizDir.field_1350 * BUILD_APPROACH_SPEED_H;
                     double vy = class_3532.method_15350(to.field_1351 * 0.18, -BUILD_APPROACH_SPEED_V, BUILD_APPROACH_SPEED_V);
                     this.method_18800(vx, vy, vz);
                     return;
                  }
               }
            }
         }
      }
   }

   /**
    * False while sitting or carried, whatever the superclass says.
    */
   public boolean method_6034() {
      return !this.isSitting() && !this.isCarriedOnPlayer() && super.method_6034();
   }

   /**
    * Returns early for the player it rides, or for the player named by the carrier UUID while the
    * carry flag is on; any other entity goes to the superclass.
    */
   @Override
   protected void method_6087(class_1297 entity) {
      if (this.method_5854() instanceof class_1657 carrier && entity == carrier) {
         return;
      }
      if (this.allowsBackCarryPositioning()) {
         UUID back = this.getBackCarryCarrierUuid();
         if (back != null && entity instanceof class_1657 p && back.equals(p.method_5667())) {
            return;
         }
      }
      super.method_6087(entity);
   }

   /** Server: yelp + particles + small knockback when flinching at lightning. */
   public void flinchAtLightning() {
      // 60-tick cooldown: strikes at ticks 100 and 140 flinch once. Pitch is 1.7 to 1.9, and a
      // sideways kick of up to ±0.09 with 0.12 upward is added to the current velocity.
      if (this.method_37908().field_9236) {
         return;
      }
      long time = this.method_37908().method_8510();
      if (time - lastLightningFlinchTick < LIGHTNING_FLINCH_COOLDOWN_TICKS) {
         return;
      }
      lastLightningFlinchTick = time;
      if (this.method_37908() instanceof class_3218 sw) {
         sw.method_14199(class_2398.field_11203,
                 this.method_23317(), this.method_23318() + this.method_17682() * 0.6,
                 this.method_23321(), 8, 0.25, 0.25, 0.25, 0.02);
      }
      this.method_37908().method_8396(null, this.method_24515(), ModSoundEvents.CHAO_IDLE,
              class_3419.field_15254, 1.0f, 1.7f + this.field_5974.method_43057() * 0.2f);
      double kick = 0.18;
      this.method_18799(this.method_18798().method_1031(
              (this.field_5974.method_43058() - 0.5) * kick, 0.12,
              (this.field_5974.method_43058() - 0.5) * kick));
   }

   /** Server: apply a 5-minute (6000-tick) Well-Rested toy buff (+25% skill XP). */
   public void grantWellRestedBuff() {
      if (this.method_37908().field_9236) {
         return;
      }
      // A new grant restarts the 6000 ticks from now instead of adding to what is left.
      this.wellRestedUntilTick = this.method_37908().method_8510() + WELL_RESTED_DURATION_TICKS;
      if (this.method_37908() instanceof class_3218 sw) {
         sw.method_14199(class_2398.field_11211,
                 this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                 this.method_23321(), 5, 0.25, 0.25, 0.25, 0.0);
      }
   }

   /** True if the Well-Rested toy buff is active. Always false on the client. */
   public boolean isWellRested() {
      return !this.method_37908().field_9236
              && this.method_37908().method_8510() < this.wellRestedUntilTick;
   }

   /** Server: announce a skill level-up to the player with a particle burst + message. */
   private void announceSkillLevelUp(class_3222 player, int skillIndex, int newLevel) {
      // Indexes outside SKILL_NAMES are shown as Skill in the message.
      if (!(this.method_37908() instanceof class_3218 sw)) return;
      sw.method_14199(class_2398.field_11220,
              this.method_23317(), this.method_23318() + this.method_17682() * 0.5,
              this.method_23321(), 12, 0.3, 0.4, 0.3, 0.05);
      this.method_37908().method_8396(null, this.method_24515(),
              class_3417.field_14709, class_3419.field_15254, 0.7f, 1.0f);
      String skillName = skillIndex >= 0 && skillIndex < SKILL_NAMES.length
              ? SKILL_NAMES[skillIndex] : "Skill";
      player.method_7353(
              class_2561.method_43470("Your Chao's " + skillName + " leveled up to " + newLevel + "!"),
              true);
   }

   /**
    * Branches in order: empty hand while waiting for a build spot opens the menu; a breedable chao
    * handles breeding; sneaking with an empty hand pets; holding an item feeds; a sleeping chao
    * opens the menu; a standing chao sits; a sitting chao opens the menu. Every branch returns the
    * same result constant.
    */
   public class_1269 method_5992(class_1657 player, class_1268 hand) {
      class_1799 stack = player.method_5998(hand);
      if (stack.method_7960() && this.awaitingBuildAnchor && this.method_37908() instanceof class_3218 && player instanceof class_3222 serverPlayer) {
         ModPackets.sendOpenChaoMenu(serverPlayer, this);
         return class_1269.field_5812;
      } else if (this.isBreedable()) {
         if (this.method_37908() instanceof class_3218 && player instanceof class_3222 sp) {
            if (this.parentUuid != null && player.method_5667().equals(this.parentUuid)) {
               if (player.method_5715()) {
                  this.endBreedableWindow();
                  sp.method_7353(class_2561.method_43470(this.method_5477().getString() + " has settled down."), true);
                  return class_1269.field_5812;
               } else {
                  ChaoBreedingInteractions.handleRequestPartners(sp, this.method_5628());
                  return class_1269.field_5812;
               }
            } else {
               sp.method_7353(class_2561.method_43470(this.method_5477().getString() + " is looking for a mate. Only its owner can help."), true);
               return class_1269.field_5812;
            }
         } else {
            return class_1269.field_5812;
         }
      } else if (stack.method_7960() && player.method_5715() && !this.awaitingBuildAnchor) {
         if (this.isLockedAgainst(player)) {
            if (player instanceof class_3222 lockedOutPlayer) {
               lockedOutPlayer.method_7353(class_2561.method_43470(this.method_5477().getString() + " is locked."), true);
            }
            return class_1269.field_5812;
         } else {
            if (this.method_37908() instanceof class_3218 serverWorld) {
               this.addBond(player.method_5667(), BOND_PER_PET);
               this.rememberBondPlayerName(player);
               this.nudgeAlignment(ALIGNMENT_SHIFT_PET);
               this.upsetFromHitUntilTick = 0L;
               this.upsetSinceTick = -1L;
               this.updateMoodTracked();
               serverWorld.method_14199(class_2398.field_11201,
                       this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                       this.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
               if (player instanceof class_3222 sp) {
                  sp.method_7353(class_2561.method_43470("You pet " + this.method_5477().getString() + "."), true);
               }
            }
            return class_1269.field_5812;
         }
      } else if (!stack.method_7960()) {
         if (this.isLockedAgainst(player)) {
            if (player instanceof class_3222 lockedOutPlayer) {
               lockedOutPlayer.method_7353(class_2561.method_43470(this.method_5477().getString() + " is locked."), true);
            }
            return class_1269.field_5812;
         } else if (this.isFeedOnCooldown()) {
            if (player instanceof class_3222 fullPlayer) {
               fullPlayer.method_7353(class_2561.method_43470(this.method_5477().getString() + " isn't hungry right now — try again later."), true);
            }
            return class_1269.field_5812;
         } else {
            ChaoSkillItems.SkillReward reward = ChaoSkillItems.get(stack.method_7909());
            if (reward != null && this.method_37908() instanceof class_3218 serverWorld) {
               int oldLvl = this.getSkillLevel(reward.skillIndex());
               int oldExp = this.getSkillExp(reward.skillIndex());
               this.addSkillExp(reward.skillIndex(), reward.exp());
               int newLvl = this.getSkillLevel(reward.skillIndex());
               int newExp = this.getSkillExp(reward.skillIndex());
               int drainIdx = reward.drainSkillIndex();
               int dOldLvl = 0, dOldExp = 0, dNewLvl = 0, dNewExp = 0;
               boolean didDrain = false;
               // A drain applies only when the trained skill is not Stamina, the reward has one,
               // and the drained index is in range, not Stamina and not the trained skill.
               if (reward.skillIndex() != 4 && reward.hasDrain() && drainIdx >= 0 && drainIdx < SKILL_NAMES.length && drainIdx != 4 && drainIdx != reward.skillIndex()) {
                  dOldLvl = this.getSkillLevel(drainIdx);
                  dOldExp = this.getSkillExp(drainIdx);
                  this.subtractSkillExpWithinCurrentLevel(drainIdx, reward.drainExp());
                  dNewLvl = this.getSkillLevel(drainIdx);
                  dNewExp = this.getSkillExp(drainIdx);
                  // A drain that changed nothing, such as at 0 exp already, is sent as a plain
                  // single-skill gain.
                  didDrain = dNewExp != dOldExp || dNewLvl != dOldLvl;
               }
               if (player instanceof class_3222 sp) {
                  if (didDrain) {
                     ModPackets.sendSkillGainDual(sp, reward.skillIndex(), oldLvl, oldExp, newLvl, newExp, drainIdx, dOldLvl, dOldExp, dNewLvl, dNewExp);
                  } else {
                     ModPackets.sendSkillGain(sp, reward.skillIndex(), oldLvl, oldExp, newLvl, newExp);
                  }
               }
               if (newLvl > oldLvl && player instanceof class_3222 levelUpPlayer) {
                  this.announceSkillLevelUp(levelUpPlayer, reward.skillIndex(), newLvl);
               }
               // Checked before the stack shrinks, so a last single item still counts as the
               // favorite.
               boolean isFavoriteFood = stack.method_7909() == this.getFavoriteFoodItem();
               if (!player.method_7337()) {
                  stack.method_7934(1);
               }

               // Bond equals the reward's exp, plus 20 for the favorite food; e.g. a 10-exp
               // favorite gives 30.
               this.addBond(player.method_5667(), reward.exp() + (isFavoriteFood ? FAVORITE_FOOD_BOND_BONUS : 0));
               this.rememberBondPlayerName(player);
               this.markFed();
               this.registerFeedForCooldown();
               this.nudgeAlignment(ALIGNMENT_SHIFT_FEED);
               serverWorld.method_14199(class_2398.field_11201,
                       this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                       this.method_23321(), 3, 0.2, 0.2, 0.2, 0.0);
               this.method_37908().method_8396(null, this.method_24515(), class_3417.field_19149, class_3419.field_15254, 0.6F, 1.0F + this.field_5974.method_43057() * 0.4F);
               if (isFavoriteFood) {
                  serverWorld.method_14199(class_2398.field_11211,
                          this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                          this.method_23321(), 6, 0.3, 0.3, 0.3, 0.0);
                  if (player instanceof class_3222 favPlayer) {
                     favPlayer.method_7353(class_2561.method_43470(this.method_5477().getString() + " loves this!"), true);
                  }
               }

               return class_1269.field_5812;
            } else if (reward == null && this.method_37908() instanceof class_3218 serverWorld) {
               this.addBond(player.method_5667(), BOND_PER_GENERIC_GIFT);
               this.rememberBondPlayerName(player);
               if (!player.method_7337()) {
                  stack.method_7934(1);
               }

               this.markFed();
               this.registerFeedForCooldown();
               this.nudgeAlignment(ALIGNMENT_SHIFT_FEED);
               serverWorld.method_14199(class_2398.field_11201,
                       this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                       this.method_23321(), 3, 0.2, 0.2, 0.2, 0.0);
               this.method_37908().method_8396(null, this.method_24515(), class_3417.field_19149, class_3419.field_15254, 0.6F, 1.0F + this.field_5974.method_43057() * 0.4F);
               return class_1269.field_5812;
            } else {
               return class_1269.field_5812;
            }
         }
      } else if (this.isSleepingVisually()) {
         // Interacting with a sleeping Chao opens its command menu.
         if (this.method_37908() instanceof class_3218 && player instanceof class_3222 serverPlayer) {
            ModPackets.sendOpenChaoMenu(serverPlayer, this);
         }
         return class_1269.field_5812;
      } else if (!this.isSitting()) {
         this.setSitting(true);
         this.setFollowing(false, null);
         this.setAwaitingBuildAnchor(false);
         if (player instanceof class_3222 sp) {
            ChaoPendingBuilds.Pending pend = ChaoPendingBuilds.getPending(sp.method_5667());
            if (pend != null && pend.chaoEntityId() == this.method_5628()) {
               ChaoPendingBuilds.clearPending(sp.method_5667());
               ModPackets.sendBuildHint(sp, BuildHintPayload.MODE_CLEAR, "");
            }
         }

         return class_1269.field_5812;
      } else {
         if (this.method_37908() instanceof class_3218 && player instanceof class_3222 serverPlayer) {
            ModPackets.sendOpenChaoMenu(serverPlayer, this);
         }

         return class_1269.field_5812;
      }
   }

   /**
    * After the superclass drop, all 21 slots are emptied and each non-empty stack is dropped,
    * including slots beyond getAvailableSlots.
    */
   protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
      super.method_6099(world, source, causedByPlayer);

      for (int i = 0; i < MAX_INVENTORY_SIZE; i++) {
         class_1799 stack = this.chaoInventory.method_5441(i);
         if (!stack.method_7960()) {
            this.method_5775(stack);
         }
      }
   }

   @Nullable
   protected class_3414 method_5994() {
      return ModSoundEvents.CHAO_IDLE;
   }

   protected class_3414 method_6011(class_1282 source) {
      return ModSoundEvents.CHAO_HURT;
   }

   protected class_3414 method_6002() {
      return ModSoundEvents.CHAO_DIE;
   }

   public boolean method_6481(class_1799 stack) {
      return false;
   }

   @Nullable
   public class_1296 method_5613(class_3218 world, class_1296 other) {
      return null;
   }

   /**
    * 25 + floor(0.15 × level²) + 3 × level for levels 0 to 98: 0 needs 25, 10 needs 70, 98 needs
    * 1759; negative levels and 99 return 0.
    */
   public static int getExpForLevel(int level) {
      if (level < 0) return 0;
      if (level >= MAX_LEVEL) return 0;
      return 25 + (int)(level * level * 0.15D) + level * 3;
   }

}
