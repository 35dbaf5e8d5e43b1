package com.e1c.g5rt.server.appmanager.system;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

/**
 * Interface for event log maintenance functionality.
 * Use {@link SystemFacade#getEventLogMaintenanceFacade()}
 * to obtain service instance.
 */
public interface EventLogMaintenanceFacade {

    /**
     * Purge event log data of a specified application.
     *
     * @param applicationId application identifier
     */
    void purgeEventLog(G5ApplicationId applicationId);
}
