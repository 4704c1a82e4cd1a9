/*
 * Holds one process-wide, in-memory list of booking models, shared through a lazily created
 * singleton. addItem picks an insertion point by category: an uberized booking goes to the front,
 * an assigned booking goes in ascending id order among assigned entries, and any other booking
 * goes in ascending pickup time among other regular entries. setmBookingList merges a new batch by
 * dropping the current non-uberized entries and feeding each incoming booking through addItem.
 * removeItem and removeBookingTimeout synchronize on the instance.
 */
package com.lanlatix.driver.util.push;

import com.lanlatix.driver.model.BookingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvailableBookingListManager {

    private static AvailableBookingListManager instance = null;

    /**
     * The getter hands out this same list object, so callers see and change the shared contents.
     */
    private List<BookingModel> mBookingList;

    private AvailableBookingListManager() {
        this.mBookingList = new ArrayList<>();
    }

    public synchronized static AvailableBookingListManager getInstance() {
        if (instance == null) {
            instance = new AvailableBookingListManager();
        }
        return instance;
    }

    public List<BookingModel> getmBookingList() {
        return mBookingList;
    }

    /**
     * Uberized entries survive a refresh; for example, current [U, A, R] with incoming [R2]
     * becomes [U] after the removal pass, then [U, R2].
     */
    public void setmBookingList(List<BookingModel> mBookingList) {
        if (this.mBookingList == null) {
            this.mBookingList = mBookingList;
        } else {
            //Remove old non-uberized bookings
            for (Iterator<BookingModel> iterator = this.mBookingList.listIterator(); iterator.hasNext(); ) {
                BookingModel booking = iterator.next();
                if (!booking.isUberized())
                    iterator.remove();
            }

            if (mBookingList != null) {
                for (BookingModel booking : mBookingList) {
                    addItem(booking);
                }
            }
        }

    }

    // Insert booking to list in order
    public void addItem(BookingModel newBooking) {

        // Exit if bookings null
        if(newBooking == null || newBooking.getId() == null)
            return;

        // Exit if already in list
        for(BookingModel booking: mBookingList) {
            // Ids are matched with equals, so a booking already present is ignored rather than
            // duplicated.
            if (booking.getId() != null && booking.getId().equals(newBooking.getId()))
                return;
        }

        // If new booking is uberized - add at the top
        if (newBooking.isUberized()) {
            // Only an uberized entry sitting at index 0 is replaced; the new one then takes index
            // 0.
            if (!mBookingList.isEmpty() && mBookingList.get(0).isUberized())
                mBookingList.remove(0);
            mBookingList.add(0, newBooking);
            return;
        }

        if (newBooking.isAssignBooking()) {
            // Add ASSIGNED bookings in ascending id order
            int index = 0;
            // Trace for assigned ids 3 and 8 at positions 1 and 2 with new id 5: i=1 gives index
            // 2, i=2 finds 8 greater, so 5 lands at 2. With no assigned entries, index stays 0.
            for (int i = 0; i < mBookingList.size(); i++) {
                if (!mBookingList.get(i).isAssignBooking())
                    continue;
                if (mBookingList.get(i).getId().compareTo(newBooking.getId()) > 0){
                    index = i;
                    break;
                }
                index = i + 1;
            }
            mBookingList.add(index, newBooking);
            return;
        }

        // Add bookings in ascending order by pickup times
        int index = mBookingList.size();
        for (int i = 0; i < mBookingList.size(); i++) {
            if(mBookingList.get(i).isAssignBooking()
                    || mBookingList.get(i).isUberized())
                continue;
            // Strict less-than puts a booking after existing ones with an equal pickup time; with
            // pickups 100 and 300, a new 200 goes before 300, a new 300 after it.
            boolean condition = newBooking.getPickup_time() < mBookingList.get(i).getPickup_time();
            if (condition) {
                index = i;
                break;
            }
        }
        mBookingList.add(index, newBooking);
    }


    /**
     * Removes only the first entry with a matching id and returns whether one was found.
     */
    public synchronized boolean removeItem(String bookingId) {

        if (mBookingList != null && !mBookingList.isEmpty()) {
            for (Iterator<BookingModel> iterator = mBookingList.iterator(); iterator.hasNext(); ) {
                BookingModel booking = iterator.next();
                // Remove the current element from the iterator and the list.
                if (booking.getId().equals(bookingId)) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }


    public synchronized boolean removeBookingTimeout(String bookingId) {

        if (mBookingList != null && !mBookingList.isEmpty()) {
            for (Iterator<BookingModel> iterator = mBookingList.iterator(); iterator.hasNext(); ) {
                BookingModel booking = iterator.next();
                // Remove the current element from the iterator and the list.
                long now = System.currentTimeMillis();
                // A timeout of 1000 seconds becomes 1,000,000 ms, compared against the current
                // clock.
                long expire_time = booking.getUberized_timeout_at()*1000L; // seconds to millis
                // Removes the match only once its timeout has passed; a matching booking that has
                // not yet expired stays, and the method returns false.
                if (booking.getId().equals(bookingId) && (expire_time - now) <= 0){
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }
}
