/*
 * Holds one PC screen row for a Chao and serializes it field by field through write and the static
 * read. read must consume exactly what write produced, in the same order and with the same kind of
 * call per field: varints for ints, strings for text, booleans for flags. The skill array is sent
 * as SKILL_COUNT values with no length prefix, so both sides rely on that constant.
 */
package net.welvelor.network;

import net.minecraft.class_9129;

/**
 * Immutable DTO representing one row in the PC screen.
 */
public record ChaoPcRow(
    String  uuid,
    String  name,
    int     color,
    int     bond,
    int     alignment,
    int[]   skills,          // SKILL_COUNT values
    String  traits,
    boolean favorite,
    int     age,
    boolean hasRareTrait,
    String  mood,
    String  tags,
    int     generation,
    boolean hasCarriedTrait,
    String  parentAUuid,
    String  parentBUuid,
    int     posX,            // saved world position X
    int     posY,            // saved world position Y
    int     posZ,            // saved world position Z
    String  dimensionId,
    String  favoriteFoodId,
    boolean locked,
    boolean following,
    boolean sitting,
    boolean building,
    int     rebornCount
) {

    /** Number of skill slots that round-trip. */
    private static final int SKILL_COUNT = 7;

    /**
     * Writes the fields in declaration order. skills must hold at least SKILL_COUNT entries, or
     * skills[i] throws ArrayIndexOutOfBoundsException. Entries beyond that count are not sent.
     */
    public void write(class_9129 buf) {
        buf.method_10814(uuid);
        buf.method_10814(name);
        buf.method_10804(color);
        buf.method_10804(bond);
        buf.method_10804(alignment);
        for (int i = 0; i < SKILL_COUNT; i++) buf.method_10804(skills[i]);
        buf.method_10814(traits);
        buf.method_52964(favorite);
        buf.method_10804(age);
        buf.method_52964(hasRareTrait);
        buf.method_10814(mood);
        buf.method_10814(tags);
        buf.method_10804(generation);
        buf.method_52964(hasCarriedTrait);
        buf.method_10814(parentAUuid);
        buf.method_10814(parentBUuid);
        // Coordinates use the same plain varint writer as the other ints, unlike the ZigZag
        // offsets in BuildAnchorPreviewPayload.
        buf.method_10804(posX);
        buf.method_10804(posY);
        buf.method_10804(posZ);
        buf.method_10814(dimensionId);
        buf.method_10814(favoriteFoodId);
        buf.method_52964(locked);
        buf.method_52964(following);
        buf.method_52964(sitting);
        buf.method_52964(building);
        buf.method_10804(rebornCount);
    }

    /**
     * Reads fields back in exactly the order write emitted them. Adding, removing or reordering a
     * field means changing both methods together, or every later field is misread.
     */
    public static ChaoPcRow read(class_9129 buf) {
        String  uuid          = buf.method_19772();
        String  name          = buf.method_19772();
        int     color         = buf.method_10816();
        int     bond          = buf.method_10816();
        int     alignment     = buf.method_10816();
        // A fresh array of SKILL_COUNT length is filled, so a decoded row always carries exactly
        // that many skills whatever array the sender held.
        int[]   skills        = new int[SKILL_COUNT];
        for (int i = 0; i < SKILL_COUNT; i++) skills[i] = buf.method_10816();
        String  traits        = buf.method_19772();
        boolean favorite      = buf.readBoolean();
        int     age           = buf.method_10816();
        boolean hasRareTrait  = buf.readBoolean();
        String  mood          = buf.method_19772();
        String  tags          = buf.method_19772();
        int     generation    = buf.method_10816();
        boolean hasCarried    = buf.readBoolean();
        String  parentA       = buf.method_19772();
        String  parentB       = buf.method_19772();
        int     posX          = buf.method_10816();
        int     posY          = buf.method_10816();
        int     posZ          = buf.method_10816();
        String  dimensionId   = buf.method_19772();
        String  favoriteFoodId = buf.method_19772();
        boolean locked        = buf.readBoolean();
        boolean following     = buf.readBoolean();
        boolean sitting       = buf.readBoolean();
        boolean building      = buf.readBoolean();
        int     rebornCount   = buf.method_10816();
        return new ChaoPcRow(uuid, name, color, bond, alignment, skills, traits, favorite, age,
                hasRareTrait, mood, tags, generation, hasCarried, parentA, parentB,
                posX, posY, posZ, dimensionId, favoriteFoodId, locked, following, sitting, building, rebornCount);
    }
}
