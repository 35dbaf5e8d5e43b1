// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.deferred.interruption;

import java.util.concurrent.Callable;

public interface InterruptibleExecutor {

    <T> T call(Callable<T> task);

    void run(Runnable task);
}
