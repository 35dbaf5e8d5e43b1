// Stand-in for a module of the larger server that can't be had here.
package com.e1c.annotations;

public @interface Nullable {
}
