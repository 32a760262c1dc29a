/*
 * Sends a lineage snapshot for one Chao: the root's UUID, name, color and generation, plus three
 * groups of relatives (parents, children, siblings). Each group is three parallel lists.
 * writeGroup sends a group as a count followed by interleaved uuid, name and color triples, and
 * readGroup appends those triples back into lists the caller supplies. CODEC writes the root
 * fields and then the groups in the fixed order parents, children, siblings. Decode must read them
 * in that order, because nothing on the wire labels a group.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C — lineage snapshot of a Chao: its parents, children and siblings.
 */
public record FamilyTreeDataPayload(
    String  rootChaoUuid,
    String  rootName,
    int     rootColorId,
    int     rootGeneration,

    List<String>  parentUuids,
    List<String>  parentNames,
    List<Integer> parentColors,

    List<String>  childUuids,
    List<String>  childNames,
    List<Integer> childColors,

    List<String>  siblingUuids,
    List<String>  siblingNames,
    List<Integer> siblingColors
) implements class_8710 {

    public static final class_8710.class_9154<FamilyTreeDataPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "family_tree_data"));

    /**
     * The count comes from uuids alone, so names and colors must hold at least as many entries. An
     * empty group writes only a zero count, and two parents produce a count of 2 followed by six
     * values.
     */
    private static void writeGroup(class_9129 buf,
                                   List<String> uuids, List<String> names, List<Integer> colors) {
        buf.method_10804(uuids.size());
        for (int i = 0; i < uuids.size(); i++) {
            buf.method_10814(uuids.get(i));
            buf.method_10814(names.get(i));
            buf.method_10804(colors.get(i));
        }
    }

    /**
     * Appends to the given lists instead of creating them, so callers must pass empty lists. When
     * n is 0 they stay empty.
     */
    private static void readGroup(class_9129 buf,
                                  List<String> uuids, List<String> names, List<Integer> colors) {
        int n = buf.method_10816();
        for (int i = 0; i < n; i++) {
            uuids.add(buf.method_19772());
            names.add(buf.method_19772());
            colors.add(buf.method_10816());
        }
    }

    public static final class_9139<class_9129, FamilyTreeDataPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, FamilyTreeDataPayload val) {
                buf.method_10814(val.rootChaoUuid);
                buf.method_10814(val.rootName);
                buf.method_10804(val.rootColorId);
                buf.method_10804(val.rootGeneration);
                writeGroup(buf, val.parentUuids, val.parentNames, val.parentColors);
                writeGroup(buf, val.childUuids, val.childNames, val.childColors);
                writeGroup(buf, val.siblingUuids, val.siblingNames, val.siblingColors);
            }

            @Override
            public FamilyTreeDataPayload decode(class_9129 buf) {
                String rootChaoUuid = buf.method_19772();
                String rootName = buf.method_19772();
                int     rootColorId = buf.method_10816();
                int     rootGeneration = buf.method_10816();

                // Each group gets its own fresh lists before readGroup, since readGroup only
                // appends.
                List<String>  parentUuids = new ArrayList<>();
                List<String>  parentNames = new ArrayList<>();
                List<Integer> parentColors = new ArrayList<>();
                readGroup(buf, parentUuids, parentNames, parentColors);

                List<String>  childUuids = new ArrayList<>();
                List<String>  childNames = new ArrayList<>();
                List<Integer> childColors = new ArrayList<>();
                readGroup(buf, childUuids, childNames, childColors);

                List<String>  siblingUuids = new ArrayList<>();
                List<String>  siblingNames = new ArrayList<>();
                List<Integer> siblingColors = new ArrayList<>();
                readGroup(buf, siblingUuids, siblingNames, siblingColors);

                // The argument order mirrors the record components, and the three groups line up
                // with the order in which they were read.
                return new FamilyTreeDataPayload(
                    rootChaoUuid, rootName, rootColorId, rootGeneration,
                    parentUuids, parentNames, parentColors,
                    childUuids, childNames, childColors,
                    siblingUuids, siblingNames, siblingColors
                );
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
