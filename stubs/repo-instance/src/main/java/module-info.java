// Stand-in for a module of the larger server that can't be had here.
module com.e1c.g5rt.server.appmanager.repo.instance {
    requires transitive com.e1c.g5rt.app.manager.domain;
    requires spring.beans;

    exports com.e1c.g5rt.server.appmanager.repo.instance.application;
    exports com.e1c.g5rt.server.appmanager.repo.instance.shared;
}
