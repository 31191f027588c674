/*
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which no registry
 * here serves. It runs a search through Android's classic discovery: BluetoothAdapter.startDiscovery
 * with the ACTION_FOUND broadcasts, for as long as each round of the request lasts (discovery that
 * ends early is started again), and reports through SearchResponse.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class BluetoothClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchResponse response;
    private List<Integer> rounds;
    private BroadcastReceiver receiver;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A search already running is cancelled first. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        this.response = response;
        this.rounds = new ArrayList<>(request.getClassicDurations());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && BluetoothClient.this.response != null) {
                        BluetoothClient.this.response.onDeviceFounded(new SearchResult(device));
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    BluetoothAdapter adapter = adapter();
                    if (BluetoothClient.this.response != null && adapter != null) {
                        adapter.startDiscovery();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, filter);
        response.onSearchStarted();
        nextRound();
    }

    public void stopSearch() {
        SearchResponse cancelled = response;
        if (finish()) {
            cancelled.onSearchCanceled();
        }
    }

    private void nextRound() {
        BluetoothAdapter adapter = adapter();
        if (rounds.isEmpty() || adapter == null || !adapter.isEnabled() || !adapter.startDiscovery()) {
            SearchResponse stopped = response;
            finish();
            stopped.onSearchStopped();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.cancelDiscovery();
                nextRound();
            }
        }, rounds.remove(0));
    }

    /** Ends the running search; false when none was running. */
    private boolean finish() {
        if (response == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        context.unregisterReceiver(receiver);
        receiver = null;
        response = null;
        BluetoothAdapter adapter = adapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        return true;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
