// Stand-in for the rest of the app manager, which can't be had here.
package com.e1c.g5rt.server.appmanager.standin;

import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationInitializationProcess;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationStateType;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationOperationService;
import com.e1c.g5rt.server.appmanager.app.api.application.ApplicationService;
import com.e1c.g5rt.server.appmanager.app.api.application.EventLogService;
import com.e1c.g5rt.server.appmanager.app.api.application.UserRemovalService;
import com.e1c.g5rt.server.appmanager.app.api.user.UserCredentials;
import com.e1c.g5rt.server.appmanager.app.api.user.UserService;
import com.e1c.g5rt.server.appmanager.app.api.userlist.UserListService;
import com.e1c.g5rt.server.appmanager.repo.instance.application.IApplicationInitializationProcessRepository;
import com.e1c.g5rt.server.operations.Operation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import org.springframework.stereotype.Component;
import reactor.core.publisher.Mono;

/**
 * The app manager's services and its initialization process repository, kept in memory. Its methods
 * are synchronized, since a delayed operation changes an application's state on another thread.
 */
@Component
public class InMemoryAppManager implements ApplicationService, ApplicationOperationService, EventLogService,
        UserRemovalService, UserService, UserListService, IApplicationInitializationProcessRepository {

    private final Map<G5ApplicationId, StatefulApplicationSettings> applications = new LinkedHashMap<>();
    private final Map<G5ApplicationId, ApplicationInitializationProcess> processes = new HashMap<>();
    private final Map<G5ApplicationId, List<String>> eventLogs = new HashMap<>();
    private final Map<G5ApplicationId, List<UserInfo>> users = new HashMap<>();
    private final Map<UUID, AppUserList> userLists = new LinkedHashMap<>();

    public synchronized void saveApplication(StatefulApplicationSettings application) {
        applications.put(application.settings().applicationId(), application);
    }

    public synchronized void saveInitializationProcess(ApplicationInitializationProcess process) {
        processes.put(process.applicationId(), process);
    }

    public synchronized List<String> eventLog(G5ApplicationId applicationId) {
        return List.copyOf(eventLogs.getOrDefault(applicationId, List.of()));
    }

    @Override
    public synchronized Optional<StatefulApplicationSettings> findStatefulSettings(G5ApplicationId applicationId) {
        return Optional.ofNullable(applications.get(applicationId));
    }

    @Override
    public Optional<ApplicationSettings> findSettings(G5ApplicationId applicationId) {
        return findStatefulSettings(applicationId).map(StatefulApplicationSettings::settings);
    }

    @Override
    public synchronized List<StatefulApplicationSettings> listStatefulSettings() {
        return List.copyOf(applications.values());
    }

    @Override
    public List<StatefulApplicationSettings> listAllStatefulSettings() {
        return listStatefulSettings();
    }

    @Override
    public Optional<ApplicationDatabaseSettings> findDatabaseSettings(G5ApplicationId applicationId) {
        return findSettings(applicationId).map(ApplicationSettings::databaseSettings);
    }

    @Override
    public Optional<String> findDisplayName(G5ApplicationId applicationId) {
        return findSettings(applicationId).map(ApplicationSettings::displayName);
    }

    @Override
    public CompoundVersion getVersion(G5ApplicationId applicationId) {
        return findSettings(applicationId).map(ApplicationSettings::version).orElseThrow();
    }

    @Override
    public synchronized Operation<Void> startOperationWithDelay(G5ApplicationId applicationId, long delay) {
        eventLogOf(applicationId).add("start after " + delay + " ms");
        Mono<Void> started = Mono.delay(Duration.ofMillis(delay))
                .doOnNext(tick -> setState(applicationId, ApplicationStateType.RUNNING))
                .then()
                .cache();
        started.subscribe();
        return () -> started;
    }

    @Override
    public synchronized Operation<Void> startOperationWithFlag(G5ApplicationId applicationId, boolean admin) {
        eventLogOf(applicationId).add("start, admin " + admin);
        setState(applicationId, ApplicationStateType.RUNNING);
        return Mono::empty;
    }

    @Override
    public void forEachSettings(Consumer<ApplicationSettings> action) {
        listStatefulSettings().forEach(application -> action.accept(application.settings()));
    }

    @Override
    public synchronized void stopApplication(G5ApplicationId applicationId, CompoundVersion version) {
        setState(applicationId, ApplicationStateType.STOPPED);
        eventLogOf(applicationId).add("stopped at " + version);
    }

    @Override
    public synchronized Operation<UserInfo> createUser(G5ApplicationId applicationId, UUID userId, UUID clientId,
            String clientAddr) {
        UserInfo user = new UserInfo(userId, clientId, clientAddr);
        usersOf(applicationId).add(user);
        eventLogOf(applicationId).add("user " + userId + " created");
        return () -> Mono.just(user);
    }

    @Override
    public synchronized Optional<UserInfo> findUser(UserCredentials credentials, G5ApplicationId applicationId) {
        return usersOf(applicationId).stream()
                .filter(user -> user.userId().toString().equals(credentials.subject()))
                .findFirst();
    }

    @Override
    public synchronized void deleteUser(G5ApplicationId applicationId, UUID userId, UUID clientId) {
        usersOf(applicationId).removeIf(user -> user.userId().equals(userId));
        eventLogOf(applicationId).add("user " + userId + " deleted");
    }

    @Override
    public synchronized void purgeEventLog(G5ApplicationId applicationId) {
        eventLogs.remove(applicationId);
    }

    @Override
    public synchronized void saveUserList(AppUserList userList) {
        userLists.put(userList.id(), userList);
    }

    @Override
    public synchronized Optional<AppUserList> findUserList(UUID listId, G5ApplicationId applicationId) {
        return Optional.ofNullable(userLists.get(listId)).filter(list -> list.applicationId().equals(applicationId));
    }

    @Override
    public AppUserList getUserList(G5ApplicationId applicationId) {
        return listUserLists(applicationId).stream()
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No user list for " + applicationId));
    }

    @Override
    public synchronized void deleteUserList(AppUserList userList) {
        userLists.remove(userList.id());
    }

    @Override
    public synchronized List<AppUserList> listUserLists(G5ApplicationId applicationId) {
        return userLists.values().stream().filter(list -> list.applicationId().equals(applicationId)).toList();
    }

    @Override
    public synchronized Optional<ApplicationInitializationProcess> find(G5ApplicationId applicationId) {
        return Optional.ofNullable(processes.get(applicationId));
    }

    private synchronized void setState(G5ApplicationId applicationId, ApplicationStateType state) {
        applications.computeIfPresent(applicationId,
                (id, application) -> new StatefulApplicationSettings(application.settings(), state));
    }

    private List<String> eventLogOf(G5ApplicationId applicationId) {
        return eventLogs.computeIfAbsent(applicationId, id -> new ArrayList<>());
    }

    private List<UserInfo> usersOf(G5ApplicationId applicationId) {
        return users.computeIfAbsent(applicationId, id -> new ArrayList<>());
    }
}
