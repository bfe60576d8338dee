// Stand-in for Google Sign-In's GoogleSignInAccount (shrunk member names): the signed-in account the
// sign-in stand-in (p5.SignInHubActivity) hands back; `c` is its ID token. See README.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String email;
    public final String c;

    public GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.c = idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(email);
        out.writeString(c);
    }

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
