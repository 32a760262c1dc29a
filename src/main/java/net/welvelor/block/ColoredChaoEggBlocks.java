/*
 * Groups six concrete egg block types, each a ChaoEggBlock subclass whose constructor forwards the
 * settings and one fixed ChaoColor to the parent. Each class builds a static codec from its own
 * constructor reference and returns it through the method_53969 override, so codec, class and
 * color stay tied together. The outer class is only a container and cannot be instantiated.
 */
package net.welvelor.block;

import com.mojang.serialization.MapCodec;

import net.welvelor.entity.ChaoColor;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Per-color Chao egg blocks, nested here so all six live in one place. Each is just a
 * {@link ChaoEggBlock} subclass pinned to a specific {@link ChaoColor}.
 */
public final class ColoredChaoEggBlocks {
    /**
     * The private constructor means the outer class is never created; only its nested classes are
     * used.
     */
    private ColoredChaoEggBlocks() {}

    public static final class BlueChaoEggBlock extends ChaoEggBlock {
        /**
         * The codec wraps the constructor reference, so building a block through it needs only
         * settings; the color never comes from data because the constructor always supplies BLUE.
         */
        public static final MapCodec<BlueChaoEggBlock> CODEC = method_54094(BlueChaoEggBlock::new);
        public BlueChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.BLUE); }
        /**
         * Returning this class's own CODEC ties the codec reported for this block to
         * BlueChaoEggBlock's constructor rather than to another egg class.
         */
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }

    public static final class PurpleChaoEggBlock extends ChaoEggBlock {
        public static final MapCodec<PurpleChaoEggBlock> CODEC = method_54094(PurpleChaoEggBlock::new);
        public PurpleChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.PURPLE); }
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }

    public static final class GreenChaoEggBlock extends ChaoEggBlock {
        public static final MapCodec<GreenChaoEggBlock> CODEC = method_54094(GreenChaoEggBlock::new);
        public GreenChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.GREEN); }
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }

    public static final class RedChaoEggBlock extends ChaoEggBlock {
        public static final MapCodec<RedChaoEggBlock> CODEC = method_54094(RedChaoEggBlock::new);
        public RedChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.RED); }
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }

    public static final class OrangeChaoEggBlock extends ChaoEggBlock {
        public static final MapCodec<OrangeChaoEggBlock> CODEC = method_54094(OrangeChaoEggBlock::new);
        public OrangeChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.ORANGE); }
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }

    /**
     * Same pattern as the other five: a new color needs its own class, constructor and codec,
     * since each codec's constructor reference fixes the color.
     */
    public static final class YellowChaoEggBlock extends ChaoEggBlock {
        public static final MapCodec<YellowChaoEggBlock> CODEC = method_54094(YellowChaoEggBlock::new);
        public YellowChaoEggBlock(class_4970.class_2251 settings) { super(settings, ChaoColor.YELLOW); }
        @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }
    }
}
