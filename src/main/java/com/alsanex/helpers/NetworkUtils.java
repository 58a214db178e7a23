/*
 * Reads the active network from the ConnectivityManager and reduces it to a short label: "WiFi", a
 * mobile generation ("2G", "3G" or "4G"), "off" when nothing is connected, and "unknown" or an
 * empty string for connected networks it cannot place.
 */
package com.alsanex.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no active network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork;
    }

   public static String getNetworkType(Context context){
       NetworkInfo info = getActiveNetworkInfo(context);
       // Stays "unknown" for connected networks that are neither Wi-Fi nor mobile.
       String networkType= "unknown";
       if(info!=null && info.isConnected()){
           if(info.getType()==ConnectivityManager.TYPE_WIFI) {
               networkType = "WiFi";
           }else if(info.getType()==ConnectivityManager.TYPE_MOBILE){
               switch (info.getSubtype()){
                   case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                       // An unknown mobile subtype keeps the "unknown" label.
                       break;
                   case TelephonyManager.NETWORK_TYPE_1xRTT:
                   case TelephonyManager.NETWORK_TYPE_CDMA:
                   case TelephonyManager.NETWORK_TYPE_EDGE:
                   case TelephonyManager.NETWORK_TYPE_GPRS:
                   case TelephonyManager.NETWORK_TYPE_IDEN:
                       networkType="2G";
                       break;
                   case TelephonyManager.NETWORK_TYPE_EVDO_0:
                   case TelephonyManager.NETWORK_TYPE_EVDO_A:
                   case TelephonyManager.NETWORK_TYPE_EVDO_B:
                   case TelephonyManager.NETWORK_TYPE_HSDPA:
                   case TelephonyManager.NETWORK_TYPE_HSPA:
                   case TelephonyManager.NETWORK_TYPE_HSUPA:
                   case TelephonyManager.NETWORK_TYPE_HSPAP:
                   case TelephonyManager.NETWORK_TYPE_EHRPD:
                   case TelephonyManager.NETWORK_TYPE_UMTS:
                       networkType="3G";
                       break;
                   case TelephonyManager.NETWORK_TYPE_LTE:
                       networkType="4G";
                       break;
                   // Mobile subtypes not listed above, including any newer than LTE, get an empty
                   // string rather than "unknown".
                   default:networkType="";
               }
           }
       }
       else {
           // Covers both no active network and one that exists but is not connected.
           networkType="off";
       }
       return networkType;
   }
}
