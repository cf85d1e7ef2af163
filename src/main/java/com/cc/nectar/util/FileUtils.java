package com.cc.nectar.util;

import java.io.File;

public final class FileUtils {

    /**
     * Deletes the file if it is there.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
