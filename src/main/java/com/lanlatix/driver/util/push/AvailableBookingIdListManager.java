/*
 * Keeps a list of booking id strings as one JSON array in a private SharedPreferences entry, so it
 * outlives any single screen or process. Every call re-reads and Gson-decodes the stored string,
 * changes the list in memory, re-encodes the whole list and queues the write with apply(). apply()
 * updates the in-memory preferences at once, so the next read sees the change. The lookup, add and
 * remove methods run their whole read, change and write while holding one static lock.
 */
package com.lanlatix.driver.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlatix.driver.model.BookingPushModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvailableBookingIdListManager {

    private static final String TAG = "AvailableBookingIdListManager";

    /**
     * Shared monitor for the static methods; it is reentrant, so a locked method may call
     * getCurrentBookingList, which locks it again.
     */
    private static final Object lockObject = new Object();

    /**
     * Only static methods exist, so no instances are created.
     */
    private AvailableBookingIdListManager() {
    }

    /**
     * Returns a fresh empty ArrayList when nothing is stored yet; otherwise returns the
     * Gson-decoded list, which callers go on to change and write back.
     */
    public static List<String> getCurrentBookingList(Context context) {
        synchronized (lockObject) {
            List<String> currentList = new ArrayList<>();
            String listJson = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE)
                    .getString("com.lanlatix.driver.booking_list_preferences_key", "");

            if (listJson == null || listJson.length() <= 0) {
                return currentList;
            }
            // An anonymous TypeToken subclass keeps the List<String> element type, which a plain
            // class literal would lose to erasure.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(listJson, listType);
        }
    }

    public static boolean isBookingExisted(Context context, BookingPushModel newBookingPush) {
        synchronized (lockObject) {

            List<String> currentBookingIdList = getCurrentBookingList(context);
            if (currentBookingIdList == null) {
                currentBookingIdList = new ArrayList<>();
            }

            // Compares with bId.equals(push id), so a push whose id is null never matches.
            for (String bId : currentBookingIdList) {
                if (bId.equals(newBookingPush.getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns false and writes nothing when the id is already stored; for example, stored ["7"]
     * plus "9" writes ["7","9"] and returns true, while adding "7" returns false.
     */
    public static boolean addNewItemToCurrentBookingList(Context context, String bookingId) {
        synchronized (lockObject) {

        List<String> currentBookingIdList = getCurrentBookingList(context);
        if (currentBookingIdList == null) {
            currentBookingIdList = new ArrayList<>();
        }

        for (String bId : currentBookingIdList) {
            if (bId.equals(bookingId)) {
                return false;
            }
        }

        currentBookingIdList.add(bookingId);


        String updatedBookingListJson = new Gson().toJson(currentBookingIdList);

        SharedPreferences.Editor editor = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE).edit();
        editor.putString("com.lanlatix.driver.booking_list_preferences_key", updatedBookingListJson);
        editor.apply();

        return true;
        }
    }

    /**
     * Drops every entry equal to the push id and writes the list back even when nothing matched.
     */
    public static void removeItemFromCurrentBookingList(Context context, BookingPushModel newBookingPush) {

        synchronized (lockObject) {


            List<String> currentBookingIdList = getCurrentBookingList(context);


            Iterator<String> i = currentBookingIdList.iterator();
            while (i.hasNext()) {
                String id = i.next();
                if (id.equals(newBookingPush.getId())) {
                    i.remove();
                }
            }

            String updatedBookingListJson = new Gson().toJson(currentBookingIdList);

            SharedPreferences.Editor editor = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE).edit();
            editor.putString("com.lanlatix.driver.booking_list_preferences_key", updatedBookingListJson);
            editor.apply();

        }

    }

    /**
     * Unlike the push-model overload, this writes only when at least one entry was removed, and it
     * reports whether anything was.
     */
    public static boolean removeItemFromCurrentBookingList(Context context, String bookingId) {
        synchronized (lockObject) {

        List<String> currentBookingIdList = getCurrentBookingList(context);


        boolean isRemoved = false;
        Iterator<String> i = currentBookingIdList.iterator();
        while (i.hasNext()) {
            String id = i.next();
            if (id.equals(bookingId)) {
                i.remove();
                isRemoved = true;
            }
        }

        if (isRemoved) {
            String updatedBookingListJson = new Gson().toJson(currentBookingIdList);

            SharedPreferences.Editor editor = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE).edit();
            editor.putString("com.lanlatix.driver.booking_list_preferences_key", updatedBookingListJson);
            editor.apply();
        }

        return isRemoved;
        }
    }

    /**
     * Replaces the stored list as a whole; null leaves the stored value untouched, and an empty
     * list stores "[]".
     */
    public static void updateCurrentBookingList(Context context, List<String> newBookingIdList) {


        if (newBookingIdList != null) {
            String updatedBookingListJson = new Gson().toJson(newBookingIdList);

            SharedPreferences.Editor editor = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE).edit();
            editor.putString("com.lanlatix.driver.booking_list_preferences_key", updatedBookingListJson);

            editor.apply();
        }
    }

    /**
     * Stores "[]" instead of deleting the key; getCurrentBookingList then decodes it to an empty
     * list.
     */
    public static void removeAllBookings(Context context) {
        List<String> currentBookingIdList = getCurrentBookingList(context);
        currentBookingIdList.clear();

        String updatedBookingListJson = new Gson().toJson(currentBookingIdList);

        SharedPreferences.Editor editor = context.getSharedPreferences("com.lanlatix.driver.booking_preferences_key", Context.MODE_PRIVATE).edit();
        editor.putString("com.lanlatix.driver.booking_list_preferences_key", updatedBookingListJson);
        editor.apply();
    }
}
