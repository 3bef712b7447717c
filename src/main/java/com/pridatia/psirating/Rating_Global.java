/*
 * Holds one shared instance with check-in and check-out dates, in and out hour and minute fields,
 * a day count, and fixed lists of language, currency and distance options stored as string-keyed
 * maps. getInstance creates the instance on the first call. Its fields are public and mutable, so
 * every caller sees and can change the same values.
 */
package com.pridatia.psirating;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class Rating_Global
{

    /**
     * All five ints default to zero; only AmountDate has an explicit initializer.
     */
    public int Time_HOUR_OF_DAY_In,Time_HOUR_OF_DAY_Out,Time_MINUTE_In,Time_MINUTE_Out,AmountDate=0;


    private Rating_Global(){}

    private static Rating_Global instance = null;

    /**
     * synchronized keeps two threads calling at once from creating two instances; the fields
     * themselves are not guarded.
     */
    public static synchronized Rating_Global getInstance() {
        if(null == instance) {
            instance = new Rating_Global();
        }
        return instance;
    }


    /**
     * Each list is an anonymous ArrayList subclass. Its map fields are built first in textual
     * order, then the instance initializer adds them, so the list order is the declaration order:
     * en, ja, ru, th, zh.
     */
    public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {

        private static final long serialVersionUID = 1L;

        // Every language map has ID, Locale, Name and Key. Key is an upper-case code, and for
        // Chinese it is CN while ID and Locale are zh.
        final Map<String, Object> eng = new HashMap<String, Object>() {
            {
                put("ID" ,"en");
                put("Locale" ,"en");
                put("Name" ,"English");
                put("Key" ,"EN");
            }
        };

        final Map<String, Object> ja = new HashMap<String, Object>() {
            {
                put("ID" ,"ja");
                put("Locale" ,"ja");
                put("Name" ,"\u65e5\ufffd?\ufffd\ufffd?");
                put("Key" ,"JA");
            }
        };

        final Map<String, Object> ru = new HashMap<String, Object>() {
            {
                put("ID" ,"ru");
                put("Locale" ,"ru");
                put("Name" ,"\u0420\ufffd?\ufffd?\ufffd?\u043a\u0438\u0439");
                put("Key" ,"RU");
            }
        };

        final Map<String, Object> th = new HashMap<String, Object>() {
            {
                put("ID" ,"th");
                put("Locale" ,"th");
                put("Name" ,"\u0e20\u0e32\u0e29\u0e32\ufffd?\u0e17\u0e22");
                put("Key" ,"TH");
            }
        };
        final Map<String, Object> cn = new HashMap<String, Object>() {
            {
                put("ID" ,"zh");
                put("Locale" ,"zh");
                put("Name" ,"\ufffd?\u8bed");
                put("Key" ,"CN");
            }
        };
        {
            // The casts succeed because each map is an anonymous HashMap subclass.
            add((HashMap<String, Object>) eng);
            add((HashMap<String, Object>) ja);
            add((HashMap<String, Object>) ru);
            add((HashMap<String, Object>) th);
            add((HashMap<String, Object>) cn);
        }

    };

    /**
     * Currency maps carry ID, Currency, Name and Sign; ID is a numeric string, so callers must
     * parse it to compare numbers.
     */
    public ArrayList<HashMap<String, Object>> ListCurreny =  new ArrayList<HashMap<String, Object>>() {

        private static final long serialVersionUID = 1L;
        final Map<String, Object> aud = new HashMap<String, Object>() {{put("ID" ,"8");put("Currency" ,"AUD");put("Name" ,"Australian dollar");put("Sign" ,"AU$");put("Currency" ,"AUD");}};
        final Map<String, Object> eur = new HashMap<String, Object>() {{put("ID" ,"45");put("Currency" ,"EUR");put("Name" ,"European Euro");put("Sign" ,"\ufffd?\ufffd");}};
        final Map<String, Object> gbp = new HashMap<String, Object>() {{put("ID" ,"48");put("Currency" ,"GBP");put("Name" ,"British Pound");put("Sign" ,"£");}};
        final Map<String, Object> hkd = new HashMap<String, Object>() {{put("ID" ,"56");put("Currency" ,"HKD");put("Name" ,"Hong Kong Dollar");put("Sign" ,"HK$");}};
        final Map<String, Object> jpy = new HashMap<String, Object>() {{put("ID" ,"70");put("Currency" ,"JPY");put("Name" ,"Japanese Yen");put("Sign" ,"¥");}};
        final Map<String, Object> sgd = new HashMap<String, Object>() {{put("ID" ,"127");put("Currency" ,"SGD");put("Name" ,"Singapore Dollar");put("Sign" ,"SGD");}};
        final Map<String, Object> thb = new HashMap<String, Object>() {{put("ID" ,"136");put("Currency" ,"THB");put("Name" ,"Thai Baht");put("Sign" ,"฿");}};
        final Map<String, Object> usd = new HashMap<String, Object>() {{put("ID" ,"147");put("Currency" ,"USD");put("Name" ,"US Dollar");put("Sign" ,"$");}};


        {
            add((HashMap<String, Object>) aud);
            add((HashMap<String, Object>) eur);
            add((HashMap<String, Object>) gbp);
            add((HashMap<String, Object>) hkd);
            add((HashMap<String, Object>) jpy);
            add((HashMap<String, Object>) sgd);
            add((HashMap<String, Object>) thb);
            add((HashMap<String, Object>) usd);
        }
    };
    /**
     * Convert is stored as a string, such as 1609.344 for Mile, so it must be parsed with
     * Double.parseDouble before use.
     */
    public ArrayList<HashMap<String, Object>> ListDistnace =  new ArrayList<HashMap<String, Object>>() {

        private static final long serialVersionUID = 1L;
        final Map<String, Object> KM = new HashMap<String, Object>() {{put("ID" ,"KM");put("Name" ,"Kilometer");put("Display" ,"km");put("Convert" ,"1000.0");}};
        final Map<String, Object> Mile = new HashMap<String, Object>() {{put("ID" ,"mile");put("Name" ,"Mile");put("Display" ,"mile");put("Convert" ,"1609.344");}};

        {
            add((HashMap<String, Object>) KM);
            add((HashMap<String, Object>) Mile);
        }
    };


    /**
     * Both stay null until a caller assigns them.
     */
    public GregorianCalendar DateCheckin,DateCheckOut;

}
