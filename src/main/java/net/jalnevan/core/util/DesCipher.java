/*
 * Decrypts Base64 text with the provider's default DES transformation. The UTF-8 bytes of the key
 * string become the DES key, and DESKeySpec uses the first 8 of them.
 */
package net.jalnevan.core.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public String decrypt(String key, String text) {
        if (text == null || key == null) {
            return null;
        }
        // Stays null if any step throws, for example when the key is under 8 bytes or the data
        // fails to decrypt. Otherwise the plaintext is built with the platform default charset.
        String s = null;

        try {
            byte[] encrypted = Base64.decode(text, Base64.DEFAULT);
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(encrypted);
            s = new String(decrypted);
        } catch (Exception x) {
        }

        return s;
    }
}
