package app.ui.locationfollow;

import android.view.View;
import android.widget.LinearLayout;

import vn.telvazo.calendar.R;

/**
 * Builds each unselected dot for the indicator: the same size as the highlighter, at 40% alpha so
 * the highlighter stands out.
 */
public final class UnselectedViewFactory extends f.m.b.f_2 implements f.m.a.b_2 {
    public final WeatherFragment fragment;

    public UnselectedViewFactory(WeatherFragment weatherFragment) {
        super(1);
        this.fragment = weatherFragment;
    }

    @Override
    public Object f(Object obj) {
        f.m.b.e_2.d((LinearLayout) obj, "it");
        View view = new View(this.fragment.l0());
        view.setLayoutParams(new LinearLayout.LayoutParams(WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_13), WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_3)));
        view.setBackgroundColor(c.h.c.a.b(this.fragment.l0(), R.color.white));
        view.setAlpha(0.4f);
        return view;
    }
}
