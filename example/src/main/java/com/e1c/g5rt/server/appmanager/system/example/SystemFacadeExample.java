/*
 * Seeds two applications in InMemoryAppManager, runs each facade job once against them, and prints
 * every result as a labeled line. The order of calls matters. The failure report stops Accounting
 * before the flagged start runs it again. The event log printed near the end holds what the
 * earlier calls wrote.
 */
package com.e1c.g5rt.server.appmanager.system.example;

import com.e1c.g5rt.app.manager.domain.application.ApplicationDatabaseSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationInitializationProcess;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.domain.application.ApplicationStateType;
import com.e1c.g5rt.app.manager.domain.application.CompoundVersion;
import com.e1c.g5rt.app.manager.domain.application.read.StatefulApplicationSettings;
import com.e1c.g5rt.app.manager.domain.userlist.AppUserList;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.server.appmanager.standin.InMemoryAppManager;
import com.e1c.g5rt.server.appmanager.system.ApplicationFacade;
import com.e1c.g5rt.server.appmanager.system.SystemFacade;
import com.e1c.g5rt.server.appmanager.system.UserFacade;
import com.e1c.g5rt.server.appmanager.system.UserListFacade;
import com.e1c.g5rt.server.auth.oidc.OidcCredentials;

import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Does the host's part: builds the Spring context of the facades and the stand-in for the rest of the app
 * manager, saves two applications, and calls every job once through {@link SystemFacade}.
 */
public final class SystemFacadeExample {

    public static void main(String[] args) {
        // Scans the facades' internal package and InMemoryAppManager's package, and the try closes
        // the context even if a call throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                "com.e1c.g5rt.server.appmanager.system.internal", "com.e1c.g5rt.server.appmanager.standin")) {
            InMemoryAppManager appManager = context.getBean(InMemoryAppManager.class);
            // Accounting is running with a new initialization process and Payroll is stopped with
            // an old one, so the isInitializationNew line prints true, false.
            G5ApplicationId accounting = save(appManager, "Accounting", ApplicationStateType.RUNNING, true);
            G5ApplicationId payroll = save(appManager, "Payroll", ApplicationStateType.STOPPED, false);

            SystemFacade system = context.getBean(SystemFacade.class);
            ApplicationFacade applications = system.getApplicationFacade();
            print("display name", applications.findApplicationDisplayName(accounting).orElseThrow());
            print("settings", applications.findSettings(accounting).orElseThrow());
            print("stateful settings", applications.findStatefulSettings(payroll).orElseThrow());
            print("database settings", applications.findDatabaseSettings(payroll).orElseThrow());
            print("list", applications.listStatefulSettings());
            print("list all", applications.listAllStatefulSettings().size() + " applications");
            applications.forEachSettings(settings -> print("each", settings.displayName()));
            print("initialization new", applications.isInitializationNew(accounting) + ", "
                    + applications.isInitializationNew(payroll));

            // block waits for the delayed start. InMemoryAppManager turns Payroll RUNNING only
            // once the 100 ms delay has passed, so without the block the next line could still
            // print STOPPED.
            applications.startOperationWithDelay(payroll, 100).toMono().block();
            print("Payroll after a start with delay", applications.getStatefulSettings(payroll).getState());
            // A failure reported for a running application stops it, as SystemFacadeTest checks,
            // so Accounting prints STOPPED next.
            system.getServiceFailureFacade().reportServiceFailure(accounting, "storage", () -> "disk full");
            print("Accounting after the failure", applications.getStatefulSettings(accounting).getState());
            // InMemoryAppManager sets RUNNING during the call and returns an empty Mono, so block
            // returns at once.
            applications.startOperationWithFlag(accounting, true).toMono().block();
            print("Accounting after a start with flag", applications.getStatefulSettings(accounting).getState());

            UserFacade users = system.getUserFacade();
            UUID userId = UUID.randomUUID();
            UUID clientId = UUID.randomUUID();
            print("user created", users.createUser(accounting, userId, clientId, "127.0.0.1"));
            // InMemoryAppManager finds a user by comparing the subject with the user id as text,
            // so the subject must be userId.toString(); issuer and audience play no part in that
            // match.
            OidcCredentials credentials = new OidcCredentials("issuer", userId.toString(), "appmanager");
            print("user found", users.findUser(credentials, accounting));
            users.deleteUser(accounting, userId, clientId);
            print("user after delete", users.findUser(credentials, accounting));

            // Holds four entries for Accounting, in call order: the stop from the failure, the
            // flagged start, and the user's creation and deletion.
            print("event log", appManager.eventLog(accounting));
            system.getEventLogMaintenanceFacade().purgeEventLog(accounting);
            // The purge drops the whole log, and eventLog answers a missing log with an empty
            // list, so this prints [].
            print("event log after purge", appManager.eventLog(accounting));

            UserListFacade lists = system.getUserListFacade();
            AppUserList clerks = new AppUserList(UUID.randomUUID(), payroll, "Clerks");
            lists.saveUserList(clerks);
            // Found only because both the list id and the application match.
            print("user list found", lists.findUserList(clerks.id(), payroll));
            print("user list got", lists.getUserList(payroll));
            print("user lists", lists.listUserLists(payroll));
            lists.deleteUserList(clerks);
            print("user lists after delete", lists.listUserLists(payroll));

            try {
                // An id that was never saved makes getStatefulSettings throw IllegalStateException
                // rather than return empty.
                applications.getStatefulSettings(new G5ApplicationId(UUID.randomUUID()));
            } catch (IllegalStateException e) {
                print("unknown application", e.getMessage());
            }
        }
    }

    /**
     * Saves one application straight into InMemoryAppManager, bypassing the facades. Its version
     * is "3.0." plus the name's length, so Accounting gets 3.0.10 and Payroll gets 3.0.7.
     */
    private static G5ApplicationId save(InMemoryAppManager appManager, String name, ApplicationStateType state,
            boolean newProcess) {
        G5ApplicationId id = new G5ApplicationId(UUID.randomUUID());
        appManager.saveApplication(new StatefulApplicationSettings(new ApplicationSettings(id, name,
                new CompoundVersion("3.0." + name.length(), "8.5"), new ApplicationDatabaseSettings("db1", name)),
                state));
        appManager.saveInitializationProcess(new ApplicationInitializationProcess(id, newProcess));
        return id;
    }

    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }
}
