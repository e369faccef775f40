package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * A new listing of the local directory: its path and its entries
 * (org.apache.commons.net.ftp.FTPFile).
 */
public class LocalFileListEvent extends EventObject {
    private String path;
    private Vector fileList;

    public LocalFileListEvent(Object source, String path, Vector fileList) {
        super(source);
        this.path = path;
        this.fileList = fileList;
    }

    public String getPath() {
        return path;
    }

    public Vector getFileList() {
        return fileList;
    }
}
