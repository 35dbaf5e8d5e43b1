/*
 * Serves user lookup, creation and removal for applications. A lookup converts OIDC credentials
 * into the service's own credential type and runs through the instance-qualified executor.
 * Creation goes through the application operation service and waits for its result, and deletion
 * goes to the user removal service.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationOperationService;
import com.e1c.g5rt.server.appmanager.app.api.application.UserRemovalService;
import com.e1c.g5rt.server.appmanager.app.api.user.UserCredentials;
import com.e1c.g5rt.server.appmanager.app.api.user.UserService;
import com.e1c.g5rt.server.appmanager.repo.instance.shared.InstanceRepositoryQualifier;
import com.e1c.g5rt.server.appmanager.system.UserFacade;
import com.e1c.g5rt.server.auth.oidc.OidcCredentials;
import com.e1c.g5rt.server.deferred.interruption.InterruptibleExecutor;

import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AppManager.Facade.AppManagerUserFacade")
class UserFacadeImpl implements UserFacade {

    @Autowired
    private UserService userService;

    @Autowired
    private ApplicationOperationService applicationOperations;

    @Autowired
    private UserRemovalService userRemovalService;

    @InstanceRepositoryQualifier
    @Autowired
    private InterruptibleExecutor deferredExecutor;

    @Nonnull
    @Override
    public Optional<UserInfo> findUser(OidcCredentials actualCredentials, G5ApplicationId applicationId) {
        // Only issuer, subject and audience are carried over. The object is built outside the
        // executor, so a null actualCredentials fails here with NullPointerException.
        UserCredentials credentials = new UserCredentials(
                actualCredentials.getIssuer(),
                actualCredentials.getSubject(),
                actualCredentials.getAudience()
        );

        return deferredExecutor.call(() -> userService.findUser(credentials, applicationId));
    }

    @Override
    public UserInfo createUser(G5ApplicationId appId, UUID userId, UUID clientId, String clientAddr) {
        // The operation result is converted to a Mono, and block() holds the calling thread until
        // it completes. An empty result therefore returns null, and an error is rethrown to the
        // caller.
        return applicationOperations.createUser(appId, userId, clientId, clientAddr).toMono().block();
    }

    @Override
    public void deleteUser(G5ApplicationId appId, UUID userId, UUID clientId) {
        // Removal bypasses both the executor and the operation service.
        userRemovalService.deleteUser(appId, userId, clientId);
    }
}
