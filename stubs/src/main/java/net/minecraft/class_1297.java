// Stand-in for Minecraft 1.21.1 net.minecraft.entity.Entity (intermediary class_1297): position, velocity, a box of
// the type's size, rotation, passengers and vehicle, tracked data, names, removal and NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_5568, class_1275 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final class_1299<?> type;
    private int id = NEXT_ID.getAndIncrement();
    protected UUID field_6021 = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    public boolean field_5960; // noClip
    protected final class_5819 field_5974 = class_5819.method_43047(); // random
    public boolean field_5976; // horizontalCollision
    public boolean field_5992; // verticalCollision
    public int field_6012; // age
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private class_5529 removalReason;
    protected final class_2945 field_6011; // dataTracker
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean sneaking;
    private boolean swimming;
    private int portalCooldown;
    private class_4050 pose = class_4050.field_18076;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    /** initDataTracker */
    protected abstract void method_5693(class_2945.class_9222 builder);

    /** readCustomDataFromNbt */
    protected abstract void method_5749(class_2487 nbt);

    /** writeCustomDataToNbt */
    protected abstract void method_5652(class_2487 nbt);

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    @Override
    public int method_5628() {
        return id;
    }

    /** setId */
    public void method_5838(int id) {
        this.id = id;
    }

    @Override
    public UUID method_5667() {
        return field_6021;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** setWorld */
    public void method_51502(class_1937 world) {
        this.world = world;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    /** getDataTracker */
    public class_2945 method_5841() {
        return field_6011;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return field_5974;
    }

    // ---- position and rotation ----

    /** getPos */
    public final class_243 method_19538() {
        return pos;
    }

    /** getX */
    public final double method_23317() {
        return pos.field_1352;
    }

    /** getY */
    public final double method_23318() {
        return pos.field_1351;
    }

    /** getZ */
    public final double method_23321() {
        return pos.field_1350;
    }

    /** getBlockX */
    public int method_31477() {
        return class_3532.method_15357(pos.field_1352);
    }

    /** getBlockY */
    public int method_31478() {
        return class_3532.method_15357(pos.field_1351);
    }

    /** getBlockZ */
    public int method_31479() {
        return class_3532.method_15357(pos.field_1350);
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    /** getChunkPos */
    public class_1923 method_31476() {
        return new class_1923(method_24515());
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    /** refreshPositionAfterTeleport */
    public void method_24203(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** setBodyYaw */
    public void method_5636(float yaw) {
    }

    /** setHeadYaw */
    public void method_5847(float yaw) {
    }

    /** getRotationVec(tickDelta) */
    public class_243 method_5828(float tickDelta) {
        float p = pitch * ((float) Math.PI / 180F);
        float y = -yaw * ((float) Math.PI / 180F);
        float cy = class_3532.method_15362(y), sy = class_3532.method_15374(y);
        float cp = class_3532.method_15362(p), sp = class_3532.method_15374(p);
        return new class_243(sy * cp, -sp, cy * cp);
    }

    /** getHeight */
    public float method_17682() {
        return type.height();
    }

    /** getWidth */
    public float method_17681() {
        return type.width();
    }

    /** getEyeY */
    public final double method_23320() {
        return pos.field_1351 + method_17682() * 0.85;
    }

    /** getEyePos */
    public final class_243 method_33571() {
        return new class_243(pos.field_1352, method_23320(), pos.field_1350);
    }

    /** getBoundingBox */
    public final class_238 method_5829() {
        // The box is rebuilt from the position and the type's fixed size on every call, and it
        // ignores the pose. In Minecraft the box is kept up to date from the current pose's
        // dimensions, so a sneaking, swimming or sleeping entity has a smaller box there.
        double w = method_17681() / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w,
                pos.field_1352 + w, pos.field_1351 + method_17682(), pos.field_1350 + w);
    }

    /** squaredDistanceTo(entity) */
    public double method_5858(class_1297 other) {
        return pos.method_1025(other.pos);
    }

    /** squaredDistanceTo(vec) */
    public double method_5707(class_243 v) {
        return pos.method_1025(v);
    }

    /** isInRange(entity, radius) */
    public boolean method_24516(class_1297 other, double radius) {
        return method_5858(other) < radius * radius;
    }

    // ---- motion ----

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 v) {
        this.velocity = v;
    }

    /** setVelocity(x, y, z) */
    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Moves by the velocity: blocks with a collision stop the entity's feet (it stands on top of them) and its
     * sides; gravity pulls unless the entity has none or is in water.
     */
    protected void applyMovement() {
        // Unlike Minecraft's move, which sweeps the whole box against block collision shapes, this
        // checks one block for sideways motion, at the new x and z half a block above the feet. It
        // checks one block under the feet for the fall. A blocked step cancels both x and z
        // together. A landing snaps the feet to the top of that block. Ground drag here is a fixed
        // 0.546 rather than one that depends on the block underfoot.
        class_243 v = velocity;
        double nx = pos.field_1352 + v.field_1352;
        double nz = pos.field_1350 + v.field_1350;
        field_5976 = false;
        if (!field_5960 && solidAt(class_2338.method_49637(nx, pos.field_1351 + 0.5, nz))) {
            field_5976 = true;
            nx = pos.field_1352;
            nz = pos.field_1350;
        }
        double ny = pos.field_1351 + v.field_1351;
        field_5992 = false;
        boolean grounded = false;
        if (!field_5960 && v.field_1351 <= 0 && solidAt(class_2338.method_49637(nx, ny - 1.0E-3, nz))) {
            ny = Math.floor(ny - 1.0E-3) + 1.0;
            grounded = true;
            field_5992 = true;
        }
        pos = new class_243(nx, ny, nz);
        onGround = grounded;
        double vy = grounded ? 0 : v.field_1351;
        if (!noGravity && !grounded) {
            vy = method_5799() ? vy * 0.8 - 0.005 : (vy - 0.08) * 0.98;
        }
        double drag = grounded ? 0.546 : 0.91;
        velocity = new class_243(v.field_1352 * drag, vy, v.field_1350 * drag);
    }

    /** One tick of motion for an entity that rides nothing. */
    protected void moveStep() {
        applyMovement();
    }

    private boolean solidAt(class_2338 p) {
        return world != null && world.method_8320(p).method_26212(world, p);
    }

    /** isTouchingWater */
    public boolean method_5799() {
        // Only the block at the feet is compared with a single fixed block. Water held in another
        // block's fluid state, or touching other parts of the box, is not seen, which differs from
        // Minecraft's fluid check over the box.
        return world != null && world.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    /** isSubmergedInWater */
    public boolean method_5869() {
        return world != null && world.method_8320(class_2338.method_49637(pos.field_1352, method_23320(), pos.field_1350)).method_27852(class_2246.field_10382);
    }

    /** isInsideWall */
    public boolean method_5757() {
        class_2338 eyes = class_2338.method_49637(pos.field_1352, method_23320(), pos.field_1350);
        return !field_5960 && world != null && world.method_8320(eyes).method_26212(world, eyes);
    }

    /** setSwimming */
    public void method_5796(boolean swimming) {
        this.swimming = swimming;
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking */
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
        // Here sneaking also switches the pose at once. In Minecraft, setSneaking only sets the
        // flag and the pose is worked out separately.
        this.pose = sneaking ? class_4050.field_18081 : class_4050.field_18076;
    }

    /** getPose */
    public class_4050 method_18376() {
        return pose;
    }

    /** setPose */
    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    /** canMoveVoluntarily */
    public boolean method_6034() {
        return !world.method_8608();
    }

    // ---- ticking ----

    /** tick */
    public void method_5773() {
        // Unlike Minecraft's base tick, this one moves any entity that rides nothing. It also
        // places each passenger 0.75 of this entity's height above its feet from the vehicle's own
        // tick.
        field_6012++;
        if (portalCooldown > 0) portalCooldown--;
        if (vehicle == null) moveStep();
        for (class_1297 p : new ArrayList<>(passengers)) method_5865(p, class_1297::method_5814);
    }

    /** getPortalCooldown */
    public int method_51848() {
        return portalCooldown;
    }

    /** setPortalCooldown */
    public void method_51850(int cooldown) {
        this.portalCooldown = cooldown;
    }

    // ---- passengers ----

    /** getPassengerList */
    public List<class_1297> method_5685() {
        return Collections.unmodifiableList(passengers);
    }

    /** getFirstPassenger */
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** hasPassengers */
    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    /** hasPassenger(entity) */
    public boolean method_5626(class_1297 passenger) {
        return passengers.contains(passenger);
    }

    /** getControllingPassenger: none by default */
    public class_1309 method_5642() {
        return null;
    }

    /** getVehicle */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** hasVehicle */
    public boolean method_5765() {
        return vehicle != null;
    }

    /** startRiding(entity, force) */
    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == this || entity == vehicle) return false;
        for (class_1297 v = entity.vehicle; v != null; v = v.vehicle) {
            if (v == this) return false;
        }
        if (vehicle != null) method_5848();
        this.vehicle = entity;
        entity.method_5627(this);
        return true;
    }

    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) {
            class_1297 v = vehicle;
            vehicle = null;
            v.method_5793(this);
        }
    }

    /** addPassenger */
    protected void method_5627(class_1297 passenger) {
        if (passenger.method_5854() != this) {
            throw new IllegalStateException("A passenger is added through its own riding call");
        }
        passengers.add(passenger);
    }

    /** removePassenger */
    protected void method_5793(class_1297 passenger) {
        passengers.remove(passenger);
    }

    /** updatePassengerPosition(passenger, positionUpdater) */
    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        if (method_5626(passenger)) {
            positionUpdater.accept(passenger, pos.field_1352, pos.field_1351 + method_17682() * 0.75, pos.field_1350);
        }
    }

    /** Entity.PositionUpdater */
    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    // ---- interaction and damage ----

    /** interact(player, hand) */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** damage(source, amount) */
    public boolean method_5643(class_1282 source, float amount) {
        // Minecraft's base damage returns false for every source. This returns true whenever the
        // entity is not invulnerable, and it never checks what kind of source hit it.
        return !invulnerable;
    }

    /** setInvulnerable */
    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerable */
    public boolean method_5655() {
        return invulnerable;
    }

    /** isAlive */
    public boolean method_5805() {
        return !method_31481();
    }

    /** playSound(sound, volume, pitch) */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (sound != null && world != null) {
            // Every entity plays in the same fixed sound category, and nothing checks for silence.
            // Minecraft uses the entity's own category and skips silent entities.
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15254, volume, pitch);
        }
    }

    /** dropStack(stack) */
    public class_1542 method_5775(class_1799 stack) {
        // The item appears at the entity's feet with no pickup delay set. Minecraft's dropStack
        // gives the dropped item its default pickup delay.
        if (stack.method_7960() || world == null || world.method_8608()) return null;
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack);
        world.method_8649(item);
        return item;
    }

    /** setGlowing */
    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    // ---- names ----

    @Override
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43471(type.method_5882());
    }

    @Override
    public class_2561 method_5797() {
        return customName;
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** setCustomNameVisible */
    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    // ---- removal and dimension change ----

    /** discard */
    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    /** remove(reason) */
    public void method_5650(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
            method_5848();
            for (class_1297 p : new ArrayList<>(passengers)) p.method_5848();
            if (world != null) world.onEntityRemoved(this);
        }
    }

    /** isRemoved */
    public boolean method_31481() {
        return removalReason != null;
    }

    /** getRemovalReason */
    public class_5529 method_35049() {
        return removalReason;
    }

    /** Clears the removal (a moved entity lives on in its new world). */
    void unsetRemoved() {
        removalReason = null;
    }

    /** teleportTo(target): a copy of this entity in the target world */
    public class_1297 method_5731(class_5454 target) {
        class_3218 destination = target.comp_2820();
        if (destination == world) {
            method_5808(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350,
                    target.comp_2823(), target.comp_2824());
            target.comp_2826().onTransition(this);
            return this;
        }
        class_1297 copy = type.method_5883(destination);
        if (copy == null) return null;
        class_2487 nbt = method_5647(new class_2487());
        method_5848();
        copy.method_5651(nbt);
        copy.method_5808(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350,
                target.comp_2823(), target.comp_2824());
        method_5650(class_5529.field_27002);
        destination.method_8649(copy);
        target.comp_2826().onTransition(copy);
        return copy;
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        field_26998(true),  // KILLED
        field_26999(true),  // DISCARDED
        field_27000(false), // UNLOADED_TO_CHUNK
        field_27001(false), // UNLOADED_WITH_PLAYER
        field_27002(false); // CHANGED_DIMENSION

        private final boolean destroy;

        class_5529(boolean destroy) {
            this.destroy = destroy;
        }

        /** shouldDestroy */
        public boolean method_31486() {
            return destroy;
        }
    }

    // ---- NBT ----

    /** writeNbt */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(pos.field_1352, pos.field_1351, pos.field_1350));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_10569("PortalCooldown", portalCooldown);
        nbt.method_25927("UUID", field_6021);
        // The name is stored as plain text and read back as literal text, so styling and
        // translated parts are lost. Minecraft stores the name as serialized JSON text.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        if (customNameVisible) nbt.method_10556("CustomNameVisible", true);
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (glowing) nbt.method_10556("Glowing", true);
        method_5652(nbt);
        return nbt;
    }

    /** readNbt */
    public void method_5651(class_2487 nbt) {
        class_2499 p = nbt.method_10554("Pos", class_2520.field_33256);
        if (p.size() == 3) method_5814(p.method_10611(0), p.method_10611(1), p.method_10611(2));
        class_2499 m = nbt.method_10554("Motion", class_2520.field_33256);
        if (m.size() == 3) method_18800(m.method_10611(0), m.method_10611(1), m.method_10611(2));
        class_2499 r = nbt.method_10554("Rotation", class_2520.field_33255);
        if (r.size() == 2) {
            yaw = r.method_10604(0);
            pitch = r.method_10604(1);
        }
        onGround = nbt.method_10577("OnGround");
        invulnerable = nbt.method_10577("Invulnerable");
        portalCooldown = nbt.method_10550("PortalCooldown");
        if (nbt.method_25928("UUID")) field_6021 = nbt.method_25926("UUID");
        customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        customNameVisible = nbt.method_10577("CustomNameVisible");
        noGravity = nbt.method_10577("NoGravity");
        glowing = nbt.method_10577("Glowing");
        method_5749(nbt);
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double d : values) list.add(class_2489.method_23241(d));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + pos + "]";
    }
}
