// Stand-in for Firebase Instance ID (firebase-iid not served): a token made on this machine, replaced after deleteInstanceId.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SecureRandom random = new SecureRandom();
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            StringBuilder sb = new StringBuilder();
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            for (int i = 0; i < 11; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            sb.append(':');
            for (int i = 0; i < 140; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            token = sb.toString();
        }
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String current = getToken();
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return current;
            }
        });
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
