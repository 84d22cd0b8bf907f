// Stand-in for Minecraft (not served here): the outcome of a use action.
package net.minecraft.world;

/**
 * Lacks the game's CONSUME_PARTIAL.
 */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
