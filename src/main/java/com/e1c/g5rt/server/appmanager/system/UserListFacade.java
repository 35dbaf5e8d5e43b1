package com.e1c.g5rt.server.appmanager.system;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Interface for user list management functionality
 * provided by AppManager module to other modules.
 * Use {@link SystemFacade#getUserListFacade()} to obtain service instance.
 */
public interface UserListFacade {

    /**
     * Save a provided userList with updated/edited data.
     *
     * @param userList an instance of {@link AppUserList}
     */
    void saveUserList(AppUserList userList);

    /**
     * Find user list by identifier.
     *
     * @param listId        user list identifier
     * @param applicationId application identifier
     * @return an instance of {@link AppUserList}
     */
    @Nonnull Optional<AppUserList> findUserList(UUID listId, G5ApplicationId applicationId);

    /**
     * Load user list by application identifier.
     *
     * @param applicationId application identifier
     * @return an instance of {@link AppUserList}
     */
    AppUserList getUserList(G5ApplicationId applicationId);

    /**
     * Delete user list.
     *
     * @param userList {@link AppUserList} to delete
     */
    void deleteUserList(AppUserList userList);

    /**
     * Load all user lists of an application.
     *
     * @param applicationId application identifier
     * @return list of {@link AppUserList}
     */
    @Nonnull List<AppUserList> listUserLists(G5ApplicationId applicationId);
}
