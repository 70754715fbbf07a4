/*
 * Value wrapper around a token string. Equality, hash and text form are all computed from that
 * single field.
 */
package app.token;

import md.o_2;

public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        // This also rejects null, since instanceof is false for it.
        if (!(o instanceof AuthToken)) return false;
        AuthToken other = (AuthToken) o;
        return o_2.b(token, other.token);
    }

    @Override
    public int hashCode() {
        return o_2.c(token);
    }

    @Override
    public String toString() {
        return o_2.d(this).a("token", token).toString();
    }
}
