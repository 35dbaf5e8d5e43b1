package com.e1c.g5rt.server.appmanager.system;

import com.e1c.annotations.Nonnull;

/**
 * Entry point interface to access facades of modules and subsystems provided by AppManager module.
 */
public interface SystemFacade {

    /**
     * @return an instance of {@link UserFacade}
     */
    @Nonnull
    UserFacade getUserFacade();

    /**
     * @return an instance of {@link UserListFacade}
     */
    @Nonnull
    UserListFacade getUserListFacade();

    /**
     * @return an instance of {@link ApplicationFacade}
     */
    @Nonnull
    ApplicationFacade getApplicationFacade();

    /**
     * @return an instance of {@link ServiceFailureFacade}
     */
    @Nonnull
    ServiceFailureFacade getServiceFailureFacade();

    /**
     * @return an instance of {@link EventLogMaintenanceFacade}
     */
    EventLogMaintenanceFacade getEventLogMaintenanceFacade();
}
