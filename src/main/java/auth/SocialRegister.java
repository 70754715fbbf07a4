/*
 * Value holder for a social-login registration request: the auth provider, its token, the country
 * code and two opt-in flags. It has value semantics, because equals, hashCode and toString all
 * cover the same five fields, so two instances with equal contents can stand in for each other as
 * map keys. The second constructor fills in defaulted flags and delegates to the first.
 */
package auth;

import com.calridor.core.data.utils.Enums.AuthProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialRegister {

    public static final int DEFAULT_LIMIT = 8;

    private final AuthProvider provider;

    private final String token;

    private final String countryCode;

    private boolean newsletter;

    private boolean recommendations;

    public SocialRegister(AuthProvider type, String token, String countryCode, boolean newsLetter, boolean recommendations) {
        // A null argument for any of these three parameters throws, so provider, token and
        // countryCode are never null afterwards, which hashCode relies on.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.provider = type;
        this.token = token;
        this.countryCode = countryCode;
        this.newsletter = newsLetter;
        this.recommendations = recommendations;
    }

    // Bits 8 and 16 of the mask select the default value for the two flags
    public SocialRegister(AuthProvider type, String token, String countryCode, boolean newsLetter, boolean recommendations, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 24 sets both flags to false whatever was passed; a mask of 8 forces
        // only newsletter to false and keeps the given recommendations value.
        this(type, token, countryCode, (defaultsMask & 8) != 0 ? false : newsLetter, (defaultsMask & 16) != 0 ? false : recommendations);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialRegister)) {
            return false;
        }
        SocialRegister socialRegister = (SocialRegister) obj;
        // Providers are compared by reference, not with equals.
        if (this.provider != socialRegister.provider) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, socialRegister.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, socialRegister.countryCode)) {
            return false;
        }
        boolean newsletter = this.newsletter;
        boolean otherNewsletter = socialRegister.newsletter;
        if (newsletter != otherNewsletter) {
            return false;
        }
        boolean recommendations = this.recommendations;
        boolean otherRecommendations = socialRegister.recommendations;
        if (recommendations != otherRecommendations) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with a multiplier of 31, and each boolean adds 1 when true and
        // 0 when false, so changing only recommendations changes the hash by exactly 1.
        int result = ((this.provider.hashCode() * 31 + this.token.hashCode()) * 31 + this.countryCode.hashCode()) * 31;
        result = (result + (this.newsletter ? 1 : 0)) * 31;
        return result + (this.recommendations ? 1 : 0);
    }

    @Override
    public String toString() {
        AuthProvider authProvider = this.provider;
        String token = this.token;
        String countryCode = this.countryCode;
        boolean newsletter = this.newsletter;
        boolean recommendations = this.recommendations;
        StringBuilder builder = new StringBuilder();
        // The labels use the constructor parameter names type and newsLetter, not the field names.
        builder.append("SocialRegister(type=");
        builder.append(authProvider);
        builder.append(", token=");
        builder.append(token);
        builder.append(", countryCode=");
        builder.append(countryCode);
        builder.append(", newsLetter=");
        builder.append(newsletter);
        builder.append(", recommendations=");
        builder.append(recommendations);
        builder.append(")");
        return builder.toString();
    }
}
