// Stand-in for the Facebook SDK's LoginClient (shrunk name): the login Request and Result parcelables.
package s3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class n_2 {
    public interface c_2 {
    }

    /** A login request: what FacebookActivity is asked to sign in for. */
    public static final class d_2 implements Parcelable {
        public s3.m_2 a;
        public Set<String> b;
        public s3.d_2 c;
        public String authType;
        public String applicationId;
        public String e;
        public s3.w_2 o;
        public String nonce, codeVerifier, codeChallenge;
        public s3.a_2 codeChallengeMethod;
        public boolean i, n, p, q;
        public String m;

        public d_2(s3.m_2 loginBehavior, Set<String> permissions, s3.d_2 audience, String authType,
                   String applicationId, String authId, s3.w_2 targetApp, String nonce, String codeVerifier,
                   String codeChallenge, s3.a_2 codeChallengeMethod) {
            this.a = loginBehavior;
            this.b = permissions;
            this.c = audience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.e = authId;
            this.o = targetApp;
            this.nonce = nonce;
            this.codeVerifier = codeVerifier;
            this.codeChallenge = codeChallenge;
            this.codeChallengeMethod = codeChallengeMethod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(a.name());
            out.writeStringList(new ArrayList<>(b));
            out.writeString(c.name());
            out.writeString(authType);
            out.writeString(applicationId);
            out.writeString(e);
            out.writeString(o.name());
            out.writeString(nonce);
            out.writeString(codeVerifier);
            out.writeString(codeChallenge);
            out.writeString(codeChallengeMethod.name());
            out.writeBooleanArray(new boolean[] {i, n, p, q});
            out.writeString(m);
        }

        public static final Creator<d_2> CREATOR = new Creator<d_2>() {
            @Override
            public d_2 createFromParcel(Parcel in) {
                s3.m_2 behavior = s3.m_2.valueOf(in.readString());
                ArrayList<String> permissions = new ArrayList<>();
                in.readStringList(permissions);
                d_2 request = new d_2(behavior, new HashSet<>(permissions), s3.d_2.valueOf(in.readString()),
                        in.readString(), in.readString(), in.readString(), s3.w_2.valueOf(in.readString()),
                        in.readString(), in.readString(), in.readString(), s3.a_2.valueOf(in.readString()));
                boolean[] flags = new boolean[4];
                in.readBooleanArray(flags);
                request.i = flags[0];
                request.n = flags[1];
                request.p = flags[2];
                request.q = flags[3];
                request.m = in.readString();
                return request;
            }

            @Override
            public d_2[] newArray(int size) {
                return new d_2[size];
            }
        };
    }

    /** A login outcome; on SUCCESS it carries the issued token, its user id and expiry (ms). */
    public static final class e implements Parcelable {
        public enum a_2 {
            SUCCESS, CANCEL, ERROR
        }

        /**
         * Unlike the SDK's Result, this holds no AccessToken object or error code; the token's
         * parts are plain strings.
         */
        public final a_2 code;
        public final d_2 request;
        public final String token, userId, errorMessage;
        public final long expires;

        public e(a_2 code, d_2 request, String token, String userId, long expires, String errorMessage) {
            this.code = code;
            this.request = request;
            this.token = token;
            this.userId = userId;
            this.expires = expires;
            this.errorMessage = errorMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(code.name());
            out.writeParcelable(request, flags);
            out.writeString(token);
            out.writeString(userId);
            out.writeLong(expires);
            out.writeString(errorMessage);
        }

        public static final Creator<e> CREATOR = new Creator<e>() {
            @Override
            public e createFromParcel(Parcel in) {
                return new e(a_2.valueOf(in.readString()), in.readParcelable(d_2.class.getClassLoader()),
                        in.readString(), in.readString(), in.readLong(), in.readString());
            }

            @Override
            public e[] newArray(int size) {
                return new e[size];
            }
        };
    }
}
