/*
 * OkHttp callback that forwards the outcome of one call to an HttpRequester.ResponseCallback. A
 * successful response with a body is read fully as a string and passed to onResult. A non-2xx
 * status, a missing body or a failed read goes to onError with the HTTP code, and a transport
 * failure goes to onError with -101. The url is stored but not read here.
 */
package app.network.callback;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Objects;

public final class ResultCallback implements Callback {
    public final String url;
    public final HttpRequester.ResponseCallback listener;
    public final HttpRequester owner;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        HttpRequester.ResponseCallback callback = this.listener;
        if (callback != null) {
            // isSuccessful covers codes 200 to 299; any other code skips the body.
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        Intrinsics.checkNotNull(body);
                        // string() reads the whole body into memory and closes it; an IOException
                        // during the read becomes onError with the response code.
                        String content = body.string();
                        callback.onResult(response.code(), content);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(response.code());
                    }
                } else {
                    callback.onError(response.code());
                }
            } else {
                callback.onError(response.code());
            }
        }

        // Runs after the listener, so a null owner throws only once the result has been delivered.
        Objects.requireNonNull(this.owner);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");

        e.printStackTrace();
        HttpRequester.ResponseCallback callback = this.listener;
        if (callback != null) {
            // -101 marks a failure with no HTTP response; real status codes are never negative, so
            // it cannot be mistaken for one.
            callback.onError(-101);
        }

        Objects.requireNonNull(this.owner);
    }

    public ResultCallback(String url, HttpRequester.ResponseCallback listener, HttpRequester owner) {
        super();
        this.url = url;
        this.listener = listener;
        this.owner = owner;
    }

}
