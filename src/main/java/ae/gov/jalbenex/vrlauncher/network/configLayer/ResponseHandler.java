/*
 * Adapts a Retrofit callback into three outcomes: onResponse with the parsed body, onError with an
 * error object of type K, or onNetworkError. Successful responses pass straight through; failed
 * ones are turned into K, either from a synthetic Message for 404, 401 and 500 or by parsing the
 * raw error body for other codes. Any JsonSyntaxException raised along the way, including from a
 * subclass's onResponse, becomes an INVALID_RESPONSE_RECEIVED error.
 */
package ae.gov.jalbenex.vrlauncher.network.configLayer;

import ae.gov.jalbenex.vrlauncher.utility.Helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseHandler<T, K> implements Callback<T> {


    /**
     * Holds the most recent error built for this handler; it is overwritten on each failed
     * response.
     */
    K error;
    Type errorType;

    /**
     * errorType must describe K, since Gson uses it to build every error passed to onError.
     */
    public ResponseHandler(Type errorType) {
        this.errorType = errorType;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {

            // A failed response with no error body reaches no callback at all.
            if (response.isSuccessful()) {
                handleSuccess(response);

            } else if (response.errorBody() != null) {
                handleError(response);
            }


        } catch (JsonSyntaxException e) {
            error = new Gson().fromJson(Helper.createErrorJsonString(new Message(ErrorMessage.INVALID_RESPONSE_RECEIVED)), this.errorType);
            onError(error);
        }


    }

    private void handleError(Response<T> response) {
        if (response.code() == 404) {
            error = new Gson().fromJson(Helper.createErrorJsonString(new Message(ErrorMessage.RESOURCE_NOT_FOUND)), this.errorType);
            onError(error);

        } else if (response.code() == 401) {
            Message message = new Message(ErrorMessage.UNAUTHORIZED);
            try {
                // string() consumes the body, and the match is exact text, so "ErrorNumber": 7,
                // with a space does not match.
                if (response.errorBody().string().contains("\"ErrorNumber\":7," ))
                    message = new Message(ErrorMessage.UNAUTHORIZED_SERVICE_DESK);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Replaces the message text for both the UNAUTHORIZED and service-desk cases.
            message.setMessage("Please Login Again");
            error = new Gson().fromJson(Helper.createErrorJsonString(message), this.errorType);
            onError(error);

        } else if (response.code() == 500) {
            error = new Gson().fromJson(Helper.createErrorJsonString(new Message(ErrorMessage.INTERNAL_SERVER_ERROR)), this.errorType);
            onError(error);

        } else if (response.code() == 400) {
            // For 400 and any other unhandled status, the raw body is parsed directly as K. An empty
            // body, which Gson reads as null, counts as an invalid response.
            String errorMsg = parseResponseBody(response.errorBody());
            Log.d("ResponseHandler-Error", errorMsg);
            error = new Gson().fromJson(errorMsg, this.errorType);
            if (error == null) throw new JsonSyntaxException("empty error body");
            onError(error);

        } else {
            // Same handling as 400, so codes such as 403 or 502 also parse the raw body as K.
            String errorMsg = parseResponseBody(response.errorBody());
            Log.d("ResponseHandler-Error", errorMsg);
            error = new Gson().fromJson(errorMsg, this.errorType);
            if (error == null) throw new JsonSyntaxException("empty error body");
            onError(error);
        }
    }

    private void handleSuccess(Response<T> response) {


        // A null body is only skipped for logging; onResponse still receives null.
        if (response.body() != null)
            Log.d("ResponseHandler", response.body().toString());

        onResponse(response.body());

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // The throwable is ignored, so every transport failure, including a cancelled call,
        // reaches onNetworkError.
        onNetworkError();
    }


    /**
     * readLine drops line breaks, so a multi-line body comes back joined into one line; an
     * IOException returns whatever was read so far.
     */
    protected String parseResponseBody(ResponseBody responseBody) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
        String line;

        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();

    }

    public abstract void onError(K k);

    public abstract void onResponse(T t);

    public abstract void onNetworkError();
}
