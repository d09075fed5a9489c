/*
 * Supplies the holiday text and holiday artwork for a solar date. getEventsText fills two static
 * tables of fixed solar and lunar holidays on its first call. It then matches the date's day and
 * month against the solar table, and the LunarCalendar-converted day and month against the lunar
 * table. getDateImage checks four fixed dates directly and needs no table. All members are static.
 */
package app.calendar.child;

import java.util.ArrayList;

import app.data.model.CalendarDate;
import app.data.model.DateEvent;
import app.data.model.Idiom;
import app.storage.LunarCalendar;
import vn.telvazo.calendar.R;

public final class CalendarEvents {

    /**
     * Left null; calls written through it reach the static methods without dereferencing it.
     */
    public static final CalendarEvents INSTANCE;

    public static ArrayList<Idiom> idioms;
    /**
     * Filled lazily by getEventsText. DateEvent takes the day first and then the month, with no
     * year, so every entry recurs each year.
     */
    public static ArrayList<DateEvent> solarEvents;
    public static ArrayList<DateEvent> lunarEvents;

    public static ArrayList<CalendarDate> items;

    static {
        INSTANCE = null;
        idioms = new ArrayList<>();

        solarEvents = new ArrayList<>();
        lunarEvents = new ArrayList<>();

        items = new ArrayList<>();
    }

