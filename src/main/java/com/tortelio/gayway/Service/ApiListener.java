/*
 * Callbacks that report whether a request succeeded or failed.
 */
package com.tortelio.gayway.Service;

public  interface ApiListener {

    void onSuccess();
    void onError();
}
