package com.lanlatix.driver.interfaces;

/**
 * To handle data when item clicked
 */
public interface ICallBack {
    /**
     * The item arrives as Object; the receiver casts it to the expected type.
     */
    void onItemClick(Object object);
}
