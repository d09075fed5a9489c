package vn.telvazo.calendar.loadingIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator of every screen: a plain indeterminate progress view.
 */
public class LoadingIndicatorView extends ProgressBar {
    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one used when the view is inflated from XML.
        super(context, attrs);
        setIndeterminate(true);
    }
}
