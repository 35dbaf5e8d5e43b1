/*
 * Unchecked exception that sits outside the AppSystemException hierarchy and carries only a
 * message.
 */
package com.e1c.g5rt.server.appmanager.system;

public class AppSystemRuntimeException extends RuntimeException {

    public AppSystemRuntimeException(String message) {
        super(message);
    }
}
