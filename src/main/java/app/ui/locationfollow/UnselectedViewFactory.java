/*
 * Builds one unselected indicator bar, a white view dimen_13 by dimen_3 pixels. It gets
 * LinearLayout parameters because its parent must be a LinearLayout; the cast on entry throws
 * ClassCastException for any other parent.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import vn.telvazo.calendar.R;

public final class UnselectedViewFactory extends Lambda implements Function1 {
    public final WeatherFragment fragment;

    public UnselectedViewFactory(WeatherFragment weatherFragment) {
        super(1);
        this.fragment = weatherFragment;
    }

    @Override
    public Object invoke(Object parent) {
        Intrinsics.checkNotNullParameter((LinearLayout) parent, "it");
        View view = new View(this.fragment.requireContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_13), WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_3)));
        view.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white));
        // At 0.4 alpha the bar shows dimmer than the fully opaque highlighter of the same color
        // and size.
        view.setAlpha(0.4f);
        return view;
    }
}
