package com.e1c.g5rt.server.appmanager.system;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;
import com.e1c.g5rt.server.auth.oidc.OidcCredentials;

import java.util.Optional;
import java.util.UUID;

/**
 * Interface for user management functionality
 * provided by AppManager module to other modules.
 * Use {@link SystemFacade#getUserFacade()} to obtain service instance.
 */
public interface UserFacade {

    /**
     * Find application user by external user identity.
     *
     * @param actualCredentials identity of the user
     * @param applicationId     application identifier
     * @return an instance of {@link UserInfo}
     */
    @Nonnull Optional<UserInfo> findUser(OidcCredentials actualCredentials, G5ApplicationId applicationId);

    /**
     * Create a new user for a specified application.
     *
     * @param appId      application identifier
     * @param userId     user identifier
     * @param clientId   client's identifier which requested that user
     * @param clientAddr address of the client
     * @return an instance of {@link UserInfo}
     */
    UserInfo createUser(G5ApplicationId appId, UUID userId, UUID clientId, String clientAddr);

    /**
     * Delete a user of a specified application.
     *
     * @param appId    application identifier
     * @param userId   user identifier
     * @param clientId client identifier
     */
    void deleteUser(G5ApplicationId appId, UUID userId, UUID clientId);
}
