// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.app.manager.domain.application;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

public record ApplicationSettings(G5ApplicationId applicationId, String displayName, CompoundVersion version,
        ApplicationDatabaseSettings databaseSettings) {
}
