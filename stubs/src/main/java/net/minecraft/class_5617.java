// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.EntityRendererFactory (intermediary class_5617).
package net.minecraft;

import java.util.Map;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create(context) */
    class_897<T> create(class_5618 context);

    /** EntityRendererFactory.Context: the model layers and the item renderer */
    final class class_5618 {
        private final Map<class_5601, class_5607> layers;
        /**
         * Each context builds its own item renderer, whereas the game's contexts share the
         * client's one.
         */
        private final class_918 itemRenderer = new class_918();

        public class_5618(Map<class_5601, class_5607> layers) {
            this.layers = layers;
        }

        /** getPart(layer) */
        public class_630 method_32167(class_5601 layer) {
            class_5607 data = layers.get(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.method_32109();
        }

        /** getItemRenderer */
        public class_918 method_32168() {
            return itemRenderer;
        }
    }
}
