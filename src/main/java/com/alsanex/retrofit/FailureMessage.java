/*
 * Carries an optional error message to ApiCallback subclasses; it stays null unless setMessage is
 * called.
 */
package com.alsanex.retrofit;

import java.io.Serializable;

/**
 * Wrapper to send Error message around
 */

public class FailureMessage implements Serializable {
    private String message;

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

}
