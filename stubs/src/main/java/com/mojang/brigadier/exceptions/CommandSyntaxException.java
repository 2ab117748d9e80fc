// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions): input that does not parse as a command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    /**
     * Takes a plain message here; Brigadier's takes an exception type and a Message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }

}
