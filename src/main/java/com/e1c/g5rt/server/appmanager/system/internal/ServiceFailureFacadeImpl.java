/*
 * Handles a reported service failure by stopping the affected application, but only when its
 * settings exist and its state is RUNNING. The state and the version are read through the
 * instance-qualified executor, and the stop itself goes to the application operation service. The
 * failure details are logged once, just before the stop.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.g5rt.app.manager.domain.application.ApplicationStateType;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationOperationService;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationService;
import com.e1c.g5rt.server.appmanager.repo.instance.shared.InstanceRepositoryQualifier;
import com.e1c.g5rt.server.appmanager.system.ServiceFailureFacade;
import com.e1c.g5rt.server.deferred.interruption.InterruptibleExecutor;
import com.google.common.base.Preconditions;

import java.util.Optional;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AppManager.Facade.AppManagerServiceFailureFacade")
public final class ServiceFailureFacadeImpl implements ServiceFailureFacade {

    private static final Logger logger = LoggerFactory.getLogger(ServiceFailureFacadeImpl.class);

    @Autowired
    private ApplicationService applicationService;

    @Autowired
    private ApplicationOperationService applicationOperations;

    @InstanceRepositoryQualifier
    @Autowired
    private InterruptibleExecutor deferredExecutor;

    @Override
    public void reportServiceFailure(G5ApplicationId applicationId, String serviceName, Supplier<String> errorInfo) {
		// A null id fails fast with IllegalArgumentException before any lookup.
		Preconditions.checkArgument(applicationId != null, "applicationId must not be null");
        Optional<StatefulApplicationSettings> settings =
                deferredExecutor.call(() -> applicationService.findStatefulSettings(applicationId));

        // An unknown application is ignored silently: nothing is logged and nothing is stopped.
        if (settings.isEmpty()) {
            return;
        }

        ApplicationStateType applicationState = settings.get().getState();

        // only a running application is stopped
        if (applicationState != ApplicationStateType.RUNNING) {
            return;
        }

        // The error supplier is evaluated only here, after the state check, so its text is built
        // just for applications that will be stopped. A null supplier logs null.
        logger.warn("Application ('{}') will be stopped, because service '{}' has failure: '{}'.",
                applicationId, serviceName, errorInfo != null ? errorInfo.get() : null);

        // The version is fetched in a second executor call after the state check, then passed to
        // the stop request together with the id.
        CompoundVersion applicationVersion = deferredExecutor.call(() -> applicationService
                .getVersion(applicationId));

        applicationOperations.stopApplication(applicationId, applicationVersion);
    }
}
