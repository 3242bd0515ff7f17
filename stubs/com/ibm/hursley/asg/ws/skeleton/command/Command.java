package com.ibm.hursley.asg.ws.skeleton.command;

/**
 * Stand-in for the outside command-skeleton library's Command interface, which no registry serves.
 * Written from its one implementor, cn.com.telnovex.struts.command.CommandBase.
 */
public interface Command {

    boolean isReadyToCallExecute();

    void execute() throws CommandException;

    void reset();
}
