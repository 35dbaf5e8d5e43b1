// Stand-in for the rest of the app manager, which can't be had here.
module com.e1c.g5rt.server.appmanager.standin {
    requires com.e1c.g5rt.server.appmanager.app.api;
    requires com.e1c.g5rt.server.appmanager.repo.instance;
    requires com.e1c.g5rt.server.deferred.interruption;
    requires spring.context;

    exports com.e1c.g5rt.server.appmanager.standin;
}
