package app.covid.dashboard.ui;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of a menu item's name into styled text.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps the parsing used before N, so both branches render alike.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
