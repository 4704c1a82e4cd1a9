// Stand-in for RootShell (com.stericson.RootShell), which the registry does not serve: a device
// counts as rooted when an "su" binary is found on the PATH.
package com.stericson.RootShell;

import java.io.File;

public class RootShell {
    private RootShell() {
    }

    public static boolean isRootAvailable() {
        String path = System.getenv("PATH");
        if (path == null) return false;
        for (String folder : path.split(File.pathSeparator)) {
            if (!folder.isEmpty() && new File(folder, "su").isFile()) return true;
        }
        return false;
    }
}
