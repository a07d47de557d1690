package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.jalnevan.core.util.DateHelper;

import org.junit.Test;

public class DateRulesTest extends AppTest {

    private static Date local(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void zeroSecondsIsNoDate() {
        assertNull(DateHelper.toDate(0));
        assertEquals(new Date(1592215200000L), DateHelper.toDate(1592215200));
    }

    @Test
    public void addDaysCrossesMonthAndYearKeepingTheTime() {
        assertEquals(local(2031, Calendar.JANUARY, 2, 11, 30), DateHelper.addDays(local(2030, Calendar.DECEMBER, 30, 11, 30), 3));
        long seconds = local(2030, Calendar.JANUARY, 31, 9, 0).getTime() / 1000;
        assertEquals(local(2030, Calendar.FEBRUARY, 10, 9, 0).getTime() / 1000, DateHelper.addDays(seconds, 10));
    }

    @Test
    public void zeroDateTimeIsThatDaysMidnight() {
        assertEquals(local(2030, Calendar.MARCH, 5, 0, 0), DateHelper.getZeroDateTime(new Date(local(2030, Calendar.MARCH, 5, 23, 59).getTime() + 59999)));
    }
}
