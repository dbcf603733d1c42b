package com.sydetra.music;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile network the device is on: its country code (MCC) and ISO country.
 */
public class NetworkInfo {
    private final String netmcc;
    private final String netiso;

    public NetworkInfo(String netmcc, String netiso) {
        this.netmcc = netmcc;
        this.netiso = netiso;
    }

    /** Empty values when there is no mobile network. */
    public static NetworkInfo of(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        String mcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
        String iso = tm == null || tm.getNetworkCountryIso() == null ? "" : tm.getNetworkCountryIso();
        return new NetworkInfo(mcc, iso);
    }

    public String getNetmcc() {
        return netmcc;
    }

    public String getNetiso() {
        return netiso;
    }
}
