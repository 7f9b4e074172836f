/*
 * Named integer status codes as public constants; the class holds no state or behaviour.
 */
package com.galravio.module_base.network;

public class StatusCode {

    public static final int TOKEN_EXCEPTION = 99995;

    public static final int BIND_PHONE_EXCEPTION = 99990;

    public static final int SUCCESS_NET_ERROR_STATE = 201;

    public static final int TIME_OUT_INTER = 705;

    public static final int NO_INTER = 706;


}
