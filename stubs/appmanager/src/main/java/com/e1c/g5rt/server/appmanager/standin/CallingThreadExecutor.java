// Stand-in for the rest of the app manager, which can't be had here.
package com.e1c.g5rt.server.appmanager.standin;

import com.e1c.g5rt.server.appmanager.repo.instance.shared.InstanceRepositoryQualifier;
import com.e1c.g5rt.server.deferred.interruption.InterruptibleExecutor;

import java.util.concurrent.Callable;

import org.springframework.stereotype.Component;

/**
 * The instance repository's executor: runs each task on the calling thread. A checked exception
 * from a task comes out as an {@link IllegalStateException}.
 */
@Component
@InstanceRepositoryQualifier
public class CallingThreadExecutor implements InterruptibleExecutor {

    @Override
    public <T> T call(Callable<T> task) {
        try {
            return task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void run(Runnable task) {
        task.run();
    }
}
