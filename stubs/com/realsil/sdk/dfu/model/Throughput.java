/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: bytes sent and the
 * time taken, reported with a process state.
 */
package com.realsil.sdk.dfu.model;

public class Throughput {
    private final long bytes;
    private final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }

    @Override
    public String toString() {
        return "Throughput{" + bytes + " bytes in " + millis + " ms}";
    }
}
