/*
 * Forwards user list saves, deletions and queries to the user list service, running every call
 * inside the instance-qualified executor. Saves and deletes use the executor's no-result run form,
 * and queries use its value-returning call form.
 */
package com.e1c.g5rt.server.appmanager.system.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.appmanager.app.api.userlist.UserListService;
import com.e1c.g5rt.server.appmanager.repo.instance.shared.InstanceRepositoryQualifier;
import com.e1c.g5rt.server.appmanager.system.UserListFacade;
import com.e1c.g5rt.server.deferred.interruption.InterruptibleExecutor;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This class is declared as a service rather than a component, but it is registered by name like
 * the other facades. It is reachable outside the module only through its interface.
 */
@Service("AppManager.Facade.AppManagerUserListFacade")
class UserListFacadeImpl implements UserListFacade {

    @Autowired
    private UserListService userListService;

    @InstanceRepositoryQualifier
    @Autowired
    private InterruptibleExecutor deferredExecutor;

    @Override
    public void saveUserList(AppUserList userList) {
        deferredExecutor.run(() -> userListService.saveUserList(userList));
    }

    @Override
    public AppUserList getUserList(G5ApplicationId applicationId) {
        // Unlike findUserList, this returns the list directly, without an Optional. What happens
        // when an application has no list is left to the service.
        return deferredExecutor.call(() ->
                userListService.getUserList(applicationId)
        );
    }

    @Override
    public void deleteUserList(AppUserList userList) {
        deferredExecutor.run(() -> userListService.deleteUserList(userList));
    }

    @Nonnull
    @Override
    public List<AppUserList> listUserLists(G5ApplicationId applicationId) {
        return deferredExecutor.call(() ->
                userListService.listUserLists(applicationId)
        );
    }

    @Nonnull
    @Override
    public Optional<AppUserList> findUserList(UUID listId, G5ApplicationId applicationId) {
        return deferredExecutor.call(() ->
                userListService.findUserList(listId, applicationId)
        );
    }
}
