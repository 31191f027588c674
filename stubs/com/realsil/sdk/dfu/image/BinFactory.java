/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: reads the image file
 * named by LoadParams and returns its sections for the update.
 */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.model.BinInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class BinFactory {

    /**
     * Throws when the file is missing, unreadable or has another suffix. The whole file is one section;
     * with the size check on, a file that fails it gives an empty section list.
     */
    public static BinInfo loadImageBinInfo(LoadParams params) throws IOException {
        File file = new File(params.filePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(params.filePath);
        }
        if (params.fileSuffix != null && !file.getName().endsWith("." + params.fileSuffix)) {
            throw new IOException("not a ." + params.fileSuffix + " file: " + file.getName());
        }
        byte[] image = Files.readAllBytes(file.toPath());
        BinInfo info = new BinInfo();
        info.supportBinInputStreams = new ArrayList<InputStream>();
        if (!params.sectionSizeCheckEnabled || (image.length > 0 && image.length % 4 == 0)) {
            info.supportBinInputStreams.add(new ByteArrayInputStream(image));
        }
        return info;
    }
}
