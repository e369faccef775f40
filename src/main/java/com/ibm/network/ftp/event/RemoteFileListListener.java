/*
 * Receives each new remote listing; an empty path means no connection.
 */
package com.ibm.network.ftp.event;

import java.util.EventListener;

public interface RemoteFileListListener extends EventListener {
    public void remoteFileListReceived(RemoteFileListEvent event);
}
