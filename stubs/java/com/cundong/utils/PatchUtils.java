/* Stand-in for the native bsdiff patch library (see README), applying the patch with jbsdiff. */
package com.cundong.utils;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PatchUtils {

    /** Writes newPath from oldPath and the bsdiff patch; 0 on success, -1 on failure. */
    public static int patch(String oldPath, String newPath, String patchPath) {
        try (OutputStream out = new FileOutputStream(newPath)) {
            Patch.patch(Files.readAllBytes(Paths.get(oldPath)), Files.readAllBytes(Paths.get(patchPath)), out);
            return 0;
        } catch (Exception e) {
            System.err.println("patch failed: " + e);
            return -1;
        }
    }
}
