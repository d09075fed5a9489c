package app.calendar.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import app.adapter.CalendarPageAdapter;
import app.calendar.base.SolarFragmentHost;
import app.common.AsyncTaskRunner;
import app.data.model.CalendarDate;
import app.data.model.Idiom;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import vn.telvazo.calendar.R;

/**
 * One tab of the calendar screen: a vertical pager of day pages ("TYPE" "date") or month pages
 * ("month") around today, built in the background by InitDateCoroutine.
 */
public final class CalendarChildFragment extends SolarFragmentHost {

    public String type;
    public ArrayList<CalendarDate> items = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<Idiom> idiomList = new ArrayList<>();
    public ArrayList<Integer> imageList = new ArrayList<>();
    /** Index of today's page in items. */
    public int todayPosition;
    public int todayImage;
    public CalendarPageAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when the fragment has no arguments.
            this.type = args.getString("TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_calendar_child, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Builds the pages off the main thread, then sets up the pager 700 ms later.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AsyncTaskRunner(SimpleNoOp.INSTANCE, new DelayedSetupLambda(this),
                        new InitDateCoroutine(this, null), NoOpIntLambda.INSTANCE));
    }
}
