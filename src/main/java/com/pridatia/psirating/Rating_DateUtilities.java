/*
 * Static helpers that convert between Date, GregorianCalendar and formatted strings, shift
 * calendars by days, and count days between ISO date strings with Joda-Time; several also print or
 * log their values.
 */
package com.pridatia.psirating;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class Rating_DateUtilities
{



    private Rating_DateUtilities(){}

   public static Date today(){
        return new Date();
    }

    /**
     * Takes the current instant in the default zone, then switches the zone to GMT; the instant is
     * unchanged but fields read afterwards are GMT values.
     */
    public static GregorianCalendar DateToDay()
    {
        GregorianCalendar gcal = (GregorianCalendar) GregorianCalendar.getInstance();
        System.out.println("" + gcal.getTime());
        gcal.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.i("MAIN",gcal.toString());


        return gcal;
    }

    /**
     * Mutates and returns the caller's calendar; e.g. calculate -1 moves it one GMT calendar day
     * back.
     */
    public static GregorianCalendar DateCalculate(GregorianCalendar gcal,int calculate)
    {
        gcal.setTimeZone(TimeZone.getTimeZone("GMT"));
        gcal.add(Calendar.DATE,calculate);
        System.out.println("" + gcal.getTime());
        return gcal;
    }


    /**
     * Uses the default locale and zone; on a parse failure it prints the stack trace and returns
     * null.
     */
    public static Date stringToDate(String Format,String date_s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Format);
        Date Result = null;
        try
        {
           Result = simpleDateFormat.parse(date_s);
           System.out.println( Result);
           System.out.println( simpleDateFormat.format( Result));
        }
        catch(ParseException ex)
        {
           ex.printStackTrace();
        }
        return  Result;
    }

    /**
     * Returns a fixed default string when Format or date is null.
     */
    public static String formatDateDisplay(String Format,GregorianCalendar date){
        String result = "2017-06-05";
        Log.d("calendar fomatDate" , Format+"");
        if(Format != null && !Format.equals(null) && date != null){
            SimpleDateFormat sdf = new SimpleDateFormat(Format);
            result = sdf.format(date.getTime());
        }
        Log.d("calendar" , result);
        return result;
    }


    public static GregorianCalendar DateToGregorianCalendar(Date pDate) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(pDate);
        return (GregorianCalendar) calendar;
    }



    /**
     * Joda parses both as ISO strings; a start three days after final gives 3, and an earlier
     * start gives a negative count.
     */
    public static int DiffDateDay(String final_dates, String start_dates)
    {
        int Result=0;
        DateTime date1 = new DateTime(final_dates);
        DateTime date2 = new DateTime(start_dates);
        Result=Days.daysBetween(date1, date2).getDays();
        return  Result;
    }

    public static Date GregorianToDate(GregorianCalendar pCal) {
        return new Date(pCal.getTimeInMillis());
    }

}
