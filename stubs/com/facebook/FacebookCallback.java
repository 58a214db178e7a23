// Stand-in for the Facebook SDK FacebookCallback (facebook-core used as a stand-in).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
