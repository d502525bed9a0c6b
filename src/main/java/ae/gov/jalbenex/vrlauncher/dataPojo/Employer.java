/*
 * Holds an employer account's profile, filled by Gson from the JSON keys in its SerializedName
 * annotations and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor, used through CREATOR, must agree on one field sequence. That sequence differs from
 * Employee's, so a parcel written by one class cannot be read as the other. Photo and AccessToken
 * ride inside as nested Parcelables, and everything else is getters and setters.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Employer implements Parcelable {
    @SerializedName("PersonCode")
    private String personCode;
    @SerializedName("Nationality")
    private String nationality;

    @SerializedName("EmployeesCount")
    private int employeesCount;
    @SerializedName("EstablishmentsCount")
    private int establishmentsCount;
    @SerializedName("TasheelUserId")
    private String tasheelUserId;
    @SerializedName("EIDA")
    private String eida;
    @SerializedName("ESignatureCardNo")
    private String eSignatureCardNo;
    /**
     * Uses the same EmployeeLabourCardNumber key as Employee's labourCardNumber, so one JSON
     * object fills this field in either class.
     */
    @SerializedName("EmployeeLabourCardNumber")
    private String eEmployeeLabourCardNumber;
    @SerializedName("Name")
    private String name;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameAr")
    private String nameAr;
    @SerializedName("PassportNo")
    private String passportNo;
    /**
     * isLoadRow has no SerializedName and is not among the parcelled fields, so an Employer read
     * back from a parcel has it false until setLoadRow is called.
     */
    private boolean isLoadRow;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
    @SerializedName("Photo")
    private Photo photo;
    public Photo getPhoto() {
        return photo;
    }


    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public boolean isLoadRow() {
        return isLoadRow;
    }

    public void setLoadRow(boolean loadRow) {
        isLoadRow = loadRow;
    }

    /**
     * These fields are declared after the accessors above them, which Java allows; declaration
     * order has no effect on the parcel, whose sequence is fixed by writeToParcel.
     */
    private boolean isLoggedIn;
    private boolean isRemembered;
    @SerializedName("AccessToken")
    private AccessToken accessToken;

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }


    public Employer() {
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Reads in the same sequence writeToParcel writes: personCode, then nationality, the counts,
     * the identity strings, the login byte, photo, the remembered int, username, token, the
     * domestic worker count and unifiedNumber. A change to either list must be mirrored in the
     * other, or every later value shifts.
     */
    protected Employer(Parcel in) {
        this();
        personCode = in.readString();
        nationality = in.readString();
        employeesCount = in.readInt();
        establishmentsCount = in.readInt();
        tasheelUserId = in.readString();
        eida = in.readString();
        eSignatureCardNo = in.readString();
        eEmployeeLabourCardNumber = in.readString();
        name = in.readString();
        nameEn = in.readString();
        nameAr = in.readString();
        passportNo = in.readString();
        // isLoggedIn travels as a byte while isRemembered below travels as an int, so each read
        // must match its write in both type and position.
        isLoggedIn = in.readByte() != 0;
        photo = in.readParcelable(Photo.class.getClassLoader());
        // Only the int 1 reads back as true, and writeToParcel writes only 1 or 0.
        isRemembered = in.readInt() == 1;
        username = in.readString();
        // AccessToken's class loader is passed so the nested token can be rebuilt; a null token
        // written by writeParcelable reads back as null.
        accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        domesticWorkersCount = in.readInt();
        unifiedNumber = in.readString();

    }

    /**
     * flags is forwarded to the nested Photo and AccessToken writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personCode);
        dest.writeString(nationality);
        dest.writeInt(employeesCount);
        dest.writeInt(establishmentsCount);
        dest.writeString(tasheelUserId);
        dest.writeString(eida);
        dest.writeString(eSignatureCardNo);
        dest.writeString(eEmployeeLabourCardNumber);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(nameAr);
        dest.writeString(passportNo);
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
        dest.writeParcelable(photo, flags);
        dest.writeInt(isRemembered ? 1 : 0);
        dest.writeString(username);
        dest.writeParcelable(accessToken, flags);
        dest.writeInt(domesticWorkersCount);
        dest.writeString(unifiedNumber);
    }

    /**
     * Android requires this public static CREATOR to rebuild Employer objects from a parcel and to
     * allocate Employer arrays.
     */
    public static final Creator<Employer> CREATOR = new Creator<Employer>() {
        @Override
        public Employer createFromParcel(Parcel in) {
            return new Employer(in);
        }

        @Override
        public Employer[] newArray(int size) {
            return new Employer[size];
        }
    };

    public String getUnifiedNumber() {
        return unifiedNumber;
    }

    public void setUnifiedNumber(String unifiedNumber) {
        this.unifiedNumber = unifiedNumber;
    }

    /**
     * unifiedNumber, username and domesticWorkersCount are declared below the code that uses them;
     * all three still travel in the parcel, and unifiedNumber and domesticWorkersCount also map to
     * JSON keys.
     */
    @SerializedName("UnifiedNumber")
    private String unifiedNumber;
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public int getEmployeesCount() {
        return employeesCount;
    }

    public void setEmployeesCount(int employeesCount) {
        this.employeesCount = employeesCount;
    }

    public int getEstablishmentsCount() {
        return establishmentsCount;
    }

    public void setEstablishmentsCount(int establishmentsCount) {
        this.establishmentsCount = establishmentsCount;
    }

    public String getTasheelUserId() {
        return tasheelUserId;
    }

    public void setTasheelUserId(String tasheelUserId) {
        this.tasheelUserId = tasheelUserId;
    }

    public String getEida() {
        return eida;
    }

    public void setEida(String eida) {
        this.eida = eida;
    }

    public String geteSignatureCardNo() {
        return eSignatureCardNo;
    }

    public void seteSignatureCardNo(String eSignatureCardNo) {
        this.eSignatureCardNo = eSignatureCardNo;
    }

    public String geteEmployeeLabourCardNumber() {
        return eEmployeeLabourCardNumber;
    }

    public void seteEmployeeLabourCardNumber(String eEmployeeLabourCardNumber) {
        this.eEmployeeLabourCardNumber = eEmployeeLabourCardNumber;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public boolean isRemembered() {
        return isRemembered;
    }

    public void setRemembered(boolean remembered) {
        isRemembered = remembered;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    public int getDomesticWorkersCount() {
        return domesticWorkersCount;
    }

    public void setDomesticWorkersCount(int domesticWorkersCount) {
        this.domesticWorkersCount = domesticWorkersCount;
    }

    @SerializedName("DomesticWorkersCount")
    private int domesticWorkersCount;
}
