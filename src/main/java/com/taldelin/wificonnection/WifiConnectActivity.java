/*
 * Shows the Wi-Fi networks the device sees, strongest signal first, and joins the one the user
 * taps. onResume registers the scan receiver and starts a scan. Each broadcast re-sorts scanList,
 * refills the adapter from it and schedules another scan three seconds later. This cycle stops
 * rescheduling once onPause unregisters the receiver. Taps look the row up in that same scanList.
 * Open networks are joined at once; secured ones first ask for a password in a dialog.
 */
package com.taldelin.wificonnection;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.*;
import android.net.wifi.*;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.*;

import java.util.*;

/** Lists the networks of each scan, strongest first, and joins the one tapped. */
public class WifiConnectActivity extends ListActivity {
	
	private WifiManager wifiManager;
	/**
	 * Filled and sorted in place by the receiver; adapter row i shows entry i, which
	 * onListItemClick relies on to map a tap back to its network.
	 */
	private List<ScanResult> scanList;
	private ArrayAdapter<String> adapter;
	
	private String TAG = "debugging";
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(adapter);
		
		wifiManager = (WifiManager) getSystemService (Context.WIFI_SERVICE);
		// Scans need Wi-Fi on, so it is switched on here if it is off.
		if (wifiManager.isWifiEnabled() == false) {
			wifiManager.setWifiEnabled(true);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so results arriving while paused are
		// dropped; unregistering a receiver that was never registered throws, so the two calls
		// must stay paired.
		registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver (receiver);
	}
	
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "scanReceiver received!");
			
			scanList = wifiManager.getScanResults();
			// strongest signal first
			Collections.sort(scanList,new Comparator<ScanResult>() {
				public int compare(ScanResult result1, ScanResult result2) {
					// Descending by level: -40 against -70 gives -1, so the -40 network comes
					// first.
					return result1.level > result2.level ? -1 : 
								(result1.level == result2.level ? 0 : 1);
				}
			});
			adapter.clear();
			for (ScanResult result : scanList) {
				adapter.add(result.SSID + "  " + result.level + " dBm");
			}
			
			// rescan after a short delay to keep the list updated
			new Handler ().postDelayed (new Runnable() {
				@Override
				public void run() {
					wifiManager.startScan();
				}
			}, 3000);
		}
	};
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		final ScanResult result = scanList.get(position);
		// A capabilities string such as "[ESS]" has neither flag, so the network is joined with no
		// dialog; "[WPA2]" contains WPA and asks for a password.
		if (!result.capabilities.contains("WEP") && !result.capabilities.contains("WPA")) {
			connect(result, null);
			return;
		}
		final EditText password = new EditText(this);
		new AlertDialog.Builder(this).setTitle(result.SSID).setView(password)
				.setPositiveButton("Connect", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// An empty entry only shows the toast; the positive button still closes
						// the dialog, and no network is added.
						if (password.length() == 0) {
							Toast.makeText(WifiConnectActivity.this, "Please enter the password", Toast.LENGTH_SHORT).show();
						} else {
							// The passphrase is wrapped in quotes, so secret becomes "secret", the
							// form WifiConfiguration takes for text keys.
							connect(result, "\"" + password.getText() + "\"");
						}
					}
				}).show();
	}
	
	// key: quoted, or null for an open network
	private void connect(ScanResult result, String key) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + result.SSID + "\"";
		if (key == null) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (result.capabilities.contains("WEP")) {
			config.wepKeys[0] = key;
		} else {
			config.preSharedKey = key;
		}
		// addNetwork returns the new network's id, and true disables the other configured networks
		// so the system connects to this one.
		wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
		Toast.makeText(this, "Connecting to " + result.SSID, Toast.LENGTH_SHORT).show();
	}
}
