/*
 * Builds the SIM details page. It reads the SIM state, identifiers, country, operator, roaming
 * flag and radio network type from TelephonyManager, maps the state and type codes to readable
 * text, and writes each value into a TextView of the inflated layout. Connectivity is read once
 * from ConnectivityManager, and a banner ad is requested last. All values are snapshots taken when
 * the view is created, and nothing here refreshes them afterwards.
 */
package card.sim.app.com.simcard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SimInfoFragment extends Fragment {

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_sim, container, false);
        // getActivity() is only non-null while the fragment is attached, which holds during
        // onCreateView.
        TelephonyManager mTelephonyMgr = (TelephonyManager) this.getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Stays empty if getSimState returns a code that none of the branches match, so the state
        // field then shows blank text.
        String state = "";
        if (TelephonyManager.SIM_STATE_ABSENT == mTelephonyMgr.getSimState()) {
            state = "No SIM card is available in the device";
        } else if (TelephonyManager.SIM_STATE_NETWORK_LOCKED == mTelephonyMgr.getSimState()) {
            state = "Locked: requires a network PIN to unlock ";
        } else if (TelephonyManager.SIM_STATE_PIN_REQUIRED == mTelephonyMgr.getSimState()) {
            state = "Locked: requires the user's SIM PIN to unlock";
        } else if (TelephonyManager.SIM_STATE_PUK_REQUIRED == mTelephonyMgr.getSimState()) {
            state = "Locked: requires the user's SIM PUK to unlock";
        } else if (TelephonyManager.SIM_STATE_READY == mTelephonyMgr.getSimState()) {
            state = "Ready";
        } else if (TelephonyManager.SIM_STATE_UNKNOWN == mTelephonyMgr.getSimState()) {
            state = "Unknown";
        }
        String netType = "";
        // A code with no case here leaves netType empty, so the field shows blank text rather than
        // a name; for example, a code not listed below gives an empty string.
        switch (mTelephonyMgr.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                netType = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                netType = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                netType = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                netType = "eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                netType = "EVDO rev. 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                netType = "EVDO rev. A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                netType = "EVDO rev. B";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                netType = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                netType = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                netType = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netType = "HSPA+";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                netType = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netType = "iDen";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netType = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                netType = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                netType = "Unknown";
                break;
        }
        ((TextView) view.findViewById(R.id.state)).setText(state);
        ((TextView) view.findViewById(R.id.imsi)).setText(mTelephonyMgr.getSubscriberId());
        ((TextView) view.findViewById(R.id.serialNo)).setText(mTelephonyMgr.getSimSerialNumber());
        ((TextView) view.findViewById(R.id.cuntryISO)).setText(mTelephonyMgr.getSimCountryIso().toUpperCase()); // system returns the value in lower case.
        ((TextView) view.findViewById(R.id.roam)).setText(mTelephonyMgr.isNetworkRoaming() ? "Yes" : "No");
        ((TextView) view.findViewById(R.id.operatorId)).setText(mTelephonyMgr.getSimOperator());
        ((TextView) view.findViewById(R.id.operator)).setText(mTelephonyMgr.getSimOperatorName().toUpperCase());
        ((TextView) view.findViewById(R.id.netType)).setText(netType);


        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
        // Shows Connected only when an active network exists and reports isConnected. A null
        // active network counts as Disconnected.
        if (netWorkInfo != null && netWorkInfo.isConnected()) {
            ((TextView) view.findViewById(R.id.netCon)).setText("Connected");
        } else {
            ((TextView) view.findViewById(R.id.netCon)).setText("Disconnected");
        }


        // A new banner request is built and loaded each time the view is created, for example when
        // the pager recreates this page.
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

}
