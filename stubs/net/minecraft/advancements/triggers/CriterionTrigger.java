// Stand-in for Minecraft's CriterionTrigger.
package net.minecraft.advancements.triggers;

/**
 * Declares no methods, unlike Minecraft's interface.
 */
public interface CriterionTrigger<T> {}
