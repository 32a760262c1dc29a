// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.EntityModelLayer (intermediary class_5601).
package net.minecraft;

public record class_5601(class_2960 comp_1211, String comp_1212) {
    @Override
    public String toString() {
        return comp_1211 + "#" + comp_1212;
    }
}
