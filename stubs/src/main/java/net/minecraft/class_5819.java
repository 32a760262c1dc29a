// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.random.Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    /** create */
    static class_5819 method_43047() {
        return method_43049(new java.util.Random().nextLong());
    }

    /** create(seed) */
    static class_5819 method_43049(long seed) {
        // Backed by java.util.Random, which tolerates use from several threads; the game's seeded
        // random throws when two threads use it at once.
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return r.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return r.nextFloat();
            }

            @Override
            public double method_43058() {
                return r.nextDouble();
            }

            @Override
            public boolean method_43056() {
                return r.nextBoolean();
            }

            @Override
            public long method_43055() {
                return r.nextLong();
            }

            @Override
            public double method_43059() {
                return r.nextGaussian();
            }
        };
    }

    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextFloat */
    float method_43057();

    /** nextDouble */
    double method_43058();

    /** nextBoolean */
    boolean method_43056();

    /** nextLong */
    long method_43055();

    /** nextGaussian */
    double method_43059();

}
