// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.application;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

/**
 * Keeps the event logs of applications.
 */
public interface EventLogService {

    void purgeEventLog(G5ApplicationId applicationId);
}
