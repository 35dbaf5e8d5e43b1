/*
 * Final unchecked subtype of the facade base exception, carrying only a message.
 */
package com.e1c.g5rt.server.appmanager.system;

public final class AppSystemAccessException extends AppSystemException {

    public AppSystemAccessException(String message) {
        super(message);
    }
}
