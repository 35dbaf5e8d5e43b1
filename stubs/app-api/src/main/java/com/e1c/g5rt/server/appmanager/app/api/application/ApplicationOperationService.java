// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.application;

import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;
import com.e1c.g5rt.server.operations.Operation;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * Operations on applications.
 */
public interface ApplicationOperationService {

    Operation<Void> startOperationWithDelay(G5ApplicationId applicationId, long delay);

    Operation<Void> startOperationWithFlag(G5ApplicationId applicationId, boolean admin);

    void forEachSettings(Consumer<ApplicationSettings> action);

    void stopApplication(G5ApplicationId applicationId, CompoundVersion version);

    Operation<UserInfo> createUser(G5ApplicationId applicationId, UUID userId, UUID clientId, String clientAddr);
}
