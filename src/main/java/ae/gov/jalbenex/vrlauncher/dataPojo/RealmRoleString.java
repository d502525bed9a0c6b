/*
 * Wraps a single string so it can be passed as a Parcelable. The value is set only by the String
 * constructor or read back from a parcel, because the class has no setter.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.os.Parcel;
import android.os.Parcelable;

public class RealmRoleString implements Parcelable
{
    private String value;

    /**
     * Leaves value null, so getValue returns null until the object is rebuilt from a parcel.
     */
    public RealmRoleString() {
    }

    public String getValue() {
        return value;
    }

    public RealmRoleString(String value) {
        this.value = value;
    }

    protected RealmRoleString(Parcel in) {
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RealmRoleString> CREATOR = new Creator<RealmRoleString>() {
        @Override
        public RealmRoleString createFromParcel(Parcel in) {
            return new RealmRoleString(in);
        }

        @Override
        public RealmRoleString[] newArray(int size) {
            return new RealmRoleString[size];
        }
    };
}
