/*
 * Hands out the AppManager facades from one entry point. Each getter returns the injected
 * reference and does no other work.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.appmanager.system.ApplicationFacade;
import com.e1c.g5rt.server.appmanager.system.EventLogMaintenanceFacade;
import com.e1c.g5rt.server.appmanager.system.ServiceFailureFacade;
import com.e1c.g5rt.server.appmanager.system.SystemFacade;
import com.e1c.g5rt.server.appmanager.system.UserFacade;
import com.e1c.g5rt.server.appmanager.system.UserListFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * This is a package-private bean found by name. Callers outside the module get it through the
 * exported SystemFacade interface.
 */
@Component("AppManager.Facade.AppManagerSystemFacade")
class SystemFacadeImpl implements SystemFacade {

    /**
     * Every facade field is injected lazily, so this bean receives proxies and each target facade
     * is created on first use. This lets the bean be built before the facades exist.
     */
    @Autowired
    @Lazy
    private ApplicationFacade applicationFacade;

    @Autowired
    @Lazy
    private UserFacade userFacade;

    @Autowired
    @Lazy
    private UserListFacade userListFacade;

    @Autowired
    @Lazy
    private ServiceFailureFacade serviceFailureFacade;

    @Autowired
    @Lazy
    EventLogMaintenanceFacade eventLogMaintenanceFacade;

    @Nonnull
    @Override
    public UserFacade getUserFacade() {
        return userFacade;
    }

    @Nonnull
    @Override
    public UserListFacade getUserListFacade() {
        return userListFacade;
    }

    @Nonnull
    @Override
    public ApplicationFacade getApplicationFacade() {
        return applicationFacade;
    }

    @Nonnull
    @Override
    public ServiceFailureFacade getServiceFailureFacade() {
        return serviceFailureFacade;
    }

    @Override
    public EventLogMaintenanceFacade getEventLogMaintenanceFacade() {
        return eventLogMaintenanceFacade;
    }
}
