/*
 * Exposes event log purging by passing each application id straight to the event log service.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.appmanager.app.api.application.EventLogService;
import com.e1c.g5rt.server.appmanager.system.EventLogMaintenanceFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("AppManager.Facade.EventLogMaintenanceFacade")
public final class EventLogMaintenanceFacadeImpl implements EventLogMaintenanceFacade {

    /**
     * Lazy injection supplies a proxy, so the event log service bean is resolved on the first
     * purge rather than when this facade is created.
     */
    @Autowired
    @Lazy
    EventLogService eventLogService;

    @Override
    public void purgeEventLog(G5ApplicationId applicationId) {
        eventLogService.purgeEventLog(applicationId);
    }
}
