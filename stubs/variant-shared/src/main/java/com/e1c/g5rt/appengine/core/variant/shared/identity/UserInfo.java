// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.appengine.core.variant.shared.identity;

import java.util.UUID;

public record UserInfo(UUID userId, UUID clientId, String clientAddress) {
}
