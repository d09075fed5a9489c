/*
 * Robolectric tests that start MainActivity against a stub server opened with "calendar", take the
 * CalendarFragment from the main frame, and check the day detail sheet and the date converter as a
 * user reaches them. Pages, sheets and pickers appear asynchronously, so each helper polls with
 * AppRun.idleUntil and fails an assertion when its time limit passes. Expected values come
 * separately from LunarCalendar and from the good-hours table keyed by day branch, and are
 * compared with the sheet's texts and grid. Each test opens its own server, which stopServer shuts
 * down afterwards.
 */
package app.calendar.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.adapter.CalendarMonthAdapter;
import app.calendar.base.SolarFragmentHost;
import app.calendar.child.CalendarChildFragment;
import app.calendar.child.CalendarDetailDataLoader;
import app.calendar.child.CalendarFragment;
import app.calendar.child.CalendarSettingsFragment;
import app.calendar.child.DetailPopulator;
import app.calendar.child.SolarDayDetailFragment;
import app.data.model.CalendarDate;
import app.storage.LunarCalendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

/** The day's detail sheet and the date converter, opened as the app opens them (calendar first). */
@RunWith(RobolectricTestRunner.class)
public class DateDetailTest {
    private final LunarCalendar lunar = LunarCalendar.INSTANCE;
    private StubServer server;
    private MainActivity activity;

