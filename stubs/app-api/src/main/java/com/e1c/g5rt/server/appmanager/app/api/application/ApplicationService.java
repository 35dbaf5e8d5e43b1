// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.application;

import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.List;
import java.util.Optional;

/**
 * Reads the settings of applications.
 */
public interface ApplicationService {

    Optional<StatefulApplicationSettings> findStatefulSettings(G5ApplicationId applicationId);

    Optional<ApplicationSettings> findSettings(G5ApplicationId applicationId);

    List<StatefulApplicationSettings> listStatefulSettings();

    List<StatefulApplicationSettings> listAllStatefulSettings();

    Optional<ApplicationDatabaseSettings> findDatabaseSettings(G5ApplicationId applicationId);

    Optional<String> findDisplayName(G5ApplicationId applicationId);

    CompoundVersion getVersion(G5ApplicationId applicationId);
}
