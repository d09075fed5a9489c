package app.calendar.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.calendar.child.CalendarEvents;
import app.storage.LunarCalendar;
import java.util.TimeZone;
import org.junit.Test;
import vn.telvazo.calendar.R;

/** The rules the day and month pages rest on: lunar conversion, can-chi names, zodiac days and events. */
public class LunarRulesTest {
    /**
     * The same singleton the pages use.
     */
    private final LunarCalendar lunar = LunarCalendar.INSTANCE;

    @Test public void solarToLunarOnKnownDates() {
        // Each array is {lunar day, lunar month, lunar year, leap flag}.
        assertArrayEquals(new int[]{1, 1, 2024, 0}, lunar.solarToLunar(10, 2, 2024)); // Tết Giáp Thìn
        assertArrayEquals(new int[]{30, 12, 2023, 0}, lunar.solarToLunar(9, 2, 2024)); // the eve stays in the old year
        assertArrayEquals(new int[]{1, 1, 2025, 0}, lunar.solarToLunar(29, 1, 2025));
        assertArrayEquals(new int[]{19, 11, 2020, 0}, lunar.solarToLunar(1, 1, 2021)); // month 11 before Tết
        assertArrayEquals(new int[]{15, 8, 2024, 0}, lunar.solarToLunar(17, 9, 2024)); // Trung thu
        assertArrayEquals(new int[]{1, 4, 2020, 0}, lunar.solarToLunar(23, 4, 2020));
        // A leap month repeats the number of the month before; only the last element tells them
        // apart.
        assertArrayEquals(new int[]{1, 4, 2020, 1}, lunar.solarToLunar(23, 5, 2020)); // the leap 4th month of 2020
    }

    @Test public void canChiNamesOnKnownDates() {
        assertEquals("Giáp Thìn", lunar.getYearCanChi(2024));
        assertEquals("Ất Tỵ", lunar.getYearCanChi(2025));
        assertEquals("Canh Tý", lunar.getYearCanChi(2020));
        assertEquals("Bính Dần", lunar.getMonthCanChi(1, 2024));
        assertEquals("Mậu Tý", lunar.getMonthCanChi(11, 2020));
        assertEquals("Giáp Thìn", lunar.getDayCanChi(10, 2, 2024)); // first day of Tết 2024
        assertEquals("Mậu Tuất", lunar.getDayCanChi(29, 1, 2025)); // first day of Tết 2025
        assertEquals("Kỷ Dậu", lunar.getDayCanChi(1, 1, 2021)); // the reference day
        assertEquals("Mậu Thân", lunar.getDayCanChi(31, 12, 2020));
        assertEquals("Kỷ Hợi", lunar.getDayCanChi(22, 12, 2020)); // ten days back: same stem
        assertEquals("Đinh Mão", lunar.getDayCanChi(25, 1, 2020));
        assertEquals("Canh Ngọ", lunar.getHourCanChi(12, 10, 2, 2024)); // noon of a Giáp day
        // Hour 23 already belongs to the Tý hour.
        assertEquals("Giáp Tý", lunar.getHourCanChi(23, 10, 2, 2024));
        // Hours run 0 to 23; 24 gives an empty name rather than an error.
        assertEquals("", lunar.getHourCanChi(24, 10, 2, 2024));
        // The default zone is global to the JVM, so it is restored in finally for the tests that
        // follow.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // summer time does not shift the day count
        try {
            assertEquals("Canh Tuất", lunar.getDayCanChi(1, 7, 2021));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Chủ Nhật", lunar.getWeekdayName(1));
        assertEquals("Thứ Bảy", lunar.getWeekdayName(7));
    }

    /** 2 golden, 3 black, 1 neither: by lunar month and the day's branch. */
    @Test public void zodiacDayByLunarMonthAndDayBranch() {
        // The first argument is the lunar month, the rest the solar day; 1/1/2021 is lunar
        // 19/11/2020.
        assertEquals(2, lunar.getHourQuality(11, 1, 1, 2021)); // month 11, a Dậu day
        assertEquals(3, lunar.getHourQuality(8, 17, 9, 2024)); // month 8, a Thân day
        assertEquals(1, lunar.getHourQuality(1, 10, 2, 2024)); // month 1, a Thìn day
    }

    @Test public void solarAndLunarEvents() {
        assertEquals("Ngày Quốc Khánh Việt Nam", CalendarEvents.getEventsText(2, 9, 2024));
        assertEquals("Tết Trung Thu", CalendarEvents.getEventsText(17, 9, 2024));
        // Two or more events are listed as "- " lines; a single event has no dash.
        assertEquals("- Ngày quốc tế người cao tuổi\n- Tết Trung Thu", CalendarEvents.getEventsText(1, 10, 2020));
        assertEquals("", CalendarEvents.getEventsText(18, 9, 2024));
        assertEquals("Tết Nguyên Tiêu (Lễ Thượng Nguyên)", CalendarEvents.getEventsText(24, 2, 2024)); // lunar 15/1
        assertEquals(R.drawable.img_calendar_new_year, CalendarEvents.getDateImage(1, 1, 2023));
        assertEquals(R.drawable.img_calendar_chrismast, CalendarEvents.getDateImage(25, 12, 2023));
        assertEquals(R.drawable.img_calendar_new_year_lunar, CalendarEvents.getDateImage(22, 1, 2023));
        assertEquals(R.drawable.img_calendar_trung_thu, CalendarEvents.getDateImage(17, 9, 2024));
        // -1 means the day has no special image.
        assertEquals(-1, CalendarEvents.getDateImage(18, 9, 2024));
    }
}
