package com.cynemex.cardealer.util;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at path, if there is one.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
