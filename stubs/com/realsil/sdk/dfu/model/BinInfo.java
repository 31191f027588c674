/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: the sections
 * BinFactory found in an image file.
 */
package com.realsil.sdk.dfu.model;

import java.io.InputStream;
import java.util.List;

public class BinInfo {
    /** One stream per section that can be sent; empty when the file failed the checks. */
    public List<InputStream> supportBinInputStreams;
}
