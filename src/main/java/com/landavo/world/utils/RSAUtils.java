/*
 * Rebuilds the public key from the embedded string on every call. It splits the JSON's UTF-8 bytes
 * into blocks the padding allows, encrypts each block on its own, and returns the joined
 * ciphertext as one Base64 string.
 */
package com.landavo.world.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

// 请求数据加密: 用服务器的 RSA 公钥 (PKCS#1 填充) 分块加密整个 JSON, 再 Base64
public class RSAUtils {

    // 服务器公钥 (X.509, Base64, 1024 位)
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDhpf/6zsP//H37I5l7PphjoxSM/I5FY5AaEvdY+oB2AA3XajkfUWJIZ+C1gtBIHGLSFvIMlMX0unQSkna4OIrekb4M6YVZWseWPFl4u1kHNRZ82BSo1Q0hBerspHL2pkg2V0OEX9mUDIKHoJVCnme396WUuW/3qysiJFv6hRpj5wIDAQAB";

    public static String getEntryData(String json) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        // A new Cipher is made on each call because Cipher objects are not thread-safe; ECB here
        // means each block is encrypted separately.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // 每块明文最多 (密钥字节数 - 11)
        int block = (key.getModulus().bitLength() + 7) / 8 - 11;
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            // Example: 300 bytes of JSON become blocks of 117, 117 and 66 bytes. Each one yields
            // 128 bytes of ciphertext, giving 384 bytes, which encode to 512 Base64 characters.
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
