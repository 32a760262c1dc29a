package net.welvelor.mixin;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker Mixin to call the entity's addPassenger() method
 */
@Mixin(class_1297.class)
public interface EntityInvoker {
    @Invoker("addPassenger")
    void chaos_garden$invokeAddPassenger(class_1297 passenger);
}
