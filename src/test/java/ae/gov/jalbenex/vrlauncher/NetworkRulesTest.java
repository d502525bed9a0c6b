/*
 * Drives ResponseHandler with hand-built Retrofit responses and checks which callback fires and
 * what Message it gets, then checks Helper's error JSON and request headers and how LinksManager
 * shapes links. Recorder keeps the name of the last callback and its argument; errorFor wraps a
 * status and body into an error Response and unwraps the Message. LanguageManager and LinksManager
 * are shared singletons, so one test restores the language to en and another initializes the links
 * twice.
 */
package ae.gov.jalbenex.vrlauncher;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.ApiLink;
import ae.gov.jalbenex.vrlauncher.dataPojo.RequestArgs;
import ae.gov.jalbenex.vrlauncher.network.LinksManager;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ErrorMessage;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.configLayer.ResponseHandler;
import ae.gov.jalbenex.vrlauncher.utility.Helper;
import ae.gov.jalbenex.vrlauncher.utility.LanguageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The rules the network jobs rest on: how ResponseHandler routes each outcome, the error JSON and
 * headers Helper builds, and how LinksManager shapes the links.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** Records which callback a response reached and with what. */
    private static class Recorder extends ResponseHandler<String, Message> {
        /**
         * One of response, error or network.
         */
        String reached;
        /**
         * The callback's argument; onNetworkError leaves it unset.
         */
        Object value;

        Recorder() {
            super(Message.class);
        }

        @Override
        public void onError(Message message) {
            reached = "error";
            value = message;
        }

        @Override
        public void onResponse(String body) {
            reached = "response";
            value = body;
        }

        @Override
        public void onNetworkError() {
            reached = "network";
        }
    }

    /**
     * Passes a null Call, so these checks rely on the handler routing on the Response alone. The
     * assertion makes each status sent through errorFor also a check that it reaches onError and
     * not onResponse.
     */
    private static Message errorFor(int status, String body) {
        Recorder recorder = new Recorder();
        recorder.onResponse(null, Response.<String>error(status, ResponseBody.create(MediaType.get("application/json"), body)));
        assertEquals("error", recorder.reached);
        return (Message) recorder.value;
    }

    @Test
    public void responseHandlerRoutesEachOutcome() {
        Recorder success = new Recorder();
        success.onResponse(null, Response.success("body"));
        assertEquals("response", success.reached);
        assertEquals("body", success.value);

        // With empty bodies, 404 and 500 still give their own codes.
        assertEquals(ErrorMessage.RESOURCE_NOT_FOUND, errorFor(404, "").getCode());
        assertEquals(ErrorMessage.INTERNAL_SERVER_ERROR, errorFor(500, "").getCode());

        // A 401 gets the fixed text Please Login Again, not the server's denied.
        Message unauthorized = errorFor(401, "{\"Message\":\"denied\"}");
        assertEquals(ErrorMessage.UNAUTHORIZED, unauthorized.getCode());
        assertEquals("Please Login Again", unauthorized.getMessage());
        // The service-desk code is not one of Helper's five, so only the text comes through.
        Message serviceDesk = errorFor(401, "{\"ErrorNumber\":7,\"Message\":\"desk\"}");
        assertNull(serviceDesk.getCode());
        assertEquals("Please Login Again", serviceDesk.getMessage());
        // A 401 body that cannot be read is still a plain UNAUTHORIZED error.
        ResponseBody unreadable = ResponseBody.create(null, -1, Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("reset");
            }
        }));
        // The body's source throws on the first read; the test expects the handler still to hand
        // onError an UNAUTHORIZED Message rather than fail.
        Recorder reset = new Recorder();
        reset.onResponse(null, Response.<String>error(401, unreadable));
        assertEquals(ErrorMessage.UNAUTHORIZED, ((Message) reset.value).getCode());

        // Unlike 401, a 400 with Code 2 keeps the server's own text.
        Message badRequest = errorFor(400, "{\"Code\":\"2\",\"Message\":\"wrong\"}");
        assertEquals(ErrorMessage.INVALID_USER_NAME_OR_PASSWORD, badRequest.getCode());
        assertEquals("wrong", badRequest.getMessage());

        // INVALID_RESPONSE_RECEIVED is not one of Helper's five codes either: an empty Message.
        Message notJson = errorFor(400, "<html>oops</html>");
        assertNull(notJson.getCode());
        assertNull(notJson.getMessage());
        // For a status with no case of its own, the test asks only that some Message arrives.
        assertNotNull(errorFor(503, ""));

        // A failed call, here a refused connection, reaches onNetworkError, which carries no
        // Message.
        Recorder failure = new Recorder();
        failure.onFailure(null, new IOException("refused"));
        assertEquals("network", failure.reached);
    }

    @Test
    public void errorJsonCarriesKnownCodesAndTextUnderBothKeys() throws Exception {
        // BAD_REQUEST is written as the string 400, with no Message key when no text is set;
        // INVALID_ANSWER yields an empty object.
        assertEquals("{\"Code\":\"400\"}", Helper.createErrorJsonString(new Message(ErrorMessage.BAD_REQUEST)));
        assertEquals("{}", Helper.createErrorJsonString(new Message(ErrorMessage.INVALID_ANSWER)));

        Message message = new Message(ErrorMessage.CANNOT_REACH_SERVER);
        message.setMessage("offline");
        // The same text goes under both Message and error_description, so a reader of either key
        // finds it.
        JSONObject json = new JSONObject(Helper.createErrorJsonString(message));
        assertEquals("900", json.getString("Code"));
        assertEquals("offline", json.getString("Message"));
        assertEquals("offline", json.getString("error_description"));
    }

    @Test
    public void requestArgsCarryTokenParamInfoAndLanguage() throws Exception {
        // Accept-Language follows the shared language set here, so the test switches it to ar and
        // puts en back at the end for the tests after it.
        LanguageManager.getInstance().setLanguage("ar");
        RequestArgs args = Helper.createRequestArgs(new AccessToken("abc", null));
        assertEquals("Bearer abc", args.getHeaders().get("Authorization"));
        // X-RequestParamInfo is itself a JSON string, parsed here to read ApplicationId.
        assertEquals("4", new JSONObject(args.getHeaders().get("X-RequestParamInfo")).getString("ApplicationId"));
        assertEquals("ar", args.getHeaders().get("Accept-Language"));
        // toString must not reveal the token text.
        assertFalse(new RequestArgs(new AccessToken("abc", null)).toString().contains("abc"));
        LanguageManager.getInstance().setLanguage("en");
    }

    @Test
    public void linksGetSlashesAndFallbacks() {
        LinksManager links = LinksManager.getInstance();
        // A later initialize replaces this set: after the empty list below, the Oculus link is
        // gone.
        links.initialize(new ArrayList<>(Arrays.asList(
                new ApiLink("VR_SSO_DIRECTORY", "http://sso"),
                new ApiLink("MOL_API_DIRECTORY", "http://mol"),
                new ApiLink("VR_OCULUS_LINK", "http://oculus"),
                new ApiLink("VR_PLAYSTORE_LINK", "http://play"))));
        assertEquals("http://sso/", links.getSsoApisUrl());
        assertEquals("http://mol/", links.getMolApiUrl());
        assertEquals("http://oculus/", links.getVrOculusUrl());
        assertEquals("http://play", links.getVrPlayStoreUrl());

        // With no links, the Oculus link falls back to an empty string and the Play Store link to
        // a fixed store address.
        links.initialize(new ArrayList<ApiLink>());
        assertEquals("", links.getVrOculusUrl());
        assertEquals("https://play.google.com/store/apps/details?id=ae.gov.mohre.mohrevr", links.getVrPlayStoreUrl());
    }
}
