package com.garnonex.facetoface.audioPlay.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Downloaded audio is kept AES-encrypted in the download folder. AES/CTR keeps the length and is
 * its own inverse, so crypt both encrypts and decrypts.
 */
public final class AESUtils {
    private static final byte[] KEY = Arrays.copyOf("com.garnonex.facetoface".getBytes(), 16);

    /**
     * Encrypts a finished download in place.
     */
    public static void setAesFile(String fileName) {
        File file = new File(Constants.DOWNLOAD_PATH + fileName);
        File aes = new File(file.getPath() + ".aes");
        if (crypt(file, aes)) {
            aes.renameTo(file);
        }
    }

    /**
     * Writes from through the cipher into to; false when it fails.
     */
    public static boolean crypt(File from, File to) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(new byte[16]));
            try (InputStream in = new FileInputStream(from);
                 OutputStream out = new CipherOutputStream(new FileOutputStream(to), cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            to.delete();
            return false;
        }
    }
}
