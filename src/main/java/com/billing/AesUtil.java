/*
 * Turns a text seed into a 128-bit AES key by seeding a SHA1PRNG generator with the seed bytes,
 * then decrypts a hex-encoded ciphertext with that key and returns the plaintext as a string built
 * with the platform default charset.
 */
package com.billing;

import android.os.Build;
import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    // Derives an AES key from the seed via SHA1PRNG and decrypts the hex-encoded ciphertext.
    public static String aesDecrypt(String seed, String ciphertext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // TextUtils.isEmpty is true for both null and "", so either seed returns null before any
        // crypto object is created.
        if (TextUtils.isEmpty(seed)) {
            return null;
        }
        byte[] seedBytes = seed.getBytes();
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // From SDK 17 on, the generator is requested from the "Crypto" provider, and getInstance
        // throws NoSuchProviderException on a device that lacks it.
        SecureRandom random = Build.VERSION.SDK_INT >= 17 ? SecureRandom.getInstance("SHA1PRNG", "Crypto") : SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(seedBytes);
        keyGen.init(128, random);
        byte[] raw = keyGen.generateKey().getEncoded();
        // Each pair of hex digits makes one byte, so "0aff" gives 0x0a and 0xff (255, stored as
        // -1), and an odd trailing digit is dropped.
        int len = ciphertext.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = Integer.valueOf(ciphertext.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] result = cipher.doFinal(data);
        return new String(result);
    }
}
