/*
 * Checks each job of SystemFacade against InMemoryAppManager. Each test gets a fresh context with
 * two applications saved in this order: Accounting, running with a new initialization process, and
 * Payroll, stopped with an old one. A test then calls a facade and compares its answers with the
 * saved records, with InMemoryAppManager's event log, or with states read back through the
 * application facade. The context is closed after each test.
 */
package com.e1c.g5rt.server.appmanager.system;

import static com.e1c.g5rt.app.manager.domain.application.ApplicationStateType.RUNNING;
import static com.e1c.g5rt.app.manager.domain.application.ApplicationStateType.STOPPED;
import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationInitializationProcess;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationStateType;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.appengine.core.variant.shared.identity.UserInfo;
import com.e1c.g5rt.server.appmanager.standin.InMemoryAppManager;
import com.e1c.g5rt.server.auth.oidc.OidcCredentials;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import reactor.core.publisher.Mono;

/**
 * Runs each job through {@link SystemFacade}, taken from a Spring context built as the host builds it,
 * on the in-memory stand-in for the rest of the app manager.
 */
class SystemFacadeTest {

    /**
     * Never saved, so every lookup by it misses; it can be shared across tests because no test
     * saves it.
     */
    private static final G5ApplicationId UNKNOWN = new G5ApplicationId(UUID.randomUUID());

    private AnnotationConfigApplicationContext context;
    private InMemoryAppManager appManager;
    private SystemFacade system;
    private ApplicationFacade applications;
    private StatefulApplicationSettings running;
    private StatefulApplicationSettings stopped;

    /**
     * A new context per test gives InMemoryAppManager empty maps, so the exact-list assertions
     * don't see applications or user lists left by earlier tests.
     */
    @BeforeEach
    void startContext() {
        context = new AnnotationConfigApplicationContext("com.e1c.g5rt.server.appmanager.system.internal",
                "com.e1c.g5rt.server.appmanager.standin");
        appManager = context.getBean(InMemoryAppManager.class);
        system = context.getBean(SystemFacade.class);
        applications = system.getApplicationFacade();
        // The list tests expect this save order, because InMemoryAppManager keeps applications in
        // a LinkedHashMap.
        running = save("Accounting", RUNNING, true);
        stopped = save("Payroll", STOPPED, false);
    }

    @AfterEach
    void closeContext() {
        context.close();
    }

    @Test
    void handsOutEachFacade() {
        assertNotNull(system.getApplicationFacade());
        assertNotNull(system.getUserFacade());
        assertNotNull(system.getUserListFacade());
        assertNotNull(system.getServiceFailureFacade());
        assertNotNull(system.getEventLogMaintenanceFacade());
    }

    @Test
    void tellsWhetherInitializationIsNew() {
        assertEquals(true, applications.isInitializationNew(id(running)));
        assertEquals(false, applications.isInitializationNew(id(stopped)));
        // An application with no initialization process gives null rather than false.
        assertNull(applications.isInitializationNew(UNKNOWN));
    }

    @Test
    void findsAndGetsStatefulSettings() {
        assertEquals(running, applications.findStatefulSettings(id(running)).orElseThrow());
        assertEquals(stopped, applications.getStatefulSettings(id(stopped)));
        IllegalStateException missing =
                assertThrows(IllegalStateException.class, () -> applications.getStatefulSettings(UNKNOWN));
        // The failure message must name the missing id.
        assertTrue(missing.getMessage().contains(UNKNOWN.toString()));
        // A null id is expected to be rejected with IllegalArgumentException instead of being
        // looked up.
        assertThrows(IllegalArgumentException.class, () -> applications.findStatefulSettings(null));
        assertThrows(IllegalArgumentException.class, () -> applications.getStatefulSettings(null));
    }

    @Test
    void findsSettings() {
        assertEquals(stopped.settings(), applications.findSettings(id(stopped)).orElseThrow());
        assertThrows(IllegalArgumentException.class, () -> applications.findSettings(null));
    }

    @Test
    void listsStatefulSettings() {
        assertEquals(List.of(running, stopped), applications.listStatefulSettings());
        assertEquals(List.of(running, stopped), applications.listAllStatefulSettings());
    }

    @Test
    void startsOperationWithDelay() {
        // Time is taken before the call, so the check below covers the whole 200 ms delay.
        long start = System.nanoTime();
        Mono<Void> operation = applications.startOperationWithDelay(id(stopped), 200).toMono();
        // InMemoryAppManager starts the delay at the call, so the state is still STOPPED only
        // because 200 ms have not yet passed. The log entry, though, is already written.
        assertEquals(STOPPED, state(stopped));
        // Waits at most 5 s, so a start that never completes fails the test instead of hanging.
        operation.block(Duration.ofSeconds(5));
        assertTrue(System.nanoTime() - start >= Duration.ofMillis(200).toNanos());
        assertEquals(RUNNING, state(stopped));
        assertEquals(List.of("start after 200 ms"), appManager.eventLog(id(stopped)));
    }

    @Test
    void startsOperationWithFlag() {
        applications.startOperationWithFlag(id(stopped), true).toMono().block(Duration.ofSeconds(5));
        assertEquals(RUNNING, state(stopped));
        // InMemoryAppManager writes the flag into the entry, so this checks that true is passed
        // through.
        assertEquals(List.of("start, admin true"), appManager.eventLog(id(stopped)));
    }

