/*
 * Wraps a registration reply that Gson parses: the user record comes from the data key, next to
 * errors, code and success. Keys absent from the JSON keep defaults, so success reads false and
 * errors, user and code stay null.
 */
package com.alsanex.gson_models.facebook.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.ErrorMain;

@Keep
public class ResponseFBRegister {

    @Expose
    @SerializedName("errors")
    private ErrorMain errors;

    public ErrorMain getErrors() {
        return errors;
    }

    public void setErrors(ErrorMain errors) {
        this.errors = errors;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Declared after its accessors; Gson binds by field and Java allows this order, so placement
     * has no effect.
     */
    @Expose
    @SerializedName("data")
    private User user;
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("success")
    private boolean success;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
