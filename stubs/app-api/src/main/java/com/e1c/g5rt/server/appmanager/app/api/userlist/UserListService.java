// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.userlist;

import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Keeps the user lists of applications.
 */
public interface UserListService {

    void saveUserList(AppUserList userList);

    Optional<AppUserList> findUserList(UUID listId, G5ApplicationId applicationId);

    AppUserList getUserList(G5ApplicationId applicationId);

    void deleteUserList(AppUserList userList);

    List<AppUserList> listUserLists(G5ApplicationId applicationId);
}
