package com.ibm.network.ftp.protocol;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The local side of an FTP session: the current local directory, which
 * starts at the directory the program was started in, and the file
 * operations on it.
 */
public class LocalProtocol {
    private File directory = new File(System.getProperty("user.dir"));

    public String getPath() {
        return directory.getPath();
    }

    /**
     * Returns the file of that name in the current local directory.
     */
    public File file(String name) {
        return new File(directory, name);
    }

    /**
     * Returns the entries of the current local directory, sorted by name, as
     * FTPFile objects like those of a remote listing.
     */
    public Vector fileList() {
        Vector list = new Vector();
        File[] files = directory.listFiles();
        if (files == null)
            return list;
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            FTPFile entry = new FTPFile();
            entry.setName(files[i].getName());
            entry.setType(files[i].isDirectory() ? FTPFile.DIRECTORY_TYPE : FTPFile.FILE_TYPE);
            entry.setSize(files[i].length());
            Calendar timestamp = Calendar.getInstance();
            timestamp.setTimeInMillis(files[i].lastModified());
            entry.setTimestamp(timestamp);
            list.addElement(entry);
        }
        return list;
    }

    /**
     * Moves into the named directory: a name in the current directory, ".."
     * for the parent, or an absolute path.
     */
    public boolean changeDir(String name) throws IOException {
        File target = new File(name);
        if (!target.isAbsolute())
            target = file(name);
        target = target.getCanonicalFile();
        if (!target.isDirectory())
            return false;
        directory = target;
        return true;
    }

    public boolean rename(String from, String to) {
        return file(from).renameTo(file(to));
    }

    public boolean deleteFile(String name) {
        return file(name).isFile() && file(name).delete();
    }

    public boolean makeDir(String name) {
        return file(name).mkdir();
    }

    public boolean removeDir(String name) {
        return file(name).isDirectory() && file(name).delete();
    }
}
