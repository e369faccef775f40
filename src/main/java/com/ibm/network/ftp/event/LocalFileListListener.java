/*
 * Receives each new listing of the local directory, with its path.
 */
package com.ibm.network.ftp.event;

import java.util.EventListener;

public interface LocalFileListListener extends EventListener {
    public void localFileListReceived(LocalFileListEvent event);
}
