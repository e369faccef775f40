package com.ibm.network.ftp.event;

import java.util.EventObject;

/**
 * One line of status text: a server reply or an error.
 */
public class StatusEvent extends EventObject {
    private String status;

    public StatusEvent(Object source, String status) {
        super(source);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
