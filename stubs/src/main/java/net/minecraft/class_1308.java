// Stand-in for Minecraft 1.21.1 net.minecraft.entity.mob.MobEntity (intermediary class_1308): goals, navigation and
// looking, run on the server every tick before the mob travels.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355(); // goalSelector
    protected class_1408 field_6189; // navigation
    protected class_1333 field_6206; // lookControl

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6189 = new class_1408(this);
        this.field_6206 = new class_1333(this);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26868(class_5134.field_23717, 16.0);
    }

    /** initGoals */
    protected void method_5959() {
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return field_6189;
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return field_6206;
    }

    /** getMaxLookPitchChange */
    public int method_5978() {
        return 40;
    }

    /** getAmbientSound */
    protected class_3414 method_5994() {
        return null;
    }

    /** cannotDespawn */
    public boolean method_17326() {
        return false;
    }

    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) {
        return true;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }

    /** interactMob */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public void method_6007() {
        if (!method_29504() && method_6034()) {
            if (field_6012 % 2 != 0 && field_6012 > 1) {
                field_6201.method_34280(false);
            } else {
                field_6201.method_6275();
            }
            field_6189.method_6360();
            field_6206.method_6231();
            // Goals, navigation and look control run here, before travel. The ambient sound plays
            // only on ticks divisible by 120, with a 1-in-4 chance. Minecraft instead uses a
            // growing random chance in the base tick, reset after each sound.
            if (field_6012 % 120 == 0 && field_5974.method_43048(4) == 0) {
                method_5783(method_5994(), 1.0F, 1.0F);
            }
        } else if (!method_6034()) {
            field_6189.method_6340();
        }
        super.method_6007();
    }
}
