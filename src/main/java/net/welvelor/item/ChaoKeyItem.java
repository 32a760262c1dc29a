package net.welvelor.item;

import net.welvelor.util.ChaoGardenPortalHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Used to open a Chaos Garden portal from a sandstone frame.
 * Use it on a block face so that the space in front of it lies inside the frame opening.
 */
public class ChaoKeyItem extends class_1792 {

    public ChaoKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 target = context.method_8037().method_10093(context.method_8038());

        // Only activate on air (inside the portal opening)
        if (!world.method_8320(target).method_26215()) {
            return class_1269.field_5814;
        }

        // Check if there's a valid sandstone frame
        if (ChaoGardenPortalHelper.findSandstoneFrame(world, target) != null) {
            ChaoGardenPortalHelper.tryCreatePortal(world, target);
            world.method_8396(context.method_8036(), target, class_3417.field_15145,
                    class_3419.field_15245, 1.0F, 0.8F + world.method_8409().method_43057() * 0.4F);
            return class_1269.method_29236(world.method_8608());
        }

        return class_1269.field_5814;
    }
}
