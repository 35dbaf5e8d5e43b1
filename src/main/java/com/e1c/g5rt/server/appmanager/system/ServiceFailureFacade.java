package com.e1c.g5rt.server.appmanager.system;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.function.Supplier;

/**
 * Interface for service failure reporting functionality
 * provided by AppManager module to other modules.
 */
public interface ServiceFailureFacade {

    /**
     * Reports a service failure. If the application is in running state, it is stopped.
     *
     * @param applicationId application identifier
     * @param serviceName   service name, which failure is detected
     * @param errorInfo     detailed error information description
     */
    void reportServiceFailure(G5ApplicationId applicationId, String serviceName, Supplier<String> errorInfo);
}
