/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: what BinFactory is
 * to check in an image file, built the way CustomUIActivity builds it.
 */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    final int primaryIcType;
    final String filePath;
    final String fileSuffix;
    final OtaDeviceInfo otaDeviceInfo;
    final boolean icCheckEnabled;
    final boolean sectionSizeCheckEnabled;
    final boolean versionCheckEnabled;

    private LoadParams(Builder b) {
        primaryIcType = b.primaryIcType;
        filePath = b.filePath;
        fileSuffix = b.fileSuffix;
        otaDeviceInfo = b.otaDeviceInfo;
        icCheckEnabled = b.icCheckEnabled;
        sectionSizeCheckEnabled = b.sectionSizeCheckEnabled;
        versionCheckEnabled = b.versionCheckEnabled;
    }

    public static class Builder {
        private int primaryIcType;
        private String filePath;
        private String fileSuffix;
        private OtaDeviceInfo otaDeviceInfo;
        private boolean icCheckEnabled;
        private boolean sectionSizeCheckEnabled;
        private boolean versionCheckEnabled;

        public Builder setPrimaryIcType(int type) {
            primaryIcType = type;
            return this;
        }

        public Builder setFilePath(String path) {
            filePath = path;
            return this;
        }

        /** The file name must end with "." and this suffix. */
        public Builder setFileSuffix(String suffix) {
            fileSuffix = suffix;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo info) {
            otaDeviceInfo = info;
            return this;
        }

        public Builder setIcCheckEnabled(boolean enabled) {
            icCheckEnabled = enabled;
            return this;
        }

        /** With the check on, an empty image or one whose length is not a whole number of 4-byte words has no section. */
        public Builder setSectionSizeCheckEnabled(boolean enabled) {
            sectionSizeCheckEnabled = enabled;
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            versionCheckEnabled = enabled;
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
