/*
 * Static checks of phone numbers and e-mail addresses, plus helpers that put the image host in
 * front of relative server paths. Every URL helper ends in toImageUrl.
 */
package com.example.ksbk.mybaseproject.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks of form input, and image paths of the server turned into full URLs.
 */
public class FormValidator {
    /** Host of the relative image paths the server sends (e.g. "/uploads/x.png"). */
    private static final String IMAGE_HOST = "http://app-server.example";

    /**
     * Matches 11 digits in all: a 1, one of the listed two-digit prefixes, then 8 more digits,
     * anchored at both ends.
     */
    private static final Pattern PHONE = Pattern.compile("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[06-8])\\d{8}$");
    /**
     * The local part allows word characters, dots, plus and minus; the domain needs at least one
     * dot.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A relative path gets the image host in front; a full URL, null or "" is returned as it is.
     */
    public static String toImageUrl(String path) {
        // The scheme check is case-sensitive and applies to the path exactly as given.
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A missing slash is added, so "uploads/x.png" and "/uploads/x.png" give the same URL.
        return IMAGE_HOST + (path.startsWith("/") ? path : "/" + path);
    }

    public static String getImageUrl(String path) {
        return toImageUrl(path);
    }

    public static String toValidUrl(String path) {
        return toImageUrl(path);
    }

    public static String normalizePath(String path) {
        // Trims before the checks, so a path with surrounding spaces is treated like the bare
        // path.
        return toImageUrl(path == null ? null : path.trim());
    }

    public static List<String> getImageUrls(List<String> paths) {
        // Never returns null: a null input gives an empty list, and null entries stay null in
        // their place.
        List<String> urls = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                urls.add(toImageUrl(path));
            }
        }
        return urls;
    }

    public static List<String> toPathList(List<String> paths) {
        return getImageUrls(paths);
    }
}
