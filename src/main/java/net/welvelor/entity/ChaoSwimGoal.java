package net.welvelor.entity;

import net.minecraft.class_1347;

/**
 * Vanilla swim goal that stays inactive while the Chao has a build job, so
 * swim motion doesn't disturb the Chao while the build logic owns its
 * movement.
 */
public class ChaoSwimGoal extends class_1347 {

    private final ChaoEntity chao;

    public ChaoSwimGoal(ChaoEntity chao) {
        super(chao);
        this.chao = chao;
    }

    @Override
    public boolean method_6264() {
        if (chao.hasBuildJob()) return false;
        return super.method_6264();
    }

    @Override
    public boolean method_6266() {
        // Stop the moment a build job lands so the Chao doesn't get
        // disturbed by ongoing swim motion during the build.
        if (chao.hasBuildJob()) return false;
        return super.method_6266();
    }
}
