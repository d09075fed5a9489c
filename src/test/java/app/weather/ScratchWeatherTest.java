package app.weather;

import static org.junit.Assert.assertTrue;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.locationfollow.WeatherFragment;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchWeatherTest {
    @Test
    public void scratch() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("KEY_LOCATION", "hanoi_Hà Nội,hochiminh_Hồ Chí Minh").commit();
        StubServer s = AppRun.server("weather");
        ActivityController<MainActivity> c = AppRun.launch();
        WeatherFragment w = (WeatherFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        AppRun.idleUntil(() -> false, 3000);
        ViewPager2 vp = w.requireView().findViewById(R.id.viewPager);
        System.out.println("VP " + vp.getWidth() + "x" + vp.getHeight());
        RecyclerView list = w.pageFragments.get(0).requireView().findViewById(R.id.recyclerView);
        System.out.println("LIST " + list.getWidth() + "x" + list.getHeight() + " children " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) System.out.println(" child " + list.getChildAt(i).getHeight());
        CustomShapePagerIndicator ind = w.requireView().findViewById(R.id.indicator);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageScrolled(int p, float o, int px) { System.out.println("SCROLLED " + p + " " + o + " dot1x " + ind.e.getChildAt(1).getX() + " k " + ind.k.getX()); }
            @Override public void onPageSelected(int p) { System.out.println("SELECTED " + p); }
        });
        vp.setCurrentItem(1, false);
        AppRun.idleUntil(() -> false, 2000);
        System.out.println("after: k " + ind.k.getX() + " dot1 " + ind.e.getChildAt(1).getX() + " j " + ind.j + " kparent " + ind.k.getParent() + " kleft " + ind.k.getLeft());
        s.stop();
    }
}
