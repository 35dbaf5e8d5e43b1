package com.e1c.g5rt.server.appmanager.system;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.operations.Operation;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Interface for application management functionality
 * provided by AppManager module to other modules.
 */
public interface ApplicationFacade {

    /**
     * Check if application initialization process for specified application is new.
     *
     * @param applicationId application identifier
     * @return true if application initialization process for specified application is new, false otherwise.
     * null if application initialization process does not exists.
     */
    @Nullable Boolean isInitializationNew(G5ApplicationId applicationId);

    /**
     * Find application settings with its state and settings data.
     *
     * @param applicationId application identifier
     * @return {@link StatefulApplicationSettings}
     * @throws IllegalArgumentException If 'applicationId' was null
     */
    @Nonnull Optional<StatefulApplicationSettings> findStatefulSettings(G5ApplicationId applicationId);

    /**
     * Load application settings with its state and settings data.
     *
     * @param applicationId application identifier
     * @return {@link StatefulApplicationSettings}
     * @throws IllegalStateException if settings were not found
     */
    @Nonnull
    default StatefulApplicationSettings getStatefulSettings(G5ApplicationId applicationId) {
        // An empty result becomes an IllegalStateException that names the id. Implementations may
        // reject a null id before this point with IllegalArgumentException.
        return findStatefulSettings(applicationId)
                .orElseThrow(() -> new IllegalStateException("Settings must exist for " + applicationId));
    }

    /**
     * Find application settings.
     *
     * @param applicationId application identifier
     * @return {@link ApplicationSettings}
     */
	@Nonnull Optional<ApplicationSettings> findSettings(G5ApplicationId applicationId);

    /**
     * Load all application settings with their state and settings data.
     *
     * @return list of {@link StatefulApplicationSettings}
     */
    @Nonnull List<StatefulApplicationSettings> listStatefulSettings();

    /**
     * Start application operation with a delay.
     *
     * @param applicationId application identifier
     * @param delay         delay of the operation
     */
    @Nonnull Operation<Void> startOperationWithDelay(G5ApplicationId applicationId, long delay);

    /**
     * Start application operation with a flag.
     *
     * @param applicationId application identifier
     * @param admin         operation flag
     */
    @Nonnull Operation<Void> startOperationWithFlag(G5ApplicationId applicationId, boolean admin);

    /**
     * Invoke provided {@code action} consumer for each application settings
     */
	void forEachSettings(Consumer<ApplicationSettings> action);

    /**
     * Load all application settings with their state and settings data.
     *
     * @return list of {@link StatefulApplicationSettings}
     */
    @Nonnull List<StatefulApplicationSettings> listAllStatefulSettings();

    /**
     * Find application database settings.
     *
     * @param applicationId application identifier
     * @return {@link ApplicationDatabaseSettings}
     */
	@Nonnull Optional<ApplicationDatabaseSettings> findDatabaseSettings(G5ApplicationId applicationId);

    /**
     * Find application display name by applicationId.
     *
     * @param applicationId application identifier
     * @return an {@link Optional} with applications's displayed name info
     */
    @Nonnull Optional<String> findApplicationDisplayName(G5ApplicationId applicationId);
}
