package com.ibm.network.ftp.event;

import java.util.EventObject;

/**
 * A command from the user interface to the protocol: the command, its
 * arguments, and whether it is meant for the remote or the local side.
 */
public class CommandEvent extends EventObject {
    private String command;
    private String[] arguments;
    private boolean remote;

    public CommandEvent(Object source, String command, String[] arguments, boolean remote) {
        super(source);
        this.command = command;
        this.arguments = arguments;
        this.remote = remote;
    }

    public String getCommand() {
        return command;
    }

    public String[] getArguments() {
        return arguments;
    }

    public boolean isRemote() {
        return remote;
    }
}
