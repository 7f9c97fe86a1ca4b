// Stand-in for the BaijiaYun SDK's HttpException: the error that a replay download reports.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
