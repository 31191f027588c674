/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry here serves: the
 * search callbacks the app implements.
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
