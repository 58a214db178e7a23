/*
 * Wraps one ChallengeSession that Gson reads from the JSON field "cookie". Equality, hashing and
 * toString are all based on that single field, and the fortune cookie API replies in
 * FortuneCookieDialog are parsed into it.
 */
package com.alsanex.explore;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CookieResponse {
    @SerializedName("cookie")
    private final ChallengeSession cookie;

    public final ChallengeSession getCookie() {
        return this.cookie;
    }

    public CookieResponse(ChallengeSession cookie) {
        super();
        this.cookie = cookie;
    }

    // Bit 0 of the mask selects the default (null) cookie.
    public CookieResponse(ChallengeSession cookie, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : cookie);
    }

    @Override
    public String toString() {
        return "CookieResponse(cookie=" + this.cookie + ")";
    }

    @Override
    public int hashCode() {
        ChallengeSession value = this.cookie;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CookieResponse) {
                CookieResponse that = (CookieResponse)other;
                // Intrinsics.areEqual is null-safe, so two responses with null cookies are equal,
                // which agrees with hashCode returning 0 for a null cookie.
                if (Intrinsics.areEqual(this.cookie, that.cookie)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public CookieResponse() {
        // Mask 1 makes the delegating constructor replace the passed null with null again, so the
        // result holds no cookie.
        this(null, 1, null);
    }
}
