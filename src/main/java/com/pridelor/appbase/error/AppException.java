/*
 * Checked exception built from either a message or a cause.
 */
package com.pridelor.appbase.error;

public class AppException extends Exception{
    public AppException(String str){
        super(str);
    }
    public AppException(Throwable throwable){
        super(throwable);
    }
}
