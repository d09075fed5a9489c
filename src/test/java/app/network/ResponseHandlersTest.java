/*
 * Feeds raw response text straight to each handler's onResult or onError and records what its
 * listener receives in last, with no network involved. envelope builds the JSON wrapper the
 * handlers parse. The tests cover a good result, text that is not JSON, a non-200 status inside
 * the envelope, a transport error, and results of the wrong shape for each handler type.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.data.model.ItemCategory;
import app.data.model.ItemCovid;
import app.data.model.ItemWeatherLocation;
import app.data.model.WeatherInfo;
import app.network.callback.DetailListener;
import app.network.callback.DetailResponseHandler;
import app.network.callback.HttpRequester;
import app.network.callback.ItemListener;
import app.network.callback.ItemResponseHandler;
import app.network.callback.ListListener;
import app.network.callback.ListResponseHandler;
import app.network.callback.SummaryListHandler;
import app.network.callback.SummaryListListener;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import vn.telvazo.calendar.R;

/** The handlers read the envelope {status, msg, result}: only status 200 succeeds and decodes result. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Overwritten by every listener call, and each assertion reads only the latest one, so the
     * order of handler calls matters.
     */
    private Object[] last; // success, message, code, decoded

    private static String envelope(int status, String msg, String result) {
        // msg is inserted without escaping, so callers must pass text without quotes or
        // backslashes; result is raw JSON placed as is.
        return "{\"status\":" + status + ",\"msg\":\"" + msg + "\",\"result\":" + result + "}";
    }

    @Test public void summaryListHandlerReadsTheEnvelope() {
        SummaryListHandler h = new SummaryListHandler(new SummaryListListener() {
            @Override public void onLoadStarted(HttpRequester requester) {
            }

            @Override public void onSuccess(boolean ok, String msg, Integer code, ArrayList<ItemCategory> items) {
                last = new Object[] {ok, msg, code, items};
            }
        }, ctx);
        // HTTP 200 with envelope status 200: the result array decodes into ItemCategory objects
        // with name and type filled.
        h.onResult(200, envelope(200, "OK", "[{\"name\":\"Lịch\",\"type\":3}]"));
        assertEquals(true, last[0]);
        ItemCategory item = ((ArrayList<ItemCategory>) last[3]).get(0);
        assertEquals("Lịch", item.name);
        assertEquals(Integer.valueOf(3), item.type);

        h.onResult(200, "<html>not json</html>");
        // A body that is not JSON gives failure with the empty-data string, the HTTP code 200 and
        // no items.
        assertArrayEquals(new Object[] {false, ctx.getString(R.string.msg_empty_data), 200, null}, last);
        h.onResult(200, envelope(404, "Không tìm thấy", "null"));
        // Envelope status 404 inside an HTTP 200 gives failure with the envelope's own msg, while
        // code stays the HTTP 200.
        assertArrayEquals(new Object[] {false, "Không tìm thấy", 200, null}, last);
        h.onError(-101);
        // onError reports the network-error string and passes the transport code through
        // unchanged.
        assertArrayEquals(new Object[] {false, ctx.getString(R.string.msg_network_error), -101, null}, last);
    }

    /** A result Gson cannot decode still succeeds: an empty list, or a null item. */
    @Test public void badResultStillSucceeds() {
        new SummaryListHandler(new SummaryListListener() {
            @Override public void onLoadStarted(HttpRequester requester) {
            }

            @Override public void onSuccess(boolean ok, String msg, Integer code, ArrayList<ItemCategory> items) {
                last = new Object[] {ok, msg, code, items};
            }
        }, ctx).onResult(200, envelope(200, "OK", "\"oops\""));
        // A string where a list is expected yields an empty list, not null, and success stays
        // true.
        assertArrayEquals(new Object[] {true, "OK", 200, new ArrayList<>()}, last);

        new ListResponseHandler(new ListListener() {
            @Override public void onError(HttpRequester requester) {
            }

            @Override public void onSuccess(boolean ok, String msg, Integer code, ArrayList<ItemWeatherLocation> items) {
                last = new Object[] {ok, msg, code, items};
            }
        }, ctx).onResult(200, envelope(200, "OK", "null"));
        // A JSON null for the list also becomes an empty list.
        assertArrayEquals(new Object[] {true, "OK", 200, new ArrayList<>()}, last);

        DetailResponseHandler detail = new DetailResponseHandler(new DetailListener() {
            @Override public void onError(HttpRequester requester) {
            }

            @Override public void onSuccess(boolean ok, String msg, Integer code, WeatherInfo info) {
                last = new Object[] {ok, msg, code, info};
            }
        }, ctx);
        // An empty object decodes to a WeatherInfo with default fields, so info is non-null.
        detail.onResult(200, envelope(200, "OK", "{}"));
        assertTrue((Boolean) last[0]);
        assertNotNull(last[3]);
        detail.onResult(200, envelope(200, "OK", "[1]"));
        // An array where an object is expected gives success with null info, so listeners must
        // handle null even when ok is true.
        assertArrayEquals(new Object[] {true, "OK", 200, null}, last);

        new ItemResponseHandler<>(new ItemListener<ItemCovid>() {
            @Override public void onError(HttpRequester requester) {
            }

            @Override public void onSuccess(boolean ok, String msg, Integer code, ItemCovid item) {
                last = new Object[] {ok, msg, code, item};
            }
        }, ctx).onResult(200, envelope(200, "OK", "\"oops\""));
        // ItemResponseHandler is generic over the item type; here ItemCovid is given a string and
        // comes back null with success true.
        assertArrayEquals(new Object[] {true, "OK", 200, null}, last);
    }
}
