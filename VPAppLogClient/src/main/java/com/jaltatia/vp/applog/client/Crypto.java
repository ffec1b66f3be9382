/*
 * Encrypts byte arrays with the DES cipher and the static key field, returning the ciphertext
 * Base64-encoded; decrypt takes that Base64 form and returns the plain bytes. Each call builds its
 * own Cipher, so calls share no cipher state.
 */
package com.jaltatia.vp.applog.client;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Crypto {
	
	static final byte[] AESKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    static final byte[] DESKey = { 0, 0, 0, 0, 0, 0, 0, 0 };
        
    private static String ALGORITHM = "DES" ;
    /**
     * ALGORITHM and key must match, since both Cipher.getInstance and SecretKeySpec are given
     * ALGORITHM.
     */
    private static byte[] key = DESKey;
 
    public static byte[] encrypt(byte[] value) throws Exception
    {
         Cipher cipher = Cipher.getInstance(ALGORITHM);
         SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM );
         cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
         byte[] encrypted = cipher.doFinal(value);
         byte[] encodedEncrypted = Base64.encodeBase64(encrypted);
         return encodedEncrypted;
    }
 
    // value is already base64 encoded string in a byte array.
    public static byte[] decrypt(byte[] value) throws Exception
    {
         Cipher cipher = Cipher.getInstance(ALGORITHM);
         SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM );
         cipher.init(Cipher.DECRYPT_MODE, skeySpec);
         // Base64 decoding has to come before doFinal, the reverse of encrypt's order.
         byte[] decoded = Base64.decodeBase64(value);
         byte[] original = cipher.doFinal(decoded);
         return original;
    }
 
 

}
