// Stand-in for Minecraft 1.21.1 net.minecraft.block.AbstractBlock (intermediary class_4970): a block's settings and
// the behaviour its states forward to.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    /** createCodec(factory): a codec that makes the block from default settings */
    protected static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(java.util.function.Function<class_2251, B> factory) {
        return com.mojang.serialization.MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    /** getCodec */
    protected abstract com.mojang.serialization.MapCodec<? extends class_2248> method_53969();

    /** onUse(state, world, pos, player, hit) */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** onUseWithItem(stack, state, world, pos, player, hand, hit) */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** onStateReplaced(state, world, pos, newState, moved): the stand-in world removes the old block entity itself */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
    }

    /** scheduledTick(state, world, pos, random) */
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** AbstractBlock.Settings */
    public static class class_2251 {
        boolean collidable = true;
        boolean dropsNothing;
        boolean ticksRandomly;
        boolean toolRequired;
        int luminance;
        class_2498 soundGroup = class_2498.field_11544;

        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** copy(block) */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            class_2251 o = block.field_23155;
            s.collidable = o.collidable;
            s.dropsNothing = o.dropsNothing;
            s.ticksRandomly = o.ticksRandomly;
            s.toolRequired = o.toolRequired;
            s.luminance = o.luminance;
            s.soundGroup = o.soundGroup;
            return s;
        }

        /** sounds(group) */
        public class_2251 method_9626(class_2498 group) {
            this.soundGroup = group;
            return this;
        }

        /** strength(hardness, resistance): mining time and blast resistance, neither of which the stand-in has */
        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        /** requiresTool: drops only when mined with the right tool */
        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        /** noCollision */
        public class_2251 method_9634() {
            this.collidable = false;
            return this;
        }

    }

    /** AbstractBlock.AbstractBlockState */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        /** getBlock */
        public class_2248 method_26204() {
            return owner;
        }

        /** isOf(block) */
        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        /** isAir */
        public boolean method_26215() {
            return owner.isAirBlock();
        }

        /** getSoundGroup */
        public class_2498 method_26231() {
            return owner.field_23155.soundGroup;
        }

        /** isToolRequired */
        public boolean method_29291() {
            return owner.field_23155.toolRequired;
        }

        /** isSolidBlock(world, pos): a full block with a collision */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            return owner.field_23155.collidable && !owner.isAirBlock();
        }

        /** scheduledTick(world, pos, random) */
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588((class_2680) this, world, pos, random);
        }

        /** onStateReplaced(world, pos, newState, moved) */
        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            owner.method_9536((class_2680) this, world, pos, newState, moved);
        }

        /** onUse(world, player, hit) */
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return owner.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }

        /** onUseWithItem(stack, world, player, hand, hit) */
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_55765(stack, (class_2680) this, world, hit.method_17777(), player, hand, hit);
        }

        /** rotate(rotation): the block decides, as in the game */
        public class_2680 method_26186(class_2470 rotation) {
            return owner.method_9598((class_2680) this, rotation);
        }
    }
}
