/*
 * create is shorthand for the constructor. Putting an existing key again replaces its value but
 * keeps its first position in the form.
 */
package com.zenrotra.cjmgamesdk.net;

import java.util.LinkedHashMap;

/**
 * The form fields of a POST to the ad server, in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, String> {

    public static RequestParams create() {
        return new RequestParams();
    }
}
