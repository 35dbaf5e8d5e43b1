// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.appmanager.app.api.user;

/**
 * External identity of a user.
 */
public record UserCredentials(String issuer, String subject, String audience) {
}
