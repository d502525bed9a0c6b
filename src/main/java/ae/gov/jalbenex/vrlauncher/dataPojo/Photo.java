/*
 * Holds one image URL, which Gson fills from the "ImageUrl" key and which travels to other
 * components as a Parcelable. writeToParcel and the Parcel constructor write and read the single
 * string in the same order, so the two must change together.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A profile photo; Employee and Employer carry it inside their own parcels.
 */
public class Photo implements Parcelable {

    @SerializedName("ImageUrl")
    private String imageUrl;

    protected Photo(Parcel in) {
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a Photo from a
     * parcel, and newArray supplies the typed array for parcelled arrays.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
