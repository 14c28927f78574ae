// Stand-in for the native crypto library wrapper: the protocol's TEA cipher (TeaCipher) keyed by a setting, in Java.
package com.minelor.kings_empire.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * kekey is the 16-byte TEA key: the system property ke.key, the setting the server stand-in reads
 * too. encrypt and decode are Base64 over TeaCipher, so the stand-in reads and writes the same text.
 */
public final class JNIOperater {
    private static JNIOperater instance;

    public static synchronized JNIOperater getInstance() {
        if (instance == null) {
            instance = new JNIOperater();
        }
        return instance;
    }

    public String kekey() {
        return System.getProperty("ke.key", "local-tea-key-16");
    }

    public String encrypt(String text) {
        try {
            byte[] cipher = new TeaCipher().encrypt(text.getBytes("UTF-8"));
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the text does not decipher with this key; Base64.decode throws on bad Base64. */
    public String decode(String text) {
        try {
            byte[] plain = new TeaCipher().decrypt(Base64.decode(text, Base64.DEFAULT));
            return plain == null ? null : new String(plain, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
