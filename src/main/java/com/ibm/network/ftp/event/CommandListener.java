/*
 * Receives each command that the user interface sends to the protocol side.
 */
package com.ibm.network.ftp.event;

import java.util.EventListener;

public interface CommandListener extends EventListener {
    public void commandPerformed(CommandEvent event);
}
