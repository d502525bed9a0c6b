/*
 * Holds the token claims and travels inside AccessToken's parcel. getRole filters the role list
 * against validRoles, and the filtered list replaces the stored one, so later parcels carry only
 * known roles. Reading and writing the parcel follow the same field order.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Claims implements Parcelable {

    @SerializedName("nameid")
    private String nameId;

    @SerializedName("unique_id")
    private String uniqueId;

    private List<String> role;

    /**
     * Exact, case-sensitive names accepted by getRole; any other role is dropped.
     */
    List<String> validRoles = Arrays.asList("Employer", "Employee");

    private String iss;
    private String aud;

    private String exp;
    private String nbf;

    /**
     * role starts empty, so a Claims with no roles set returns null from getRole.
     */
    public Claims() {
        this.role = new ArrayList<>();
    }

    protected Claims(Parcel in) {
        nameId = in.readString();
        uniqueId = in.readString();
        role = new ArrayList<>();
        // readStringList fills the list created just above, so that list must exist first.
        in.readStringList(role);
        iss = in.readString();
        aud = in.readString();
        exp = in.readString();
        nbf = in.readString();
    }

    public static final Creator<Claims> CREATOR = new Creator<Claims>() {
        @Override
        public Claims createFromParcel(Parcel in) {
            return new Claims(in);
        }

        @Override
        public Claims[] newArray(int size) {
            return new Claims[size];
        }
    };

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Example: ["Admin", "Employee", "Employer"] becomes ["Employee", "Employer"] and "Employee"
     * is returned, while ["Admin"] becomes empty and null is returned. The first known role in
     * list order wins.
     */
    public String getRole() {

            // keep only the roles this app knows about
            List<String> rolesArray = new ArrayList<>();
            for (String s : role) {
                if (validRoles.contains(s)) {
                    rolesArray.add(s);
                }
            }

        this.role = rolesArray;
        if (role.size() > 0) {
            return role.get(0);
        } else {
            return null;
        }
    }

    public void setRole(ArrayList<String> roles) {
        this.role = roles;
    }

    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getNbf() {
        return nbf;
    }

    public void setNbf(String nbf) {
        this.nbf = nbf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly.
        dest.writeString(nameId);
        dest.writeString(uniqueId);
        dest.writeStringList(role);
        dest.writeString(iss);
        dest.writeString(aud);
        dest.writeString(exp);
        dest.writeString(nbf);
    }
}
