// Stand-in for Brigadier (not served here): typed input that matches no executable command.
package com.mojang.brigadier.exceptions;

/**
 * Unchecked here; Brigadier's CommandSyntaxException is a checked exception.
 */
public class CommandSyntaxException extends RuntimeException {
    public CommandSyntaxException(String message) { super(message); }
}
