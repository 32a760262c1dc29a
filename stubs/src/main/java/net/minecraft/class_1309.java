// Stand-in for Minecraft 1.21.1 net.minecraft.entity.LivingEntity (intermediary class_1309): health, attributes,
// status effects, equipment, sleeping, damage and death, and controlled travel when ridden.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public int field_6235; // hurtTime
    public float field_6241; // headYaw
    public float field_6259; // prevHeadYaw
    public float field_6283; // bodyYaw
    public int field_6213; // deathTime
    private class_2338 sleepingPosition;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        defaults.values().forEach((attr, base) -> attributes.put(attr, new class_1324(attr, base, this::onAttributeUpdated)));
        this.health = method_6063();
    }

    private void onAttributeUpdated() {
        if (health > method_6063()) health = method_6063();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    // ---- attributes and health ----

    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue */
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException(attribute.comp_349() + " is not among this entity's attributes");
        return instance.method_6194();
    }

    /** setHealth */
    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, method_6063());
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    /** isDead */
    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0F;
    }

    /** getScale */
    public float method_55693() {
        return 1.0F;
    }

    // ---- status effects ----

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        // A new effect replaces any effect of the same type outright and always reports success.
        // Minecraft first checks whether the entity can have the effect and merges a weaker or
        // shorter one into the existing instance.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    /** getStatusEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    // ---- equipment ----

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    // ---- sleeping ----

    /** sleep(pos) */
    public void method_18403(class_2338 pos) {
        sleepingPosition = pos;
        method_18380(class_4050.field_18078);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18799(class_243.field_1353);
    }

    /** wakeUp */
    public void method_18400() {
        sleepingPosition = null;
        method_18380(class_4050.field_18076);
    }

    /** isSleeping */
    public boolean method_6113() {
        return sleepingPosition != null;
    }

    // ---- damage and death ----

    /** getHurtSound */
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /** getDeathSound */
    protected class_3414 method_6002() {
        return null;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage comes off health as given, with no armor, resistance or cooldown after a hit. In
        // Minecraft a second hit soon after the first is blocked or reduced.
        if (method_37908().method_8608() || method_5655() || method_29504() || amount <= 0) {
            return false;
        }
        if (method_6113()) method_18400();
        method_6033(health - amount);
        field_6235 = 10;
        if (method_29504()) {
            method_5783(method_6002(), 1.0F, 1.0F);
            method_6078(source);
        } else {
            method_5783(method_6011(source), 1.0F, 1.0F);
        }
        return true;
    }

    /** onDeath */
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        if (method_37908() instanceof class_3218 sw) {
            // Only dropEquipment runs on death, so there is no loot table drop and no experience.
            // The player flag here is taken from the attacker alone.
            method_6099(sw, source, source.method_5529() instanceof class_1657);
        }
    }

    /** dropEquipment */
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
    }

    /** pushAway(entity) */
    protected void method_6087(class_1297 entity) {
        double dx = entity.method_23317() - method_23317();
        double dz = entity.method_23321() - method_23321();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
            dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
            if (entity.method_5854() == null) entity.method_18799(entity.method_18798().method_1031(dx, 0, dz));
            if (method_5854() == null) method_18799(method_18798().method_1031(-dx, 0, -dz));
        }
    }

    // ---- ticking and travel ----

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        field_6259 = field_6241;
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext();) {
            if (!it.next().tickDown()) it.remove();
        }
        if (method_29504() && !method_31481() && ++field_6213 >= 20) {
            method_5650(class_5529.field_26998);
        }
        if (!method_31481() && method_37908() != null) {
            for (class_1297 other : method_37908().method_8333(this, method_5829(), e -> e instanceof class_1309 && e.method_5854() == null)) {
                if (method_5854() == null && !method_5626(other) && !other.method_5626(this)) method_6087(other);
            }
        }
    }

    @Override
    protected void moveStep() {
        method_6007();
    }

    /** tickMovement */
    public void method_6007() {
        if (method_29504()) {
            applyMovement();
            return;
        }
        method_6091(class_243.field_1353);
    }

    /** travel(movementInput) */
    public void method_6091(class_243 movementInput) {
        if (method_5642() instanceof class_1657 player && method_5805()) {
            method_49483(player, method_49482(player, movementInput));
            return;
        }
        applyMovement();
    }

    /** getControlledMovementInput(controllingPlayer, input) */
    protected class_243 method_49482(class_1657 controllingPlayer, class_243 movementInput) {
        return movementInput;
    }

    /** travelControlled(controllingPlayer, input) */
    protected void method_49483(class_1657 controllingPlayer, class_243 movementInput) {
        method_18799(method_18798().method_1019(movementInput.method_1021(0.1)));
        applyMovement();
    }

    /** jump */
    public void method_6043() {
        // Only a grounded entity jumps here, and 0.42 is added to its upward velocity. Minecraft's
        // jump has no ground check, since callers do that, and it raises the upward velocity to a
        // value from the jump-strength attribute rather than adding to it.
        if (method_24828()) method_18799(method_18798().method_1031(0, 0.42, 0));
    }

    // ---- NBT ----

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
    }
}
