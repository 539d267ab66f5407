/*
 * Starts from URLEncoder's form encoding and undoes its differences by plain string replacement.
 * component turns "+" into %20 and restores the characters ! ' ( ) ~, and encodeURI also restores
 * the reserved URI characters.
 */
package com.landavo.world.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 同 JavaScript 的 encodeURI / encodeURIComponent
public class URIEncoder {
    private static final String[][] COMPONENT_KEEP = {
            {"+", "%20"}, {"%21", "!"}, {"%27", "'"}, {"%28", "("}, {"%29", ")"}, {"%7E", "~"}};
    private static final String[][] URI_KEEP = {
            {"%3B", ";"}, {"%2F", "/"}, {"%3F", "?"}, {"%3A", ":"}, {"%40", "@"}, {"%26", "&"},
            {"%3D", "="}, {"%2B", "+"}, {"%24", "$"}, {"%2C", ","}, {"%23", "#"}};

    public static String encodeURI(String s) throws UnsupportedEncodingException {
        return replaceAll(component(s), URI_KEEP);
    }

    public static String encodeURIComponent(String s) {
        try {
            return component(s);
        } catch (UnsupportedEncodingException e) {
            // Only the checked exception from component is wrapped, so callers need no try.
            throw new IllegalStateException(e); // UTF-8 总是存在
        }
    }

    private static String component(String s) throws UnsupportedEncodingException {
        return replaceAll(URLEncoder.encode(s, "UTF-8"), COMPONENT_KEEP);
    }

    private static String replaceAll(String s, String[][] pairs) {
        for (String[] p : pairs) {
            s = s.replace(p[0], p[1]);
        }
        return s;
    }
}