    @Test
    void visitsEachSettings() {
        List<ApplicationSettings> visited = new ArrayList<>();
        applications.forEachSettings(visited::add);
        assertEquals(List.of(running.settings(), stopped.settings()), visited);
    }

    @Test
    void findsDatabaseSettingsAndDisplayName() {
        assertEquals(running.settings().databaseSettings(),
                applications.findDatabaseSettings(id(running)).orElseThrow());
        assertEquals("Payroll", applications.findApplicationDisplayName(id(stopped)).orElseThrow());
    }

    @Test
    void serviceFailureStopsOnlyRunningApplication() {
        ServiceFailureFacade failures = system.getServiceFailureFacade();
        failures.reportServiceFailure(id(running), "storage", () -> "disk full");
        failures.reportServiceFailure(id(stopped), "storage", () -> "disk full");
        // An unknown application is expected to be ignored, with no exception.
        failures.reportServiceFailure(UNKNOWN, "storage", () -> "disk full");
        assertEquals(STOPPED, state(running));
        // This is the entry stopApplication writes, with the version's record text, here "stopped
        // at CompoundVersion[applicationVersion=1.0.10, platformVersion=8.5]". The empty log for
        // Payroll shows that no stop was sent for the already stopped application.
        assertEquals(List.of("stopped at " + running.settings().version()), appManager.eventLog(id(running)));
        assertEquals(List.of(), appManager.eventLog(id(stopped)));
        assertThrows(IllegalArgumentException.class,
                () -> failures.reportServiceFailure(null, "storage", () -> "disk full"));
    }

    @Test
    void purgesOnlyThatApplicationsEventLog() {
        // Not blocked, because InMemoryAppManager changes the state and logs during the call
        // itself, so both entries exist before the purge.
        applications.startOperationWithFlag(id(running), false);
        applications.startOperationWithFlag(id(stopped), false);
        system.getEventLogMaintenanceFacade().purgeEventLog(id(running));
        assertEquals(List.of(), appManager.eventLog(id(running)));
        // Payroll's entry survives, so the purge touches only the given application.
        assertEquals(List.of("start, admin false"), appManager.eventLog(id(stopped)));
    }

    @Test
    void createsFindsAndDeletesUser() {
        UserFacade users = system.getUserFacade();
        UUID userId = UUID.randomUUID();
        UUID clientId = UUID.randomUUID();
        UserInfo created = users.createUser(id(running), userId, clientId, "127.0.0.1");
        assertEquals(new UserInfo(userId, clientId, "127.0.0.1"), created);

        // The subject carries the user id as text, which is what InMemoryAppManager matches on;
        // issuer and audience are not compared.
        OidcCredentials credentials = new OidcCredentials("issuer", userId.toString(), "audience");
        assertEquals(created, users.findUser(credentials, id(running)).orElseThrow());
        // Users belong to one application, so Payroll has none.
        assertTrue(users.findUser(credentials, id(stopped)).isEmpty());

        users.deleteUser(id(running), userId, clientId);
        assertTrue(users.findUser(credentials, id(running)).isEmpty());
    }

    @Test
    void savesFindsListsAndDeletesUserLists() {
        UserListFacade lists = system.getUserListFacade();
        AppUserList first = new AppUserList(UUID.randomUUID(), id(running), "Clerks");
        AppUserList second = new AppUserList(UUID.randomUUID(), id(running), "Managers");
        AppUserList other = new AppUserList(UUID.randomUUID(), id(stopped), "Clerks");
        lists.saveUserList(first);
        lists.saveUserList(second);
        lists.saveUserList(other);

        assertEquals(second, lists.findUserList(second.id(), id(running)).orElseThrow());
        // The list exists but belongs to Accounting, so asking for it under Payroll finds nothing.
        assertTrue(lists.findUserList(second.id(), id(stopped)).isEmpty());
        // getUserList gives the first list saved for the application, and listUserLists returns
        // lists in save order.
        assertEquals(first, lists.getUserList(id(running)));
        assertEquals(List.of(first, second), lists.listUserLists(id(running)));

        lists.deleteUserList(first);
        assertEquals(List.of(second), lists.listUserLists(id(running)));
    }

    /**
     * Saves one application and its initialization process directly in InMemoryAppManager. The
     * version is "1.0." plus the name's length, so Accounting gets 1.0.10 and Payroll gets 1.0.7.
     */
    private StatefulApplicationSettings save(String name, ApplicationStateType state, boolean newProcess) {
        G5ApplicationId id = new G5ApplicationId(UUID.randomUUID());
        StatefulApplicationSettings application = new StatefulApplicationSettings(new ApplicationSettings(id, name,
                new CompoundVersion("1.0." + name.length(), "8.5"), new ApplicationDatabaseSettings("db1", name)),
                state);
        appManager.saveApplication(application);
        appManager.saveInitializationProcess(new ApplicationInitializationProcess(id, newProcess));
        return application;
    }

    private static G5ApplicationId id(StatefulApplicationSettings application) {
        return application.settings().applicationId();
    }

    /**
     * Reads the state back through the facade, so assertions see what the facade reports.
     */
    private ApplicationStateType state(StatefulApplicationSettings application) {
        return applications.getStatefulSettings(id(application)).getState();
    }
}
