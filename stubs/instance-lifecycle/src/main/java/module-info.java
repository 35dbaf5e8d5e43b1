// Stand-in for a module of the larger server that can't be had here.
module com.e1c.g5rt.server.instance.lifecycle {
}
