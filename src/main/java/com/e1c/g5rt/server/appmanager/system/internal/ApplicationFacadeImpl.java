/*
 * Implements the application facade by delegating to the application service and the application
 * operation service. Settings, state, database settings and display name reads all go through the
 * instance-qualified interruptible executor. Operation starts and the per-settings iteration go
 * straight to the operation service. Initialization status is read directly from the
 * initialization process repository. The class keeps no state beyond its injected collaborators.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationInitializationProcess;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationOperationService;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationService;
import com.e1c.g5rt.server.appmanager.repo.instance.application.IApplicationInitializationProcessRepository;
import com.e1c.g5rt.server.appmanager.repo.instance.shared.InstanceRepositoryQualifier;
import com.e1c.g5rt.server.appmanager.system.ApplicationFacade;
import com.e1c.g5rt.server.deferred.interruption.InterruptibleExecutor;
import com.e1c.g5rt.server.operations.Operation;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The bean is registered under an explicit name. The class is package-private, so code outside the
 * module reaches it only through the exported ApplicationFacade interface.
 */
@Component("AppManager.Facade.AppManagerApplicationFacade")
class ApplicationFacadeImpl implements ApplicationFacade {

    @Autowired
    private ApplicationService applicationService;

    @Autowired
    private ApplicationOperationService applicationOperations;

    /**
     * The qualifier picks which executor bean is injected, and each application service read below
     * runs inside it.
     */
    @InstanceRepositoryQualifier
    @Autowired
    private InterruptibleExecutor deferredExecutor;

    @Autowired
    private IApplicationInitializationProcessRepository initializationProcessRepository;

    @Override
    @Nullable
    public Boolean isInitializationNew(G5ApplicationId applicationId) {
        // The result has three states: an existing process yields its isNew flag, while a missing
        // process or a null flag yields null rather than false.
        return initializationProcessRepository
            .find(applicationId)
            .map(ApplicationInitializationProcess::isNew)
            .orElse(null);
    }

    @Override
    @Nonnull
    public Optional<StatefulApplicationSettings> findStatefulSettings(G5ApplicationId applicationId) {
		// Guava's checkArgument throws IllegalArgumentException for a null id before any executor
		// work starts, which matches the interface contract.
		Preconditions.checkArgument(applicationId != null, "applicationId must not be null");
        return deferredExecutor.call(() -> applicationService.findStatefulSettings(applicationId));
    }

    @Override
    @Nonnull
    public Optional<ApplicationSettings> findSettings(G5ApplicationId applicationId) {
		Preconditions.checkArgument(applicationId != null, "applicationId must not be null");
		return deferredExecutor.call(() -> applicationService.findSettings(applicationId));
    }

    @Override
    @Nonnull
    public List<StatefulApplicationSettings> listStatefulSettings() {
        return deferredExecutor.call(() -> applicationService.listStatefulSettings());
    }

    @Override
    @Nonnull
    public Operation<Void> startOperationWithDelay(G5ApplicationId applicationId, long delay) {
        // This call is not wrapped in the executor. The operation service returns the Operation
        // handle directly, and the delay is passed through unchanged.
        return applicationOperations.startOperationWithDelay(applicationId, delay);
    }

    @Override
    @Nonnull
    public Operation<Void> startOperationWithFlag(G5ApplicationId applicationId, boolean admin) {
        return applicationOperations.startOperationWithFlag(applicationId, admin);
    }

    @Override
    public void forEachSettings(Consumer<ApplicationSettings> action) {
        // The consumer is handed on as is, so iteration order and threading are those of the
        // operation service.
        applicationOperations.forEachSettings(action);
    }

    @Override
    @Nonnull
    public List<StatefulApplicationSettings> listAllStatefulSettings() {
        // This follows the same path as listStatefulSettings but asks the service for its
        // all-settings listing. Which applications each list covers is decided by the service.
        return deferredExecutor.call(() -> applicationService.listAllStatefulSettings());
    }

    @Override
    public Optional<ApplicationDatabaseSettings> findDatabaseSettings(G5ApplicationId applicationId) {
        return deferredExecutor.call(() -> applicationService.findDatabaseSettings(applicationId));
    }

    @Override
    public Optional<String> findApplicationDisplayName(G5ApplicationId applicationId) {
    	return deferredExecutor.call(() -> applicationService.findDisplayName(applicationId));
    }
}
