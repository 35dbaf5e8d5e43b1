// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.appengine.core.variant.shared.application;

import java.util.UUID;

public record G5ApplicationId(UUID value) {
}
