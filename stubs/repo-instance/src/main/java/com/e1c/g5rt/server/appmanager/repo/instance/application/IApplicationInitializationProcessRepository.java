// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.repo.instance.application;

import com.e1c.g5rt.app.manager.domain.application.ApplicationInitializationProcess;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.Optional;

/**
 * Repository of application initialization processes.
 */
public interface IApplicationInitializationProcessRepository {

    Optional<ApplicationInitializationProcess> find(G5ApplicationId applicationId);
}
