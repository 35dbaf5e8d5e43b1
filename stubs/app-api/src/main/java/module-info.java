// Stand-in for a module of the larger server that can't be had here.
module com.e1c.g5rt.server.appmanager.app.api {
    requires transitive com.e1c.g5rt.app.manager.domain;
    requires transitive com.e1c.g5rt.server.operations;

    exports com.e1c.g5rt.server.appmanager.app.api.application;
    exports com.e1c.g5rt.server.appmanager.app.api.user;
    exports com.e1c.g5rt.server.appmanager.app.api.userlist;
}