    public static final String getEventsText(int date, int month, int year) {
        // The table is seeded only while it is empty, so the first call builds it and later calls
        // skip this block and reuse it.
        if (solarEvents.size() <= 0) {
            solarEvents.add(new DateEvent(1, 1, "Tết Dương Lịch"));
            solarEvents.add(new DateEvent(14, 2, "Lễ tình nhân Valentine"));
            solarEvents.add(new DateEvent(8, 3, "Quốc tế phụ nữ"));
            solarEvents.add(new DateEvent(20, 3, "Quốc tế hạnh phúc"));
            solarEvents.add(new DateEvent(26, 3, "Thành lập Đoàn TNCS Hồ Chí Minh"));
            solarEvents.add(new DateEvent(1, 4, "Cá tháng tư"));
            solarEvents.add(new DateEvent(21, 4, "Ngày Sách Việt Nam"));
            solarEvents.add(new DateEvent(22, 4, "Ngày Trái Đất"));
            solarEvents.add(new DateEvent(30, 4, "Giải phóng miền Nam"));
            solarEvents.add(new DateEvent(1, 5, "Quốc tế lao động"));
            solarEvents.add(new DateEvent(7, 5, "Chiến thắng Điện Biên Phủ"));
            solarEvents.add(new DateEvent(13, 5, "Ngày của mẹ"));
            solarEvents.add(new DateEvent(15, 5, "Ngày thành lập Đội Thiếu niên Tiền phong Hồ Chí Minh"));
            solarEvents.add(new DateEvent(19, 5, "Ngày sinh chủ tịch Hồ Chí Minh"));
            solarEvents.add(new DateEvent(1, 6, "Quốc tế thiếu nhi"));
            solarEvents.add(new DateEvent(17, 6, "Ngày của cha"));
            solarEvents.add(new DateEvent(21, 6, "Ngày báo chí Việt Nam"));
            solarEvents.add(new DateEvent(28, 6, "Ngày gia đình Việt Nam"));
            solarEvents.add(new DateEvent(11, 7, "Ngày dân số thế giới"));
            solarEvents.add(new DateEvent(27, 7, "Ngày thương binh liệt sĩ"));
            solarEvents.add(new DateEvent(28, 7, "Ngày thành lập công đoàn Việt Nam"));
            solarEvents.add(new DateEvent(19, 8, "Ngày Cách mạng tháng Tám thành công và ngày truyền thống Công an nhân dân"));
            solarEvents.add(new DateEvent(2, 9, "Ngày Quốc Khánh Việt Nam"));
            solarEvents.add(new DateEvent(10, 9, "Ngày thành lập Mặt trận Tổ quốc Việt Nam"));
            solarEvents.add(new DateEvent(21, 9, "Ngày Quốc tế Hòa bình"));
            solarEvents.add(new DateEvent(1, 10, "Ngày quốc tế người cao tuổi"));
            solarEvents.add(new DateEvent(10, 10, "Ngày giải phóng thủ đô Hà Nội"));
            solarEvents.add(new DateEvent(13, 10, "Ngày doanh nhân Việt Nam"));
            solarEvents.add(new DateEvent(20, 10, "Ngày Phụ nữ Việt Nam"));
            solarEvents.add(new DateEvent(31, 10, "Lễ hội Halloween"));
            solarEvents.add(new DateEvent(9, 11, "Ngày pháp luật Việt Nam"));
            solarEvents.add(new DateEvent(19, 11, "Ngày Quốc tế Nam giới"));
            solarEvents.add(new DateEvent(20, 11, "Ngày Nhà giáo Việt Nam"));
            solarEvents.add(new DateEvent(23, 11, "Ngày thành lập Hội chữ thập đỏ Việt Nam"));
            solarEvents.add(new DateEvent(1, 12, "Ngày thế giới phòng chống AIDS"));
            solarEvents.add(new DateEvent(19, 12, "Ngày toàn quốc kháng chiến"));
            solarEvents.add(new DateEvent(22, 12, "Ngày thành lập quân đội nhân dân Việt Nam"));
            solarEvents.add(new DateEvent(25, 12, "Ngày lễ Giáng sinh"));


        }

        // An empty string means no solar holiday; the first entry whose day and month both match
        // wins.
        String solar = "";
        for (DateEvent e : solarEvents) {
            if (e.getDate() == date && e.getMonth() == month) {
                solar = e.getEvent();
                break;
            }
        }

        // Index 0 is the lunar day and index 1 the lunar month; the lunar year plays no part in
        // matching.
        int[] lunarArr = LunarCalendar.INSTANCE.solarToLunar(date, month, year);

        String lunar = "";

        // Some days share one text: days 5, 6 and 7 of lunar month 3 repeat the same festival, and
        // days 29 and 30 of month 12 both give the year-end entry, so any of those days matches.
        if(lunarEvents.size() <= 0){
            lunarEvents.add(new DateEvent(1, 1, "Tết Nguyên Đán"));
            lunarEvents.add(new DateEvent(15, 1, "Tết Nguyên Tiêu (Lễ Thượng Nguyên)"));
            lunarEvents.add(new DateEvent(7, 1, "Chợ Viềng Nam Định (đêm ngày mùng 7, rạng sáng mùng 8)"));
            lunarEvents.add(new DateEvent(14, 1, "Lễ khai ấn đền Trần Nam Định (đêm ngày 14, rạng sáng ngày 15)"));
            lunarEvents.add(new DateEvent(1, 3, "Tết Hàn Thực"));
            lunarEvents.add(new DateEvent(5, 3, "Lễ hội chùa Thầy (5-7/3)"));
            lunarEvents.add(new DateEvent(6, 3, "Lễ hội chùa Thầy (5-7/3)"));
            lunarEvents.add(new DateEvent(7, 3, "Lễ hội chùa Thầy (5-7/3)"));
            lunarEvents.add(new DateEvent(10, 3, "Giỗ Tổ Hùng Vương"));
            lunarEvents.add(new DateEvent(15, 4, "Lễ Phật Đản"));
            lunarEvents.add(new DateEvent(5, 5, "Tết Đoan Ngọ"));
            lunarEvents.add(new DateEvent(15, 7, "Lễ Vu Lan"));
            lunarEvents.add(new DateEvent(15, 8, "Tết Trung Thu"));
            lunarEvents.add(new DateEvent(10, 10, "Tết Thường Tân (Tết Cơm mới"));
            lunarEvents.add(new DateEvent(15, 10, "Tết Hạ Nguyên"));
            lunarEvents.add(new DateEvent(23, 12, "Tiễn Táo Quân về trời"));
            lunarEvents.add(new DateEvent(30, 12, "Lễ Tất Niên"));
            lunarEvents.add(new DateEvent(29, 12, "Lễ Tất Niên"));
        }

        // Only the first lunar match is used, so table order decides which text appears if two
        // entries share a day and month.
        for (DateEvent e : lunarEvents) {
            if (e.getDate() == lunarArr[0] && e.getMonth() == lunarArr[1]) {
                // a solar and a lunar event on the same day are listed one per line
                boolean contains = solar.length() > 0;
                if (contains) solar = "- " + solar + "\n- ";

                lunar = e.getEvent();
                break;
            }
        }


        // Examples: a solar match alone gives the bare solar text, a lunar match alone gives the
        // bare lunar text, both together give "- <solar>\n- <lunar>", and neither gives an empty
        // string.
        return solar + lunar;
    }

    /**
     * Returns a drawable id for dates with special artwork, or -1 when none applies. Solar 1/1 and
     * 25/12 are tested before any lunar conversion, so those two dates return at once.
     */
    public static final int getDateImage(int date , int month, int year){
        if((date == 1 && month == 1)){
            return R.drawable.img_calendar_new_year;
        }else if((date == 25 && month == 12)){
            return R.drawable.img_calendar_chrismast;
        }

        // Lunar New Year and lunar 15/8 are matched on the converted day and month only, whatever
        // the lunar year.
        int[] lunar = LunarCalendar.INSTANCE.solarToLunar(date, month, year);
        if(lunar[0] == 1 && lunar[1] == 1){
            return R.drawable.img_calendar_new_year_lunar;
        }else if(lunar[0] == 15 && lunar[1] == 8){
            return R.drawable.img_calendar_trung_thu;
        }
        return -1;
    }

}
