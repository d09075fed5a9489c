package app.network.callback;

import h.k0;
import h.m0;

import java.io.IOException;
import java.util.Objects;

/**
 * Bridges an HTTP call's outcome to a HttpRequester.ResponseCallback; every path reports exactly
 * one of onResult or onError when a listener is set.
 */
public final class ResultCallback implements h.g_2 {
    public final f.m.b.i_2<String> url;
    public final HttpRequester.ResponseCallback listener;
    public final HttpRequester owner;

    @Override
    public void d(h.f_2 call, k0 response) {
        f.m.b.e_2.d(call, "call");
        f.m.b.e_2.d(response, "response");
        HttpRequester.ResponseCallback callback = this.listener;
        if (callback != null) {
            // Non-success responses, a missing body and a body read failure all go to onError with
            // the response's code.
            if (response.g()) {
                m0 body = response.k;
                if (body != null) {
                    try {
                        f.m.b.e_2.b(body);
                        String content = body.k();
                        callback.onResult(response.h, content);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(response.h);
                    }
                } else {
                    callback.onError(response.h);
                }
            } else {
                callback.onError(response.h);
            }
        }

        Objects.requireNonNull(this.owner);
    }

    @Override
    public void f(h.f_2 call, IOException e) {
        f.m.b.e_2.d(call, "call");
        f.m.b.e_2.d(e, "e");
        String message = f.m.b.e_2.g("url = ", this.url.e);

        e.printStackTrace();
        HttpRequester.ResponseCallback callback = this.listener;
        if (callback != null) {
            // -101 marks a transport failure with no HTTP status.
            callback.onError(-101);
        }

        Objects.requireNonNull(this.owner);
    }

    public ResultCallback(f.m.b.i_2<String> url, HttpRequester.ResponseCallback listener, HttpRequester owner) {
        super();
        this.url = url;
        this.listener = listener;
        this.owner = owner;
    }

}
