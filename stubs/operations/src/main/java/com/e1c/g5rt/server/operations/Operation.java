// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.operations;

import reactor.core.publisher.Mono;

/**
 * A started operation.
 *
 * @param <T> type of the operation's result
 */
public interface Operation<T> {

    /**
     * @return a {@link Mono} that completes with the operation's result
     */
    Mono<T> toMono();
}
