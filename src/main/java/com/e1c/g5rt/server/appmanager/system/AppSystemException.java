package com.e1c.g5rt.server.appmanager.system;

/**
 * Base exception of AppManager module facades.
 */
public abstract class AppSystemException extends RuntimeException {

    /**
     * Abstract, so only the concrete subclasses below are ever thrown.
     */
    public AppSystemException(String message) {
        super(message);
    }
}
