/*
 * Converts Gregorian dates to lunar dates and names the stem-branch (can-chi) cycle for years,
 * months, days and hours, plus Vietnamese weekday names and an hour rating. Dates become Julian
 * day numbers through getJulianDayNumber. getNewMoonDay and getSunLongitude give new moons and sun
 * positions, which getMonth11NewMoon and getMonthIndexOfSolstice combine so solarToLunar can place
 * the month and any leap month. Day names count days from 1/1/2021, either passed in as a day
 * number or parsed from the date, and index the two name arrays with wrap-around. No method keeps
 * state between calls, and date parse failures in the day-name methods escape unchecked through
 * sneakyThrow.
 */
package app.storage;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class LunarCalendar {

    /**
     * Shared instance; the class has no per-instance fields, so callers can use this one rather
     * than constructing their own.
     */
    public static final LunarCalendar INSTANCE = new LunarCalendar();

    /**
     * Ordered so the index equals a year's last digit, as getYearStem uses it; getDayStem and
     * getMonthCanChi also index it with wrap-around modulo 10.
     */
    public static final String[] heavenlyStems = new String[]{"Canh", "Tân", "Nhâm", "Quý", "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ"};
    /**
     * Ordered so the index equals year % 12, matching the switch in getYearCanChi; getDayBranch
     * indexes it modulo 12.
     */
    public static final String[] earthlyBranches = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi"};

    // Return the day on which the nth New Moon after (or before) the New Moon
    // of 1/1/1900 falls:
    public int getNewMoonDay(int k, double timeZone)
    {
        double T = k / 1236.85;        // Time in Julian centuries from 1900 January 0.5
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = Math.PI / 180;
        // Mean new moon as a Julian date, linear in k with small polynomial terms; C1 below adds
        // periodic corrections built from the three angles M, Mpr and F.
        double Jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3;
        Jd1 = Jd1 + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr); // Mean new Moon
        double M = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3; // Sun's mean anomaly
        double Mpr = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3; // Moon's mean anomaly
        double F =  21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3; // Moon's argument of latitude

        double C1 = (0.1734 - 0.000393 * T) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M);
        C1 = C1 - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr);
        C1 = C1 - 0.0004 * Math.sin(dr * 3 * Mpr);
        C1 = C1 + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(dr * (M + Mpr));
        C1 = C1 - 0.0074 * Math.sin(dr * (M - Mpr)) + 0.0004 * Math.sin(dr * (2 * F + M));
        C1 = C1 - 0.0004 * Math.sin(dr * (2 * F - M)) - 0.0006 * Math.sin(dr * (2 * F + Mpr));
        C1 = C1 + 0.0010 * Math.sin(dr * (2 * F - Mpr)) + 0.0005 * Math.sin(dr * (2 * Mpr + M));
        double deltat;
        // A separate polynomial gives the time correction when T is below -11; either result is
        // subtracted from the corrected Julian date.
        if (T < -11) {
            deltat = 0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3;
        } else {
            deltat = -0.000278 + 0.000265 * T + 0.000262 * T2;
        }
        double JdNew = Jd1 + C1 - deltat;
        // Adding 0.5 moves from the noon-based Julian date to a midnight-based day, and
        // timeZone/24 turns an hour offset into days, so the floor is the local day number;
        // solarToLunar always passes 7.0.
        return floorToInt(JdNew + 0.5 + timeZone / 24);
    }

    // Floors a value and casts it to int.
    public int floorToInt(double value) {
        // Math.floor before the cast rounds negatives downward: -0.5 gives -1, where a bare cast
        // would give 0.
        return  (int) Math.floor(value);
    }

    // Returns the sun longitude for a given day.
    public double getSunLongitude(int dayNumber, double timeZone)
    {
        // Reverses the day and zone shift used by getNewMoonDay, so the longitude is taken at the
        // local start of dayNumber.
        double T = (dayNumber - 0.5 - timeZone / 24 - 2451545.0 ) / 36525; // Time in Julian centuries from 2000-01-01 12:00:00 GMT
        double T2 = T * T;
        double dr = Math.PI / 180;       // degree to radian
        double M = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2;        // mean anomaly, degree
        double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;       // mean longitude, degree
        double DL = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * M);
        DL = DL + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * M) + 0.000290 * Math.sin(dr * 3 * M);
        double L = L0 + DL; // true longitude, degree
        // Example: L = 370 gives 370 - 360*1 = 10; L = -10 gives floor(-10/360) = -1, so -10 + 360
        // = 350.
        L = L - 360 * floorToInt(L / 360);      // Normalize to [0, 360)
        return L;
    }

    // Day of the new moon that starts lunar month 11 of a given year:
    public int getMonth11NewMoon(int year, double timeZone)
    {
        // Lunation index of the new moon at or before 31 December of year, counted from the same
        // reference new moon as getNewMoonDay.
        int k = floorToInt((getJulianDayNumber(31, 12, year) - 2415021.076998695) / 29.530588853);
        int monthIX = getNewMoonDay(k, timeZone);
        // floor(longitude/30) splits the circle into twelve 30-degree sectors; sector 9 or higher
        // means at least 270 degrees, so that new moon is taken as too late and the previous
        // lunation is used instead.
        if (floorToInt(getSunLongitude(monthIX, timeZone) / 30) >= 9) {
            k--;
            monthIX = getNewMoonDay(k, timeZone);
        }
        return monthIX;
    }

    // Offset of the leap month after the month-11 new moon starting on the given day:
    public int getMonthIndexOfSolstice(int momentJD, double timeZone) {
        // The +0.5 rounds momentJD to the nearest lunation index rather than flooring it, since
        // the caller passes a new moon day.
        int k = floorToInt((momentJD - 2415021.076998695) / 29.530588853 + 0.5);
        double sunLongitude = getSunLongitude(getNewMoonDay(k + 1, timeZone), timeZone);
        double segment = 30;
        int month = floorToInt(sunLongitude / segment);
        // Starting from lunation k+1, each pass compares the sector of lunation k+i with that of
        // k+i-1 and returns i-1 at the first repeat. Example: sectors 9, 10, 10 for k+1, k+2, k+3
        // stop at i = 3 and return 2. The cap ends the search at i = 14, returning 13.
        int i = 1;
        while (true) {
            i++;
            int newMonth = floorToInt(getSunLongitude(getNewMoonDay(k + i, timeZone), timeZone) / segment);
            if (newMonth == month || i >= 14) {
                return i - 1;
            }
            month = newMonth;
        }
    }

    /**
     * Returns {lunar day, lunar month 1-12, lunar year, leap flag 1 or 0} for a Gregorian date,
     * with every astronomical step at a fixed +7 hour offset.
     */
    public int[] solarToLunar(int dd, int mm, int yy) {
        int day = getJulianDayNumber(dd, mm, yy);
        int k = floorToInt((day - 2415021.076998695) / 29.530588853);
        // monthStart ends as the new moon day on or before day: the next lunation's start is tried
        // first, and the one before it is used if that start lies after day.
        int monthStart = getNewMoonDay(k + 1, 7.0);
        if (monthStart > day) {
            monthStart = getNewMoonDay(k, 7.0);
        }
        // a11 and b11 become the month-11 new moons before and after monthStart; when this year's
        // one is on or after monthStart the pair moves back a year, otherwise yy advances and the
        // later one comes from the next year.
        int a11 = getMonth11NewMoon(yy, 7.0);
        int b11;
        if (a11 >= monthStart) {
            b11 = a11;
            a11 = getMonth11NewMoon((yy - 1), 7.0);
        } else {
            yy++;
            b11 = getMonth11NewMoon(yy, 7.0);
        }
        // The new moon day itself is lunar day 1; the byte cast does not change the value.
        int lunarDay = day - monthStart + (byte) 1;
        // Integer division counts whole lunations since a11, e.g. monthStart 59 days later gives
        // 59 / 29 = 2; floorToInt wraps an already truncated int.
        int diff = floorToInt((monthStart - a11) / 29);
        // Despite its name this holds the lunar month: a11 starts month 11, so diff 2 gives 13,
        // which is wrapped to 1 below.
        int resultDay = 11 + diff;
        boolean lunarLeap = false;

        // 1 leap month of 13 months case:
        if (b11 - a11 > 365) {
            // More than 365 days between the two month-11 starts means thirteen lunations, so one
            // is a leap month; months from it onward are numbered one lower, and the leap one
            // repeats the number before it.
            int leapMonthDiff = getMonthIndexOfSolstice(a11, 7.0);
            if (diff >= leapMonthDiff) {
                resultDay = 10 + diff;
                if (diff == leapMonthDiff) {
                    lunarLeap = true;
                }
            }
        }
        // re-check result day
        if (resultDay > 12) {
            resultDay -= 12;
        }
        // re-check year
        if (resultDay >= 11 && diff < 4) {
            // Months 11 and 12 with diff below 4 come before lunar month 1 of yy, so they belong
            // to the previous lunar year, whether or not yy was advanced above.
            yy -= 1;
        }

        return new int[]{lunarDay, resultDay, yy, lunarLeap ? 1 : 0};
    }

    // Converts a solar date to its Julian day number:
    public int getJulianDayNumber(int day, int month, int year)
    {
        // a is 1 for January and February, so the year is counted from March and the leap day
        // falls last. Example: 1/1/2000 gives a = 1, y = 6799, m = 10 and JD = 2451545.
        int a = floorToInt((14 - month) / 12);
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        int JD = day + floorToInt((153 * m + 2) / 5) + 365 * y + floorToInt(y / 4) - floorToInt(y / 100) + floorToInt(y / 400) - 32045;
        // Results below 2299161 are recomputed with the Julian-calendar form, which drops the
        // century corrections.
        if (JD < 2299161) {
            JD = day + floorToInt((153 * m + 2) / 5) + 365 * y + floorToInt(y / 4) - 32083;
        }
        return JD;
    }

    // get weekday name
    public String getWeekdayName(int dayOfWeek) {
        // Sunday = 1, Monday = 2, ...
        String weekdayName;
        // Any value outside 1-7 yields an empty string.
        switch (dayOfWeek) {
            case 1:
                weekdayName = "Chủ Nhật";
                break;
            case 2:
                weekdayName = "Thứ Hai";
                break;
            case 3:
                weekdayName = "Thứ Ba";
                break;
            case 4:
                weekdayName = "Thứ Tư";
                break;
            case 5:
                weekdayName = "Thứ Năm";
                break;
            case 6:
                weekdayName = "Thứ Sáu";
                break;
            case 7:
                weekdayName = "Thứ Bảy";
                break;
            default:
                weekdayName = "";
                break;
        }
        return weekdayName;
    }

    // get hour quality (based on the branch of the day and the hour);
    // returns 2 or 3 when the day's branch is in the hour's matching group, else 1
    public int getHourQuality(int hour, int day, int month, int year) {
        // A null day number makes getDayBranch parse the date itself.
        String dayBranch = getDayBranch(null, day, month, year);
        int quality = 1;
        // hour number: from 1-12
        switch (hour)
        {
            // Hours h and h+6 share one rule; an hour outside 1-12 matches no case and keeps
            // quality 1. The first list is checked first, so a branch in both lists gets 2.
            case 1:case 7: {
                if (Arrays.asList(new String[]{"Tý","Sửu","Tỵ","Mùi"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Ngọ","Mão","Hợi","Dậu"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
            case 2:case 8: {
                if (Arrays.asList(new String[]{"Dần","Mão","Mùi","Dậu"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Thân","Tỵ","Sửu","Hợi"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
            case 3: case 9:{
                if (Arrays.asList(new String[]{"Thìn","Tỵ","Dậu","Hợi"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Tuất","Mùi","Sửu","Hợi"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
            case 4: case 10: {
                if (Arrays.asList(new String[]{"Ngọ","Mùi","Sửu","Dậu"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Tý","Dậu","Tỵ","Mão"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
            case 5: case 11: {
                if (Arrays.asList(new String[]{"Thân","Dậu","Sửu","Mão"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Dần","Hợi","Mùi","Tỵ"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
            case 6: case 12: {
                if (Arrays.asList(new String[]{"Tuất","Hợi","Mão","Tỵ"}).contains(dayBranch)) {
                    quality = 2;
                } else if (Arrays.asList(new String[]{"Thìn","Sửu","Dậu","Mùi"}).contains(dayBranch)) {
                    quality = 3;
                }
                break;
            }
        }
        return quality;
    }

    // get can-chi name of a given year
    public String getYearCanChi(int year) {
        // Example: 2021 ends in 1, giving Tân, and 2021 % 12 = 5 gives Sửu, so the result is Tân
        // Sửu.
        String major = getYearStem(year);
        String minor;
        // A negative year gives a negative remainder, which falls to the default and leaves the
        // branch empty.
        switch (year % 12) {
            case 0:  minor = "Thân";
                break;
            case 1:  minor = "Dậu";
                break;
            case 2:  minor = "Tuất";
                break;
            case 3:  minor = "Hợi";
                break;
            case 4:  minor = "Tý";
                break;
            case 5:  minor = "Sửu";
                break;
            case 6:  minor = "Dần";
                break;
            case 7:  minor = "Mão";
                break;
            case 8:  minor = "Thìn";
                break;
            case 9:  minor = "Tỵ";
                break;
            case 10:  minor = "Ngọ";
                break;
            case 11:  minor = "Mùi";
                break;
            default:  minor = "";
                break;
        }
        return major + " " + minor;
    }

    // get the heavenly stem of a given year (from its last digit)
    public String getYearStem(int year) {
        String yearCanChi = String.valueOf(year);
        // Only the last character is parsed, so a negative year uses its last digit without the
        // sign.
        yearCanChi = yearCanChi.substring(yearCanChi.length()-1);

        return heavenlyStems[Integer.parseInt(yearCanChi)];
    }

    // get can-chi name of a given month
    public String getMonthCanChi(int month, int year) {
        String minor;
        // Month 1 maps to Dần and each later month to the next branch; months outside 1-12 get an
        // empty branch.
        switch (month) {
            case 1:  minor = "Dần";
                break;
            case 2:  minor = "Mão";
                break;
            case 3:  minor = "Thìn";
                break;
            case 4:  minor = "Tỵ";
                break;
            case 5:  minor = "Ngọ";
                break;
            case 6:  minor = "Mùi";
                break;
            case 7:  minor = "Thân";
                break;
            case 8:  minor = "Dậu";
                break;
            case 9:  minor = "Tuất";
                break;
            case 10:  minor = "Hợi";
                break;
            case 11:  minor = "Tý";
                break;
            case 12:  minor = "Sửu";
                break;
            default:  minor = "";
                break;
        }
        String major = "";
        String currentStem = getYearStem(year);
        // Year stems pair off (Giáp/Kỷ, Ất/Canh, Bính/Tân, Đinh/Nhâm, Mậu/Quý), and each pair
        // fixes the stem of lunar month 1.
        switch (currentStem) {
            case "Giáp":  major = "Bính";
                break;
            case "Kỷ":  major = "Bính";
                break;
            case "Ất":  major = "Mậu";
                break;
            case "Canh":  major = "Mậu";
                break;
            case "Bính":  major = "Canh";
                break;
            case "Tân":  major = "Canh";
                break;
            case "Đinh":  major = "Nhâm";
                break;
            case "Nhâm":  major = "Nhâm";
                break;
            case "Mậu":  major = "Giáp";
                break;
            case "Quý":  major = "Giáp";
                break;
        }

        // find index of the month's stem in the list
        int monthIndex = Arrays.asList(heavenlyStems).indexOf(major) + (month - 1);
        // Month 1 takes the starting stem and each later month steps one further, wrapping modulo
        // 10. Example: 2021 (Tân) starts at Canh, index 0, and month 3 gives index 2, Nhâm, so the
        // result is Nhâm Thìn.
        String finalMajor = monthIndex >= heavenlyStems.length ? heavenlyStems[monthIndex%heavenlyStems.length] : monthIndex <= 0 ? heavenlyStems[0] : heavenlyStems[monthIndex];
        return finalMajor + " " + minor;
    }

    // get can-chi name of a given date
    public String getDayCanChi(int day, int month, int year) {
        try {
            // The default-locale formatter reads day/month/year; the millisecond difference
            // divided by one day gives the day number that both name lookups use.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            // Day counts here are measured from 1/1/2021, rounded so that a DST shift in the
            // default time zone does not move them by one day.
            Date start = sdf.parse("1/1/2021");
            String finalDate = day + "/" + month + "/" + year;
            Date given = sdf.parse(finalDate);

            int diffInDays = (int) Math.round((given.getTime() - start.getTime()) / (1000 * 60 * 60 * 24.0));

            String major = getDayStem(diffInDays, null, null, null);
            // Mask 14 has bit 0 clear, so the computed day number is passed on rather than
            // cleared.
            String minor = getDayBranchOrDefault(this, diffInDays, null, null, null, 14);
            return major + " " + minor;
        } catch (Throwable throwable) {
            // A ParseException from parse leaves here unchecked even though the method declares
            // none.
            throw sneakyThrow(throwable);
        }
    }

    // get hour can chi
    public String getHourCanChi(int hour, int day, int month, int year) {
        // Each table lists the twelve hour names for one pair of day stems, indexed by the
        // two-hour block found below.
        String[] a_list = new String[]{"Giáp Tý", "Ất Sửu", "Bính Dần", "Đinh Mão", "Mậu Thìn", "Kỷ Tỵ", "Canh Ngọ", "Tân Mùi", "Nhâm Thân", "Quý Dậu",
                "Giáp Tuất", "Ất Hợi"};
        String[] b_list = new String[]{"Bính Tý", "Đinh Sửu", "Mậu Dần", "Kỷ Mão", "Canh Thìn", "Tân Tỵ", "Nhâm Ngọ", "Quý Mùi", "Giáp Thân", "Ất Dậu",
                "Bính Tuất", "Đinh Hợi"};
        String[] c_list = new String[]{"Mậu Tý", "Kỷ Sửu", "Canh Dần", "Tân Mão", "Nhâm Thìn", "Quý Tỵ", "Giáp Ngọ", "Ất Mùi", "Bính Thân", "Đinh Dậu",
                "Mậu Tuất", "Kỷ Hợi"};
        String[] d_list = new String[]{"Canh Tý", "Tân Sửu", "Nhâm Dần", "Quý Mão", "Giáp Thìn", "Ất Tỵ", "Bính Ngọ", "Đinh Mùi", "Mậu Thân", "Kỷ Dậu",
                "Canh Tuất", "Tân Hợi"};
        String[] e_list = new String[]{"Nhâm Tý","Quý Sửu","Giáp Dần","Ất Mão","Bính Thìn","Đinh Tỵ","Mậu Ngọ","Kỷ Mùi","Canh Thân","Tân Dậu",
                "Nhâm Tuất","Quý Hợi"};
        int hourIndex;
        // Hours 23 and 0 share the first block, and each later block covers two hours, e.g. 8
        // gives index 4; anything outside 0-23 returns an empty string.
        switch (hour) {
            case 0:case 23:  hourIndex = 0;
                break;
            case 1:case 2:  hourIndex = 1;
                break;
            case 3:case 4:  hourIndex = 2;
                break;
            case 5:case 6:  hourIndex = 3;
                break;
            case 7:case 8:  hourIndex = 4;
                break;
            case 9:case 10:  hourIndex = 5;
                break;
            case 11:case 12:  hourIndex = 6;
                break;
            case 13:case 14:  hourIndex = 7;
                break;
            case 15:case 16:  hourIndex = 8;
                break;
            case 17:case 18:  hourIndex = 9;
                break;
            case 19:case 20:  hourIndex = 10;
                break;
            case 21:case 22:  hourIndex = 11;
                break;
            default:  hourIndex = -1;
                break;
        }

        if (hourIndex == -1) {
            return "";
        }

        // Example: hour 8 on a Kỷ day picks a_list[4], Mậu Thìn.
        String currentDayStem = getDayStem(null, day, month, year);
        switch (currentDayStem) {
            case "Giáp":case "Kỷ":  return a_list[hourIndex];
            case "Ất":case "Canh":  return b_list[hourIndex];
            case "Bính":case "Tân":  return c_list[hourIndex];
            case "Đinh":case "Nhâm":  return d_list[hourIndex];
            case "Mậu":case "Quý":  return e_list[hourIndex];
            default: return "";
        }
    }

    /**
     * Stem of a day, either from dayNumber (days since 1/1/2021) or, when dayNumber is null and
     * all date parts are set, from parsing the date; an empty string comes back when neither is
     * given.
     */
    public String getDayStem(Integer dayNumber, Integer day, Integer month, Integer year) {
        try {
            int stemLength = heavenlyStems.length;

            // day number 0 = 1/1/2021 date
            int newDayNumber = Arrays.asList(heavenlyStems).indexOf("Kỷ");

            if (dayNumber == null && day != null && month != null && year != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date start = sdf.parse("1/1/2021");
                String finalDate = day + "/" + month + "/" + year;
                Date given = sdf.parse(finalDate);
                dayNumber = (int) Math.round((given.getTime() - start.getTime()) / (1000 * 60 * 60 * 24.0));
            }
            if (dayNumber == null) {
                return "";
            }

            // Kỷ sits at index 9, so day 0 gives Kỷ and day 3 gives 12 % 10 = 2, Nhâm.
            int currentNumber = newDayNumber + dayNumber;
            if (currentNumber >= stemLength) {
                return heavenlyStems[currentNumber%stemLength];
            }
            if (currentNumber >= 0) {
                return heavenlyStems[currentNumber];
            }

            // Negative sums are brought back into range by hand. Example: day -12 gives -3, then
            // 3, and 10 - 3 = 7, Đinh; day -25 gives 16, whose remainder 6 leads to index 4, Giáp.
            currentNumber *= -1;

            if (currentNumber < newDayNumber) {
                return heavenlyStems[stemLength - currentNumber];
            }

            if (currentNumber > stemLength) {
                int modulo = currentNumber % stemLength;
                if (modulo == 0) {
                    return heavenlyStems[0];
                }
                return heavenlyStems[stemLength - modulo];
            }

            if (currentNumber < newDayNumber) {
                return heavenlyStems[currentNumber];
            }
            return heavenlyStems[stemLength - currentNumber];
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Only the day number is used; the date parts are always passed on as null.
    public static String getDayBranchOrDefault(LunarCalendar lunarCalendar, Integer dayNumber, Integer day, Integer month, Integer year, int mask) {
        if ((mask & 1) != 0) {
            dayNumber = null;
        }
        return lunarCalendar.getDayBranch(dayNumber, null, null, null);
    }

    /**
     * Branch of a day, worked out like getDayStem but over twelve branches starting at Dậu, so
     * 1/1/2021 is Dậu.
     */
    public String getDayBranch(Integer dayNumber, Integer day, Integer month, Integer year) {
        try {
            int branchLength = earthlyBranches.length;
            // day number 0 = 1/1/2021 date
            int newDayNumber = Arrays.asList(LunarCalendar.earthlyBranches).indexOf("Dậu");

            if (dayNumber == null && day != null && month != null && year != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date start = sdf.parse("1/1/2021");
                String finalDate = day + "/" + month + "/" + year;
                Date given = sdf.parse(finalDate);
                dayNumber = (int) Math.round((given.getTime() - start.getTime()) / (1000 * 60 * 60 * 24.0));
            }
            if (dayNumber == null) {
                return "";
            }

            // Dậu sits at index 1: day 0 gives Dậu, and day 11 gives 12 % 12 = 0, Thân.
            int currentNumber = newDayNumber + dayNumber;
            if (currentNumber >= branchLength) {
                return earthlyBranches[currentNumber%branchLength];
            }
            if (currentNumber >= 0) {
                return earthlyBranches[currentNumber];
            }

            // Example: day -3 gives -2, then 2, and 12 - 2 = 10, Ngọ.
            currentNumber *= -1;

            if (currentNumber < newDayNumber) {
                return earthlyBranches[currentNumber];
            }

            if (currentNumber > branchLength) {
                int modulo = currentNumber % branchLength;
                if (modulo == 0) {
                    return earthlyBranches[0];
                }
                return earthlyBranches[branchLength - modulo];
            }

            if (currentNumber < newDayNumber) {
                return earthlyBranches[currentNumber];
            }
            return earthlyBranches[branchLength - currentNumber];
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable is rethrown as it
        // is; the RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
