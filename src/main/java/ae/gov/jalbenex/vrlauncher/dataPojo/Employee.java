/*
 * Holds one person's profile record, filled by Gson from the JSON keys named in each
 * SerializedName annotation and passed between Android components as a Parcelable. writeToParcel
 * flattens every field in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so the two lists form one contract. Nested Photo and
 * AccessToken objects travel as their own Parcelables inside the same parcel. Apart from
 * parceling, the class is plain getters and setters with no validation and no shared state.
 */
package ae.gov.jalbenex.vrlauncher.dataPojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Employee implements Parcelable {
    /**
     * Each SerializedName gives the JSON key Gson reads and writes for the field below it, so a
     * Java field can be renamed freely, but changing the key string changes which JSON value lands
     * in the field.
     */
    @SerializedName("PersonCode")
    private String personCode;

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
    @SerializedName("EmployeeLabourCardNumber")
    private String labourCardNumber;
    @SerializedName("Name")
    private String name;
    @SerializedName("Photo")
    private Photo photo;
    /**
     * The card, passport and birth dates are held as raw long values from the JSON and pass
     * through the parcel with writeLong and readLong without conversion.
     */
    @SerializedName("EmployeeCardIssue")
    private long employeeCardIssue;
    @SerializedName("EmployeeCardExpire")
    private long employeeCardExpire;
    @SerializedName("PassportNo")
    private String passportNo;
    @SerializedName("PassportIssueDate")
    private long passportIssueDate;
    @SerializedName("PassportExpiryDate")
    private long passportExpiryDate;
    @SerializedName("Nationality")
    private String nationality;
    @SerializedName("EstablishmentName")
    private String establishmentName;
    @SerializedName("Birthdate")
    private long birthdate;
    @SerializedName("Profession")
    private String profession;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameAr")
    private String nameAr;

    /**
     * isLoadRow, isLoggedIn and isRemembered carry no SerializedName key; they are set through
     * their setters and are still carried across components by the parcel.
     */
    private boolean isLoadRow;
    private boolean isLoggedIn;
    /**
     * WpsStatusId and WpsStatus also have no SerializedName key, unlike the WPSDate field next to
     * them.
     */
    private int WpsStatusId;
    private String WpsStatus;
    @SerializedName("WPSDate")
    private String wPSDate;
    /**
     * paidAmount and contractSalary are doubles and pass through the parcel with writeDouble and
     * readDouble, so the exact value is kept.
     */
    @SerializedName("PaidAmount")
    private double paidAmount;
    @SerializedName("ContractSalary")
    private double contractSalary;
    /**
     * The token is a nested Parcelable, so it is written with writeParcelable and needs its class
     * loader when it is read back.
     */
    @SerializedName("AccessToken")
    private AccessToken accessToken;
    @SerializedName("OwnerCode")
    private String ownerCode;
    @SerializedName("DomesticWorkersCount")
    private int domesticWorkersCount;

    private boolean isRemembered;

    private String username;
    @SerializedName("UnifiedNumber")
    private String unifiedNumber;
    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getContractSalary() {
        return contractSalary;
    }

    public void setContractSalary(double contractSalary) {
        this.contractSalary = contractSalary;
    }

    public String getwPSDate() {
        return wPSDate;
    }

    public void setwPSDate(String wPSDate) {
        this.wPSDate = wPSDate;
    }

    public String getWpsStatus() {
        return WpsStatus;
    }

    public void setWpsStatus(String wpsStatus) {
        WpsStatus = wpsStatus;
    }

    public String getEstablishmentName() {
        return establishmentName;
    }

    public void setEstablishmentName(String establishmentName) {
        this.establishmentName = establishmentName;
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false); the Parcel constructor
     * chains to it before it overwrites each field.
     */
    public Employee() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so one read out of step shifts every later value; for example, swapping the two int reads
     * would put establishmentsCount into employeesCount. Any new field must be added at the same
     * position in both methods.
     */
    protected Employee(Parcel in) {
        this();
        personCode = in.readString();
        employeesCount = in.readInt();
        establishmentsCount = in.readInt();
        tasheelUserId = in.readString();
        eida = in.readString();
        eSignatureCardNo = in.readString();
        labourCardNumber = in.readString();
        name = in.readString();
        nameEn = in.readString();
        nameAr = in.readString();
        // Passing Photo's class loader lets the platform find the Photo class named in the parcel;
        // a null photo written by writeParcelable reads back as null.
        photo = in.readParcelable(Photo.class.getClassLoader());
        employeeCardIssue = in.readLong();
        employeeCardExpire = in.readLong();
        passportNo = in.readString();
        passportIssueDate = in.readLong();
        passportExpiryDate = in.readLong();
        nationality = in.readString();
        establishmentName = in.readString();
        birthdate = in.readLong();
        profession = in.readString();
        // isLoadRow and isLoggedIn travel as single bytes holding 1 or 0, and any nonzero byte
        // reads back as true.
        isLoadRow = in.readByte() != 0;
        isLoggedIn = in.readByte() != 0;
        // WpsStatus is read before WpsStatusId to match the write order, not the order in which
        // the fields are declared.
        WpsStatus = in.readString();
        WpsStatusId=in.readInt();
        wPSDate = in.readString();
        paidAmount = in.readDouble();
        contractSalary = in.readDouble();
        accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        ownerCode = in.readString();
        // isRemembered travels as an int rather than a byte, so it must be read with readInt. Only
        // the value 1 reads as true, and writeToParcel writes only 1 or 0.
        isRemembered = in.readInt() == 1;
        username = in.readString();
        domesticWorkersCount = in.readInt();
        unifiedNumber = in.readString();

    }

    /**
     * flags is passed unchanged to the nested Photo and AccessToken writes, so they see the same
     * write context as this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personCode);
        dest.writeInt(employeesCount);
        dest.writeInt(establishmentsCount);
        dest.writeString(tasheelUserId);
        dest.writeString(eida);
        dest.writeString(eSignatureCardNo);
        dest.writeString(labourCardNumber);
        dest.writeString(name);
        // nameEn and nameAr follow name directly in the parcel, even though they are declared
        // later in the class.
        dest.writeString(nameEn);
        dest.writeString(nameAr);
        dest.writeParcelable(photo, flags);
        dest.writeLong(employeeCardIssue);
        dest.writeLong(employeeCardExpire);
        dest.writeString(passportNo);
        dest.writeLong(passportIssueDate);
        dest.writeLong(passportExpiryDate);
        dest.writeString(nationality);
        dest.writeString(establishmentName);
        dest.writeLong(birthdate);
        dest.writeString(profession);
        dest.writeByte((byte) (isLoadRow ? 1 : 0));
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
        dest.writeString(WpsStatus);
        dest.writeInt(WpsStatusId);
        dest.writeString(wPSDate);
        dest.writeDouble(paidAmount);
        dest.writeDouble(contractSalary);
        dest.writeParcelable(accessToken, flags);
        dest.writeString(ownerCode);
        // Written as an int to match the readInt in the Parcel constructor; switching it to
        // writeByte here alone would misalign every field that follows, from username to
        // unifiedNumber.
        dest.writeInt(isRemembered? 1 : 0);
        dest.writeString(username);
        dest.writeInt(domesticWorkersCount);
        dest.writeString(unifiedNumber);
    }

    /**
     * Android looks up this public static CREATOR to rebuild Employee objects from a parcel and to
     * allocate typed arrays; for example, newArray(3) returns three null slots for the platform to
     * fill.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    public String getUnifiedNumber() {
        return unifiedNumber;
    }

    public void setUnifiedNumber(String unifiedNumber) {
        this.unifiedNumber = unifiedNumber;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the flattened content needs no special
     * handling.
     */
    public int describeContents() {
        return 0;
    }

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

    public String getLabourCardNumber() {
        return labourCardNumber;
    }

    public void setLabourCardNumber(String labourCardNumber) {
        this.labourCardNumber = labourCardNumber;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public long getEmployeeCardIssue() {
        return employeeCardIssue;
    }

    public void setEmployeeCardIssue(long employeeCardIssue) {
        this.employeeCardIssue = employeeCardIssue;
    }

    public long getEmployeeCardExpire() {
        return employeeCardExpire;
    }

    public void setEmployeeCardExpire(long employeeCardExpire) {
        this.employeeCardExpire = employeeCardExpire;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public long getPassportIssueDate() {
        return passportIssueDate;
    }

    public void setPassportIssueDate(long passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public long getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setPassportExpiryDate(long passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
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

    public int getWpsStatusId() {
        return WpsStatusId;
    }

    public void setWpsStatusId(int wpsStatusId) {
        WpsStatusId = wpsStatusId;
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

    public int getDomesticWorkersCount() {
        return domesticWorkersCount;
    }

    public void setDomesticWorkersCount(int domesticWorkersCount) {
        this.domesticWorkersCount = domesticWorkersCount;
    }
}
