/*
 * Generic envelope for server replies: a success flag, optional error and success messages, a
 * numeric code, structured errors, an optional alert and a payload of type T. Gson fills data with
 * the right class only when it is given the full parameterized type, for example through a
 * TypeToken; with a raw ResponseMain, an object payload becomes a map. Java serialization of an
 * instance works only if ErrorMain, Alert and the runtime payload are serializable too.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.alert.Alert;

import java.io.Serializable;

@Keep
public class ResponseMain<T> implements Serializable {
    /**
     * Primitive, so a reply without "success" reads as false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("error_message")
    private String error_message;
    @Expose
    @SerializedName("success_message")
    private String success_message;
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("errors")
    private ErrorMain errors;

    /**
     * T is erased at runtime; the type handed to Gson decides which class this becomes.
     */
    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("alert")
    private Alert alert;

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ErrorMain getErrors() {
        return errors;
    }

    public void setErrors(ErrorMain errors) {
        this.errors = errors;
    }


    public String getSuccess_message() {
        return success_message;
    }

    public void setSuccess_message(String success_message) {
        this.success_message = success_message;
    }
}
