// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.user;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;

import java.util.Optional;

/**
 * Finds users of applications.
 */
public interface UserService {

    Optional<UserInfo> findUser(UserCredentials credentials, G5ApplicationId applicationId);
}
