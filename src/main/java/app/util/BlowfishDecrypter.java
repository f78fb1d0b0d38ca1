/*
 * Decodes Base64 text and decrypts it with Blowfish in CBC mode with PKCS5 padding, returning the
 * plaintext as a string.
 */
package app.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BlowfishDecrypter {

    public static String decrypt(String input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] mcrypt = Base64.decode(input, Base64.DEFAULT);

        // The key bytes are the string's bytes in the platform default charset.
        SecretKeySpec e_key = new SecretKeySpec("YOUR_BLOWFISH_KEY".getBytes(), "Blowfish");

        final Cipher c_cipher = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");


        // Blowfish works on 8-byte blocks, so the IV must be exactly eight bytes long.
        c_cipher.init(Cipher.DECRYPT_MODE, e_key, new IvParameterSpec("abcdefgh".getBytes()));

        // Input whose length is not a multiple of eight bytes, or whose padding does not check out
        // after decryption, throws instead of returning.
        byte[] decrypted = c_cipher.doFinal(mcrypt);

        // The plaintext bytes are decoded with the platform default charset.
        return new String(decrypted);
    }
}