    /**
     * open assigns server first; when that call itself throws, server stays null and there is
     * nothing to stop.
     */
    @After public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Assumes the calendar is the first screen, so the fragment in frameLayout is a
     * CalendarFragment; otherwise the cast fails.
     */
    private CalendarFragment open() throws Exception {
        server = AppRun.server("calendar");
        activity = AppRun.launch().get();
        return (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The tab's child once its pager is set up, and the page view at position 4 (today / this month). */
    private static View todaysPage(CalendarFragment f, int tab) {
        ((ViewPager2) f.requireView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // The outer pager's fragment at index tab is that tab's CalendarChildFragment; here 0
        // gives day pages and 1 gives month pages.
        CalendarChildFragment c = (CalendarChildFragment) f.getFragments().get(tab);
        // The child's pager is built asynchronously, so the test waits up to ten seconds for
        // pagerAdapter to be set before looking for pages.
        assertTrue(AppRun.idleUntil(() -> c.pagerAdapter != null, 10_000));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, where holders can
        // be looked up by position.
        RecyclerView rv = (RecyclerView) ((ViewPager2) c.requireView().findViewById(R.id.viewPager)).getChildAt(0);
        // findViewHolderForAdapterPosition returns null until that page is laid out, hence the
        // second wait.
        assertTrue(AppRun.idleUntil(() -> rv.findViewHolderForAdapterPosition(4) != null, 3000));
        return rv.findViewHolderForAdapterPosition(4).itemView;
    }

    /** The populated detail sheet among the host's child fragments. */
    private static SolarDayDetailFragment sheet(Fragment host) {
        // A one-element array lets the polling lambda hand its match back out.
        SolarDayDetailFragment[] found = new SolarDayDetailFragment[1];
        assertTrue(AppRun.idleUntil(() -> {
            // A sheet counts only once its view exists and its progressBar is GONE, the point at
            // which the tests treat it as populated; if several sheets qualify, the last one
            // listed is kept.
            for (Fragment x : host.getChildFragmentManager().getFragments())
                if (x instanceof SolarDayDetailFragment && x.getView() != null
                        && x.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE)
                    found[0] = (SolarDayDetailFragment) x;
            return found[0] != null;
        }, 10_000));
        return found[0];
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** Names of the good hours the sheet's grid shows. */
    private static List<String> hours(SolarDayDetailFragment s) {
        RecyclerView rv = s.requireView().findViewById(R.id.recyclerViewZodiacHour);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        List<String> names = new ArrayList<>();
        // Creates and binds a fresh holder for each position instead of reading the visible rows,
        // so every item is read even if the grid would scroll. Each entry joins textName and
        // textHour to match the table's form, for example "Tý (23-1h)".
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            names.add(((TextView) h.itemView.findViewById(R.id.textName)).getText() + " "
                    + ((TextView) h.itemView.findViewById(R.id.textHour)).getText());
        }
        return names;
    }

    // The six good hours of each day branch (pairs of opposite branches share them).
    private static final String[][] GOOD_HOURS = {
            {"Tý Ngọ", "Tý (23-1h)", "Sửu (1-3h)", "Mão (5-7h)", "Ngọ (11-13h)", "Thân (15-17h)", "Dậu (17-19h)"},
            {"Sửu Mùi", "Dần (3-5h)", "Mão (5-7h)", "Tỵ (9-11h)", "Thân (15-17h)", "Tuất (19-21h)", "Hợi (21-23h)"},
            {"Dần Thân", "Tý (23-1h)", "Sửu (1-3h)", "Thìn (7-9h)", "Tỵ (9-11h)", "Mùi (13-15h)", "Tuất (19-21h)"},
            {"Mão Dậu", "Tý (23-1h)", "Dần (3-5h)", "Mão (5-7h)", "Ngọ (11-13h)", "Mùi (13-15h)", "Dậu (17-19h)"},
            {"Thìn Tuất", "Dần (3-5h)", "Thìn (7-9h)", "Tỵ (9-11h)", "Thân (15-17h)", "Dậu (17-19h)", "Hợi (21-23h)"},
            {"Tỵ Hợi", "Sửu (1-3h)", "Thìn (7-9h)", "Ngọ (11-13h)", "Mùi (13-15h)", "Tuất (19-21h)", "Hợi (21-23h)"}};
    /**
     * The twelve earthly branches in cycle order; index 0 is Tý.
     */
    private static final String[] BRANCHES = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    /** Day branch from the Julian day number, independent of the app's count from 1/1/2021. */
    private List<String> goodHours(int d, int m, int y) {
        // With the standard Julian day number 2459991 for 15/2/2023, (2459991 + 1) % 12 = 4 gives
        // Thìn, which matches the "Giáp Thìn" the converter test expects. The Thìn Tuất row then
        // supplies Dần, Thìn, Tỵ, Thân, Dậu, Hợi.
        String branch = BRANCHES[(lunar.getJulianDayNumber(d, m, y) + 1) % 12];
        for (String[] row : GOOD_HOURS)
            if (Arrays.asList(row[0].split(" ")).contains(branch))
                return Arrays.asList(row).subList(1, 7);
        throw new AssertionError(branch);
    }

    @Test public void tappingTodaysPageOpensItsSheetAndBackClosesIt() throws Exception {
        CalendarFragment f = open();
        // hourBefore is read before the tap, so the hour check below accepts either side of an
        // hour boundary crossed while the sheet loads.
        int hourBefore = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        todaysPage(f, 0).performClick();
        CalendarChildFragment host = (CalendarChildFragment) f.getFragments().get(0);
        SolarDayDetailFragment s = sheet(host);

        Calendar now = Calendar.getInstance();
        int d = now.get(Calendar.DAY_OF_MONTH), m = now.get(Calendar.MONTH) + 1, y = now.get(Calendar.YEAR);
        int[] l = lunar.solarToLunar(d, m, y);
        // The sheet's solar array is in day, month, year order, the same order the converter
        // builds.
        assertArrayEquals(new int[]{d, m, y}, s.getSolarArr());
        assertEquals(String.format(Locale.getDefault(), activity.getString(R.string.date_format_solar_short),
                lunar.getWeekdayName(now.get(Calendar.DAY_OF_WEEK)), d, m, y), text(s, R.id.textTitle));
        assertEquals(String.format(Locale.getDefault(), activity.getString(R.string.date_format_lunar),
                l[0], l[1], lunar.getYearCanChi(l[2])), text(s, R.id.textLunar));
        assertEquals("Ngày: " + lunar.getDayCanChi(d, m, y), text(s, R.id.textLunarDateStr));
        assertEquals("Tháng: " + lunar.getMonthCanChi(l[1], l[2]), text(s, R.id.textLunarMonthStr));
        String hour = text(s, R.id.textLunarHourStr); // the hour's can-chi is that of the current hour
        assertTrue(hour, hour.equals("Giờ: " + lunar.getHourCanChi(hourBefore, d, m, y))
                || hour.equals("Giờ: " + lunar.getHourCanChi(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), d, m, y)));
        // Compares the whole grid, in order, with the six hours of today's branch.
        assertEquals(goodHours(d, m, y), hours(s));

        s.requireView().findViewById(R.id.buttonBack).performClick();
        // Back removes the sheet from its host; isAdded turning false shows it is gone, not just
        // hidden.
        assertTrue(AppRun.idleUntil(() -> !s.isAdded(), 3000));
    }

    @Test public void monthCellOpensTheSheetOfItsDate() throws Exception {
        CalendarFragment f = open();
        // Tab 1 shows months; its page holds the day grid whose cells open a sheet.
        RecyclerView grid = todaysPage(f, 1).findViewById(R.id.recyclerView);
        assertTrue(AppRun.idleUntil(() -> grid.findViewHolderForAdapterPosition(20) != null, 3000));
        grid.findViewHolderForAdapterPosition(20).itemView.performClick();
        // The expected date comes from the adapter's item at the tapped position, so the test
        // holds whichever date that cell carries in the current month.
        CalendarDate cell = ((CalendarMonthAdapter) grid.getAdapter()).getItems().get(20);
        SolarDayDetailFragment s = sheet((Fragment) f.getFragments().get(1));
        assertArrayEquals(new int[]{cell.date, cell.month, cell.year}, s.getSolarArr());
        // The title ends with the zero-padded date, for example 05/03/2024 for 5 March 2024.
        assertTrue(text(s, R.id.textTitle), text(s, R.id.textTitle).endsWith(
                String.format(Locale.getDefault(), "%02d/%02d/%d", cell.date, cell.month, cell.year)));
    }

    /** Sets a picker as a user would, so its value-change listener runs. */
    private static void pick(NumberPicker p, int value) {
        int old = p.getValue();
        p.setValue(value);
        // NumberPicker.setValue does not notify its listener, so the helper fetches the listener
        // from the Robolectric shadow and calls it with the old and new values, as a scroll would.
        NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
        if (l != null) l.onValueChange(p, old, value);
    }

    private CalendarSettingsFragment converter() throws Exception {
        CalendarFragment f = open();
        // buttonConvertDate opens the converter as a child fragment of the calendar; the wait ends
        // once its view exists.
        f.requireView().findViewById(R.id.buttonConvertDate).performClick();
        CalendarSettingsFragment[] found = new CalendarSettingsFragment[1];
        assertTrue(AppRun.idleUntil(() -> {
            for (Fragment x : f.getChildFragmentManager().getFragments())
                if (x instanceof CalendarSettingsFragment && x.getView() != null) found[0] = (CalendarSettingsFragment) x;
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    @Test public void converterStartsAtTodayLimitsFebruaryAndOpensThePickedDate() throws Exception {
        CalendarSettingsFragment c = converter();
        NumberPicker day = c.requireView().findViewById(R.id.pickerDate);
        NumberPicker month = c.requireView().findViewById(R.id.pickerMonth);
        NumberPicker year = c.requireView().findViewById(R.id.pickerYear);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR),
                day.getValue() + "/" + month.getValue() + "/" + year.getValue());
        // The day picker's maximum starts at the length of the current month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), day.getMaxValue());

        // The order matters: with day 31 chosen first, switching to February in 2023 must shrink
        // the maximum to 28 and pull the selected day down from 31 to 28.
        pick(year, 2023);
        pick(day, 31);
        pick(month, 2);
        assertEquals(28, day.getMaxValue());
        assertEquals(28, day.getValue());
        pick(day, 15);
        c.requireView().findViewById(R.id.buttonConvert).performClick();

        SolarDayDetailFragment s = sheet(c);
        assertArrayEquals(new int[]{15, 2, 2023}, s.getSolarArr());
        assertEquals("Âm lịch: 25/1 năm Quý Mão", text(s, R.id.textLunar));
        assertEquals("Ngày: Giáp Thìn", text(s, R.id.textLunarDateStr));
        assertEquals(View.GONE, s.requireView().findViewById(R.id.textZodiac).getVisibility());
        assertEquals(goodHours(15, 2, 2023), hours(s));
    }

    @Test public void converterMonthLengthsFollowMonthAndLeapYear() throws Exception {
        CalendarSettingsFragment c = converter();
        NumberPicker day = c.requireView().findViewById(R.id.pickerDate);
        NumberPicker month = c.requireView().findViewById(R.id.pickerMonth);
        NumberPicker year = c.requireView().findViewById(R.id.pickerYear);
        pick(year, 2023);
        int[] lengths = new int[12];
        for (int m = 1; m <= 12; m++) {
            pick(month, m);
            lengths[m - 1] = day.getMaxValue();
        }
        assertArrayEquals(new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}, lengths);
        pick(month, 2);
        // 2024 is divisible by 4, so 29. 1900 and 2100 are divisible by 100 but not by 400, so 28.
        // 2000 is divisible by 400, so 29. 1900 and 2100 are also the year picker's limits.
        int[][] leap = {{2024, 29}, {1900, 28}, {2000, 29}, {2100, 28}};
        for (int[] yl : leap) {
            pick(year, yl[0]);
            assertEquals("February " + yl[0], yl[1], day.getMaxValue());
        }
    }

    /**
     * Runs the sheet's loader and populator for 1..12 January 2021 (lunar month 11, branches Dậu .. Thân):
     * each branch's six good hours, and the zodiac label per quality (month 11: Thân Dậu Sửu Mão golden,
     * Dần Hợi Mùi Tỵ black, others none).
     */
    @Test public void goodHoursPerBranchAndZodiacLabelPerQuality() throws Exception {
        CalendarFragment f = open();
        // Opens the sheet for 1/1/2021 on the calendar fragment directly; the loop then reuses
        // this one sheet for each date.
        SolarFragmentHost.attachFragmentDelayed(f, SolarDayDetailFragment.newInstance(new int[]{1, 1, 2021}), null, 2, null);
        SolarDayDetailFragment s = sheet(f);
        List<String> golden = Arrays.asList("Thân", "Dậu", "Sửu", "Mão"), black = Arrays.asList("Dần", "Hợi", "Mùi", "Tỵ");
        for (int d = 1; d <= 12; d++) {
            // Guards the precondition the golden and black lists rely on: every checked day falls
            // in lunar month 11.
            assertEquals(11, lunar.solarToLunar(d, 1, 2021)[1]);
            s.setSolarArr(new int[]{d, 1, 2021});
            // Runs the loader's body on the test thread and passes its result straight to
            // DetailPopulator, so each date refreshes the sheet without the asynchronous load.
            new DetailPopulator(s).invoke(new CalendarDetailDataLoader(s, null).invokeSuspend(Unit.INSTANCE));
            String branch = BRANCHES[(lunar.getJulianDayNumber(d, 1, 2021) + 1) % 12];
            assertEquals(branch, goodHours(d, 1, 2021), hours(s));
            TextView zodiac = s.requireView().findViewById(R.id.textZodiac);
            if (golden.contains(branch) || black.contains(branch)) {
                assertEquals(branch, View.VISIBLE, zodiac.getVisibility());
                assertEquals(activity.getString(golden.contains(branch) ? R.string.zodiac_date : R.string.black_zodiac_date),
                        zodiac.getText().toString());
                // Index 2 of getCompoundDrawables is the right-hand drawable, which must be set
                // whenever the label shows.
                assertNotNull(zodiac.getCompoundDrawables()[2]);
            } else {
                assertEquals(branch, View.GONE, zodiac.getVisibility());
            }
        }
        // The default zone is process-wide, so it is saved here and restored in finally to keep
        // Berlin time out of later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // summer time: 1 July 2021 stays a Tuất day
        try {
            s.setSolarArr(new int[]{1, 7, 2021});
            new DetailPopulator(s).invoke(new CalendarDetailDataLoader(s, null).invokeSuspend(Unit.INSTANCE));
            assertEquals(goodHours(1, 7, 2021), hours(s));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
