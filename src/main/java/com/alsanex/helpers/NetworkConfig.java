/*
 * Holds an OkHttp client and three delay values in milliseconds (150, 550 and 2000), all fixed
 * when it is constructed.
 */
package com.alsanex.helpers;

import okhttp3.OkHttpClient;

public class NetworkConfig {
    okhttp3.OkHttpClient httpClient;
    private int maxDelayMs;
    private int midDelayMs;
    private int minDelayMs;
    public NetworkConfig() {
        this.httpClient=  new OkHttpClient();
        this.minDelayMs = 150;
        this.midDelayMs = 550;
        this.maxDelayMs = 2000;

    }

}
