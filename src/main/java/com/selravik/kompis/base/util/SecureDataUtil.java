/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android keystore under a fixed
 * alias. The constructor loads the keystore and creates the key pair only if that alias is
 * missing, so an instance must be built before encrypt or decrypt is called. encrypt uses the
 * certificate's public key with PKCS#1 padding and returns Base64 text; decrypt reverses this with
 * the private key. Every failure is logged through Timber and turns into a null result, never an
 * exception.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import timber.log.Timber;

public final class SecureDataUtil {

    /*Cipher used for encrypting*/
    final String CIPHER_TYPE = "RSA/ECB/PKCS1Padding";
    /**
     * Both encrypt and decrypt look up this alias, so text encrypted under one alias cannot be
     * decrypted after the alias is changed.
     */
    final String KEY_ALIAS = "IKEA-UAE";
    final String ANDROID_KEY_STORE = "AndroidKeyStore";
    final String ALGORITHM = "RSA";
    final String X500PRINCIPAL = "CN=Sample Name, O=Android Authority";
    /**
     * This stays null if getInstance fails in the constructor; encrypt and decrypt then fail
     * inside their try blocks and return null.
     */
    KeyStore keyStore;

    public SecureDataUtil(Context context) {
        try {
            //get the (instance private) keyStore object
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);

            //load the keyStore
            keyStore.load(null);

            createNewKeys(context);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds a 256-bit AES key from a fresh SecureRandom and returns it; it does not touch the
     * keystore.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        // Generate a 256-bit key
        final int lOutputKeyLength = 256;
        SecureRandom lSecRandom = new SecureRandom();
        KeyGenerator lKeyGen = KeyGenerator.getInstance("AES");
        lKeyGen.init(lOutputKeyLength, lSecRandom);
        SecretKey lKey = lKeyGen.generateKey();
        byte[] lKeyData = lKey.getEncoded();
        return lKey;
    }

    /**
     * Any exception is only logged, so a failed generation leaves the alias missing and later
     * encrypt and decrypt calls return null.
     */
    void createNewKeys(Context context) {

        try {
            //Create a new key if not exists
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                Timber.d("Create New Keys");
                // Create new key if needed
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // The self-signed certificate is valid from now until one year from now.
                endDate.add(Calendar.YEAR, 1);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setKeyType(ALGORITHM)
                        .setKeySize(2048)
                        .setSubject(new X500Principal("CN=test"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(startDate.getTime())
                        .setEndDate(endDate.getTime())
                        .build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE);
                generator.initialize(spec);
                // The returned pair is not kept, because the generator stores it in the keystore
                // under the alias.
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            Timber.e("Create new keys exception  " + e.getMessage() + " occured");
        }
    }

    /**
     * Null or empty input returns null without touching the keystore.
     */
    public String encrypt(String input) {

        String encodedBytes = null;

        try {

            if (!TextUtils.isEmpty(input)) {

                SecretKey ON_THE_FLY_KEY = generateKey();

                final KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
                Cipher c = Cipher.getInstance(CIPHER_TYPE);

                // Generate a random initialization vector
                byte[] lIv = new byte[16];
                SecureRandom lSecRandom = new SecureRandom();
                lSecRandom.nextBytes(lIv);
                IvParameterSpec lIvParam = new IvParameterSpec(lIv);

                // The public key is taken from the stored certificate.
                c.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate().getPublicKey());

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(
                        outputStream, c);
                // RSA encrypts a single block: a 2048-bit key with PKCS#1 padding takes at most
                // 245 bytes. Longer UTF-8 input fails in the final step and yields null, while
                // fitting input gives 256 bytes before Base64.
                cipherOutputStream.write(input.getBytes("UTF-8"));
                // Finish the cipher directly so a failure in the final step reaches the catch below.
                outputStream.write(c.doFinal());

                byte [] vals = outputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks; decrypt reads the text with the same flag.
                encodedBytes = Base64.encodeToString(vals, Base64.DEFAULT);
            }
        } catch (Exception e) {
            Timber.e("encryptString Exception " + e.getMessage() + " occured");
        }

        return encodedBytes;
    }

    public String decrypt(String cipherText) {

        String result = null;
        try {
            // Null or empty cipher text returns null.
            if (!TextUtils.isEmpty(cipherText)) {

                final KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);

                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, keyEntry.getPrivateKey());
                CipherInputStream cipherInputStream = new CipherInputStream(
                        new ByteArrayInputStream(Base64.decode(cipherText, Base64.DEFAULT)), c);
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                // Bytes are read one at a time until the stream ends. The stream finishes the
                // cipher at that point, so a wrong key or bad padding shows up here.
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte)nextByte);
                }

                byte[] bytes = new byte[values.size()];
                for(int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i).byteValue();
                }

                // This returns directly, so result stays null only for empty input or after a
                // logged exception.
                return new String(bytes, 0, bytes.length, "UTF-8");
            }
        } catch (Exception e) {
            Timber.e("decryptString Exception " + e.getMessage() + " occured");
        }

        return result;
    }
}
