/*
 * Receives each line of status text, server replies and errors alike.
 */
package com.ibm.network.ftp.event;

import java.util.EventListener;

public interface StatusListener extends EventListener {
    public void statusReceived(StatusEvent event);
}
