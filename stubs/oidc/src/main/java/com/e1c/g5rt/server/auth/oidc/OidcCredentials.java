// Stand-in for a module of the larger server that can't be had here.
package com.e1c.g5rt.server.auth.oidc;

public final class OidcCredentials {

    private final String issuer;
    private final String subject;
    private final String audience;

    public OidcCredentials(String issuer, String subject, String audience) {
        this.issuer = issuer;
        this.subject = subject;
        this.audience = audience;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getSubject() {
        return subject;
    }

    public String getAudience() {
        return audience;
    }
}
