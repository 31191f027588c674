/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: the band an update
 * engine is to connect to.
 */
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;

    private ConnectParams(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address);
        }
    }
}
