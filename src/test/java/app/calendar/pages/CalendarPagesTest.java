/*
 * Robolectric tests that launch the main activity against a stub server serving the "calendar"
 * menu and check the calendar screen: its two tabs, the date tab's vertical day pager, how that
 * pager grows when moved near either end, and the 42-cell month grid. App-level tests call open(),
 * which starts the server and keeps the activity in a field; child() then waits until a tab's
 * child fragment has its pager adapter. Two tests build CalendarPageAdapter directly on the
 * application context and bind a holder by hand, with no activity. Expected texts are recomputed
 * from LunarCalendar and CalendarEvents for the current clock date, so no date is fixed in the
 * assertions.
 */
package app.calendar.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.adapter.CalendarMonthAdapter;
import app.adapter.CalendarPageAdapter;
import app.calendar.child.CalendarChildFragment;
import app.calendar.child.CalendarEvents;
import app.calendar.child.CalendarFragment;
import app.data.model.CalendarDate;
import app.data.model.Idiom;
import app.main.OpenItemFragmentTask;
import app.storage.LunarCalendar;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** The calendar screen as the app opens it (menu type 3): day pages, paging, month grid. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPagesTest {
    /**
     * Expected lunar dates and can-chi names are computed through this singleton, so the
     * assertions compare against its output rather than fixed strings.
     */
    private final LunarCalendar lunar = LunarCalendar.INSTANCE;
    /**
     * Stays null when a test fails before starting a server, which stopServer checks for.
     */
    private StubServer server;
    private MainActivity activity;

    /**
     * Runs after every test, failed ones included, so a started stub server does not stay up into
     * the next test.
     */
    @After public void stopServer() {
        if (server != null) server.stop();
    }

    private CalendarFragment open() throws Exception {
        // The server must be running before launch, because the app reads its menu from it while
        // starting.
        server = AppRun.server("calendar");
        activity = AppRun.launch().get();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The fragment's string form is the failure message, so a failing run shows which fragment
        // was found instead.
        assertTrue(String.valueOf(f), f instanceof CalendarFragment);
        return (CalendarFragment) f;
    }

    /** The tab's child once its pages are loaded and its pager set up. */
    private static CalendarChildFragment child(CalendarFragment f, int tab) {
        // getFragments() is indexed by tab in these tests, 0 for the date tab and 1 for the month
        // tab; the cast fails if that slot holds another type.
        CalendarChildFragment c = (CalendarChildFragment) f.getFragments().get(tab);
        // Fails the test if pagerAdapter is still null after the 10 000 ms limit.
        assertTrue(AppRun.idleUntil(() -> c.pagerAdapter != null, 10_000));
        return c;
    }

    private static ViewPager2 pager(Fragment f) {
        // Looked up inside the given fragment's own view, so the same id finds the outer tab pager
        // for CalendarFragment and the day or month pager for a child.
        return f.requireView().findViewById(R.id.viewPager);
    }

    private static View holderView(RecyclerView rv, int position) {
        // Holders are created only after layout, so this waits up to 3 s for the position; the
        // wait's result is ignored and the assertNotNull below gives the failure message instead.
        AppRun.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no view at " + position, h);
        return h.itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int[] dmy(Calendar c) {
        // Calendar.MONTH is zero-based, so 1 is added to match CalendarDate's month; 17 September
        // 2024 gives {17, 9, 2024}.
        return new int[]{c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)};
    }

    @Test public void dateTabShowsTodaysPageWithLunarTexts() throws Exception {
        CalendarFragment f = open();
        TabLayout tabs = f.requireView().findViewById(R.id.tabLayout);
        assertEquals(activity.getString(R.string.tab_date), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_month), tabs.getTabAt(1).getText().toString());
        // With menu type 3 the screen opens on the date tab.
        assertEquals(0, pager(f).getCurrentItem());

        CalendarChildFragment c = child(f, 0);
        ViewPager2 vp = pager(c);
        // Nine pages with today at index 4 means four days before today and four after it.
        assertEquals(9, c.items.size());
        assertEquals(4, vp.getCurrentItem());
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, vp.getOrientation());
        assertEquals(View.GONE, c.requireView().findViewById(R.id.progressBar).getVisibility());
        Calendar now = Calendar.getInstance();
        int[] d = dmy(now);
        CalendarDate today = c.items.get(4);
        // Dates are compared as one d/m/y string so a failure shows both whole dates.
        assertEquals(d[0] + "/" + d[1] + "/" + d[2], today.date + "/" + today.month + "/" + today.year);

        // ViewPager2's only child is its internal RecyclerView; position 4 is today's page.
        View page = holderView((RecyclerView) vp.getChildAt(0), 4);
        // The array is lunar day, lunar month, lunar year and a leap-month flag, e.g. {15, 8,
        // 2024, 0} for 17 September 2024.
        int[] l = lunar.solarToLunar(d[0], d[1], d[2]);
        assertEquals(String.valueOf(d[0]), text(page, R.id.textDate));
        // Month and year follow a "TH." prefix, e.g. "TH.9 - 2024".
        assertEquals("TH." + d[1] + " - " + d[2], text(page, R.id.textMonthYear));
        // getWeekdayName takes Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday.
        assertEquals(lunar.getWeekdayName(now.get(Calendar.DAY_OF_WEEK)), text(page, R.id.textDay));
        assertEquals(String.valueOf(l[0]), text(page, R.id.textLunarDate));
        assertEquals(String.valueOf(l[1]), text(page, R.id.textLunarMonth));
        assertEquals("Năm " + lunar.getYearCanChi(l[2]), text(page, R.id.textYearStr));
        assertEquals(lunar.getDayCanChi(d[0], d[1], d[2]), text(page, R.id.textLunarDateStr));
        assertEquals(lunar.getMonthCanChi(l[1], l[2]), text(page, R.id.textLunarMonthStr));
        String event = CalendarEvents.getEventsText(d[0], d[1], d[2]);
        // A day with an event shows the event text in the idiom's place; only when the event text
        // is empty does the day's quote appear.
        assertEquals(event.isEmpty() ? today.idiom.content : event, text(page, R.id.textIdiom));
    }

    @Test public void settlingTwoPagesFromEitherEndAddsFivePages() throws Exception {
        CalendarChildFragment c = child(open(), 0);
        ViewPager2 vp = pager(c);
        CalendarDate today = c.items.get(4);
        // With nine items, index 7 is size - 2; reaching it appends five days, so 9 becomes 14.
        vp.setCurrentItem(7, false); // size - 2: five days appended
        assertTrue(AppRun.idleUntil(() -> c.items.size() == 14, 3000));
        // Index 2 is near the start, so five days are prepended, moving today from index 4 to
        // index 9.
        vp.setCurrentItem(2, false); // five days prepended
        assertTrue(AppRun.idleUntil(() -> c.items.size() == 19, 3000));
        assertEquals(19, c.pagerAdapter.getItemCount());
        assertEquals(today, c.items.get(9));
        Calendar day = Calendar.getInstance();
        // The first item is today minus 9: the five prepended days plus the four that were already
        // before today.
        day.add(Calendar.DAY_OF_MONTH, -9);
        for (CalendarDate item : c.items) {
            int[] d = dmy(day);
            assertEquals(d[0] + "/" + d[1] + "/" + d[2], item.date + "/" + item.month + "/" + item.year);
            assertNotNull(item.image);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Index 10 of 19 is far from both ends, so no more days should load.
        vp.setCurrentItem(10, false); // away from both ends: nothing added
        // A condition that is never true just runs the main looper for 600 ms, giving any delayed
        // step time to add pages before the size is checked.
        AppRun.idleUntil(() -> false, 600);
        assertEquals(19, c.items.size());
    }

    /** Leaving right after more pages were added: the pager steps still pending (2 s and 1.5 s) find no view. */
    @Test public void leavingSoonAfterPagingIsQuiet() throws Exception {
        // Sets up by hand instead of through open() because it needs the ActivityController to
        // drive the lifecycle.
        server = AppRun.server("calendar");
        ActivityController<MainActivity> run = AppRun.launch();
        activity = run.get();
        CalendarChildFragment c = child((CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout), 0);
        pager(c).setCurrentItem(7, false);
        assertTrue(AppRun.idleUntil(() -> c.items.size() == 14, 3000));
        // The activity is torn down while the delayed pager steps queued by the append are still
        // waiting.
        run.pause().stop().destroy();
        // Runs the main looper past every queued delay; the test passes only if none of those
        // steps throws once the view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(c.getView());
    }

    /** A recycled day page bound to a day with an event keeps no author of the quote before. */
    @Test public void recycledDayPageDropsTheQuoteAuthor() {
        // Both dates carry the same quote; 18/9/2024 has no event and 2/9/2024 has one, and the
        // "date" kind builds day pages where "month" in grid() builds month pages.
        CalendarPageAdapter adapter = new CalendarPageAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new CalendarDate(18, 9, 2024, 4, R.drawable.img_calendar_trung_thu, new Idiom("Q", "A"), null, null, null, null, null, null, null, 8128),
                new CalendarDate(2, 9, 2024, 2, R.drawable.img_calendar_trung_thu, new Idiom("Q", "A"), null, null, null, null, null, null, null, 8128))), "date");
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Binding one holder to position 0 and then 1 repeats what RecyclerView does when it
        // recycles a view for another day.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("- A -", text(holder.itemView, R.id.textAuthor));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Ngày Quốc Khánh Việt Nam", text(holder.itemView, R.id.textIdiom));
        assertEquals("", text(holder.itemView, R.id.textAuthor));
    }

    /** "TYPE" 2 opens on the month tab, whose page for this month selects today in the 42-day grid. */
    @Test public void monthTabShowsThisMonthsGridWithTodaySelected() throws Exception {
        CalendarFragment first = open();
        // Reruns the open task with the first fragment's own "data" argument but type 2, which
        // puts a new CalendarFragment in frameLayout.
        new OpenItemFragmentTask(first.getArguments().getParcelable("data"), activity, 2).run();
        // Waits for a different instance, since the old fragment would still satisfy a type check.
        assertTrue(AppRun.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != first, 3000));
        CalendarFragment f = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertEquals(1, pager(f).getCurrentItem());

        CalendarChildFragment c = child(f, 1);
        int[] d = dmy(Calendar.getInstance());
        // Index 4 of the month tab holds the current month, as index 4 of the date tab holds
        // today.
        assertEquals(d[1] + "/" + d[2], c.items.get(4).month + "/" + c.items.get(4).year);
        View page = holderView((RecyclerView) pager(c).getChildAt(0), 4);
        assertEquals("Tháng " + d[1] + " - " + d[2], text(page, R.id.textMonthYear));
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        List<CalendarDate> cells = ((CalendarMonthAdapter) grid.getAdapter()).getItems();
        // 42 cells are six rows of seven days.
        assertEquals(42, cells.size());
        int todayAt = -1;
        for (int i = 0; i < 42; i++) {
            // Leading and trailing cells from other months can share today's day number, so only
            // cells of this month are matched.
            if (!cells.get(i).otherMonth && cells.get(i).date == d[0]) todayAt = i;
        }
        View cell = holderView(grid, todayAt);
        assertTrue(cell.findViewById(R.id.layoutRoot).isSelected());
        // Cell 20, or 21 when today is cell 20, always lies inside the month because at most six
        // leading cells come before day 1; so another day of this month must not be selected.
        assertFalse(holderView(grid, todayAt == 20 ? 21 : 20).findViewById(R.id.layoutRoot).isSelected());
        int[] l = lunar.solarToLunar(d[0], d[1], d[2]);
        // A lunar first day shows day and month, e.g. "1/8"; any other day shows only its number.
        assertEquals(l[0] == 1 ? l[0] + "/" + l[1] : String.valueOf(l[0]), text(cell, R.id.textLunarDate));
        // Cell 0 is from the previous month unless the month starts on a Monday.
        if (cells.get(0).otherMonth) { // a leading day of the month before is dimmed
            assertEquals(Color.parseColor("#767678"), ((TextView) holderView(grid, 0).findViewById(R.id.textDate)).getCurrentTextColor());
        }
    }

    private static List<CalendarDate> grid(int month, int year) {
        // One page for the 1st of the month is enough, since binding a "month" page builds its own
        // 42-cell grid adapter, whose items are returned.
        CalendarPageAdapter adapter = new CalendarPageAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList(new CalendarDate(1, month, year, 1, null, null, null, null, null, null, null, null, null, 8128))), "month");
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding is what creates the inner grid adapter; without it rv.getAdapter() would have
        // nothing to return.
        adapter.onBindViewHolder(holder, 0);
        RecyclerView rv = holder.itemView.findViewById(R.id.recyclerView);
        return ((CalendarMonthAdapter) rv.getAdapter()).getItems();
    }

    /** Weeks start on Monday: leading days of the month before, then the month's length, then the next month. */
    @Test public void monthGridLeadingDaysAndMonthLengths() {
        // Leading days are the Monday-based offset of the 1st: 1 February 2024 is a Thursday,
        // giving 3; 2000 is a leap year as a multiple of 400, while 1900, a multiple of 100 only,
        // has 28 days.
        int[][] cases = { // month, year, leading days, length
                {2, 2024, 3, 29}, {2, 2023, 2, 28}, {2, 2000, 1, 29}, {2, 1900, 3, 28},
                {9, 2024, 6, 30}, {1, 2024, 0, 31}, {12, 2024, 6, 31}};
        for (int[] k : cases) {
            String at = k[0] + "/" + k[1];
            List<CalendarDate> cells = grid(k[0], k[1]);
            assertEquals(at, 42, cells.size());
            for (int i = 0; i < 42; i++) {
                CalendarDate cell = cells.get(i);
                // Days of the month fill cells from the leading count up to leading + length - 1;
                // for 2/2024 that is cells 3 to 31.
                boolean inMonth = i >= k[2] && i < k[2] + k[3];
                assertEquals(at + " cell " + i, !inMonth, cell.otherMonth);
                if (inMonth) assertEquals(at, i - k[2] + 1, cell.date);
                // Column 6 is Sunday; columns 0 to 5 map to Calendar.MONDAY (2) to SATURDAY (7),
                // so cell 9 (9 % 7 = 2) is 4, Wednesday.
                assertEquals(at, i % 7 == 6 ? Calendar.SUNDAY : i % 7 + 2, cell.dayOfWeek);
            }
            CalendarDate first = cells.get(k[2]);
            // Boxing the int selects the Object overload of assertEquals for comparison with the
            // cell's lunar date.
            assertEquals(at, (Integer) lunar.solarToLunar(1, k[0], k[1])[0], first.lunarDate);
            if (k[2] > 0) assertEquals(at, k[0] == 1 ? 12 : k[0] - 1, cells.get(k[2] - 1).month);
            // Cell 41 is always in the next month, since at most 6 + 31 = 37 cells come before it;
            // December wraps to 1, as January's leading cells wrap to 12.
            assertEquals(at, k[0] == 12 ? 1 : k[0] + 1, cells.get(41).month);
        }
    }
}
