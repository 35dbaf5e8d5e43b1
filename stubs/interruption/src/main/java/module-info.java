// Stand-in for a module of the larger server that can't be had here.
module com.e1c.g5rt.server.deferred.interruption {
    exports com.e1c.g5rt.server.deferred.interruption;
}
