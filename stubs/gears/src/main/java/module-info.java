// Stand-in for a module of the larger server that can't be had here.
module com.e1c.chassis.gears {
    requires transitive com.google.common;
    requires transitive org.slf4j;
}
