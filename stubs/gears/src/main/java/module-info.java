// Stand-in for a module of the larger server that can't be had here.
module com.e1c.chassis.gears {
}
