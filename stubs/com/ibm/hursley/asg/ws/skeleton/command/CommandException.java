package com.ibm.hursley.asg.ws.skeleton.command;

/**
 * Stand-in for the outside command-skeleton library's CommandException, which no registry serves.
 * The exception a Command's execute() throws; the project's exception trees extend it.
 */
public class CommandException extends Exception {

    public CommandException(String message) {
        super(message);
    }
}
