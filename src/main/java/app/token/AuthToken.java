/*
 * Value wrapper around a token string. Equality, hash and text form are all computed from that
 * single field.
 */
package app.token;

import com.google.android.gms.common.internal.Objects;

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
        return Objects.equal(token, other.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }
}
