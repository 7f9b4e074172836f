/*
 * Checked exception holding an integer code and an optional message; getEmsg is null after the
 * one-argument constructor, and getMessage stays null.
 */
package com.galravio.module_base.network;

public class OkHttpException extends Exception {

    private static final long serialVersionUID = 1L;
    private int eCode;
    private String eMsg;

    public OkHttpException(int ecode)
    {
        this.eCode=ecode;
    }
    public OkHttpException(int ecode, String emsg)
    {
        this.eCode =ecode;
        this.eMsg =emsg;
    }

    public int getEcode() {
        return eCode;
    }

    public String getEmsg() {
        return eMsg;
    }

}
