/*
 * Round-trips the data classes through Gson and Android Parcels under Robolectric. Each parcel
 * test reads a fresh copy back through the class's CREATOR, so a field written and read in
 * different orders, or not written at all, fails an assertion on the copy.
 */
package ae.gov.jalbenex.vrlauncher;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.Claims;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employee;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employer;
import ae.gov.jalbenex.vrlauncher.parser.StringListRealmConverter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the data rests on: role filtering, the role converter and the parcels that carry a
 * token and a profile between screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Employee and Employer both read this one body; Gson skips keys a class has no field for, so
     * each class takes only its own fields.
     */
    private static final String PHOTO = "{\"Photo\":{\"ImageUrl\":\"http://photo\"},\"Name\":\"N\",\"NameEn\":\"E\",\"NameAr\":\"A\","
            + "\"PersonCode\":\"P\",\"Nationality\":\"UAE\",\"UnifiedNumber\":\"U\",\"DomesticWorkersCount\":2}";

    /**
     * Rewinds to position 0 so the creator reads from the first byte written; without it the read
     * would begin after the data. The parcel is recycled only once the copy exists.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void roleKeepsKnownRolesInOrder() {
        Claims claims = new Claims();
        claims.setRole(new ArrayList<>(Arrays.asList("Admin", "Employee", "Employer")));
        // Admin is dropped, and of the two roles left the first in list order, Employee, is
        // returned.
        assertEquals("Employee", claims.getRole());
        // The filtered list is what a parcel carries afterwards.
        claims.setRole(new ArrayList<>(Arrays.asList("Admin", "Employer")));
        // The result is unused; the call makes the parcel below be written from the list getRole
        // has left, Employer alone.
        claims.getRole();
        assertEquals("Employer", roundTrip(claims, Claims.CREATOR).getRole());

        claims.setRole(new ArrayList<>(Arrays.asList("Visitor")));
        // A list with no known role gives null, not an empty string.
        assertNull(claims.getRole());
    }

    @Test
    public void roleConverterTakesListOrSingleValue() {
        // The converter is registered for List<String>, so it decides how role is read; the test
        // expects the same getRole rule whether the JSON holds an array or a single string.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<List<String>>() { }.getType(), new StringListRealmConverter())
                .create();
        assertEquals("Employer", gson.fromJson("{\"role\":[\"Admin\",\"Employer\"]}", Claims.class).getRole());
        assertEquals("Employee", gson.fromJson("{\"role\":\"Employee\"}", Claims.class).getRole());
    }

    @Test
    public void accessTokenParcelCarriesClaims() {
        // Plain Gson without the converter is enough here because role is an array.
        Claims claims = new Gson().fromJson("{\"nameid\":\"7\",\"unique_id\":\"u\",\"role\":[\"Employer\"],"
                + "\"iss\":\"i\",\"aud\":\"a\",\"exp\":\"9\",\"nbf\":\"1\"}", Claims.class);
        AccessToken token = new AccessToken("jwt", claims);
        token.setRefreshToken("refresh");
        token.setScheme("Bearer");

        // The copy has to bring back the nested Claims as well as the three strings, so the
        // AccessToken parcel must write Claims too.
        AccessToken copy = roundTrip(token, AccessToken.CREATOR);
        assertEquals("jwt", copy.getAccessToken());
        assertEquals("refresh", copy.getRefreshToken());
        assertEquals("Bearer", copy.getScheme());
        assertEquals("7", copy.getClaims().getNameId());
        assertEquals("Employer", copy.getClaims().getRole());
        assertEquals("a", copy.getClaims().getAud());
        assertEquals("1", copy.getClaims().getNbf());
    }

    @Test
    public void profileParcelsCarryPhotoInTheirOwnOrder() {
        // The nested Photo URL and the count 2 must survive alongside the strings.
        Employee employee = roundTrip(new Gson().fromJson(PHOTO, Employee.class), Employee.CREATOR);
        assertEquals("http://photo", employee.getPhoto().getImageUrl());
        assertEquals("N", employee.getName());
        assertEquals("E", employee.getNameEn());
        assertEquals("A", employee.getNameAr());
        assertEquals("P", employee.getPersonCode());
        assertEquals(2, employee.getDomesticWorkersCount());
        assertEquals("U", employee.getUnifiedNumber());

        Employer employer = roundTrip(new Gson().fromJson(PHOTO, Employer.class), Employer.CREATOR);
        assertEquals("http://photo", employer.getPhoto().getImageUrl());
        assertEquals("N", employer.getName());
        assertEquals("UAE", employer.getNationality());
        assertEquals("U", employer.getUnifiedNumber());
        assertEquals(2, employer.getDomesticWorkersCount());
    }
}
