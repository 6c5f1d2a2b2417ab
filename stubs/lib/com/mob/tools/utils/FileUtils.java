// Stand-in for MobTools' FileUtils: deletes a directory with everything in it.
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (f.isDirectory()) deleteDir(f);
                else f.delete();
            }
        }
        dir.delete();
    }
}
