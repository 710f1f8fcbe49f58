// Backend stand-in (see MallServer): a failure a handler throws; answered as an error envelope.
package com.soldevik.backend;

public class ApiException extends RuntimeException {
    public final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
