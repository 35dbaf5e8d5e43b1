// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.app.manager.domain.userlist;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.UUID;

public record AppUserList(UUID id, G5ApplicationId applicationId, String name) {
}
