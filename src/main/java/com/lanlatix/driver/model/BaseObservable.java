/*
 * Process-wide Observable reached through getInstance and created lazily on the first call.
 * setNotifyObservers stores a key in a static field before notifying, so observers read getKey to
 * tell events apart. setChanged is needed because notifyObservers does nothing otherwise.
 */
package com.lanlatix.driver.model;

import java.util.Observable;
import java.util.Observer;

public class BaseObservable extends Observable {


    private static BaseObservable _instance;
    private static String key = "";

    public static BaseObservable getInstance() {

        if (_instance == null) {
            _instance = new BaseObservable();
        }

        return _instance;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        BaseObservable.key = key;
    }

    public void setNotifyObservers(Object object, String key) {
        setKey(key);
        setChanged();
        notifyObservers(object);
    }

    public void register(Observer observer) {
        _instance.addObserver(observer);
    }

    public void unregister(Observer observer) {
        _instance.deleteObserver(observer);
    }
}
