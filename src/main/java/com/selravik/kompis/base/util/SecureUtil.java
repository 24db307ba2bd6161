/*
 * Keeps a process-wide singleton that encrypts and decrypts strings with a symmetric key and IV.
 * The key and IV are kept in an EncryptedSharedPreferences file and are moved in from a plain
 * SharedPreferences file the first time they are asked for. init must run once with a Context
 * before getInstance, which throws otherwise. encrypt and decrypt each call getSecretKeySpec and
 * getIvParameterSpec to get their material. Those two methods create or migrate the stored values
 * lazily, so the first call generates or copies them and later calls reuse them. Both encrypt and
 * decrypt log any exception from the cipher step and return null instead of throwing.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Utility class to handle encryption and
 * decryption to store and get tokens from
 * shared preferences
 */
@SuppressWarnings("deprecation")
public final class SecureUtil {

    // Secure preferences to save tokens
    final byte[] AES_CBS_PKCS5Padding = {21, 45, 58, 92, 42, 49, 34, 92, 49, 39, 55, 39, 90, 37, 35, 34, 49, 58, 45, 38};
    /**
     * Algorithm name given to KeyGenerator and SecretKeySpec. The Cipher transformation comes from
     * the byte array above instead.
     */
    final String AES = "AES";
    /**
     * Name of the plain preferences file, read only as a migration source for older key and IV
     * values.
     */
    final String SECURE_PREFERNCES = "Secure_Prefernces";
    /**
     * Name of the encrypted preferences file where the key and IV live after migration.
     */
    final String SECURE_PREFERNCES_NEW = "Secure_Prefernces_new";
    /**
     * Entry holding the Base64 key in the old plain file. It is removed once copied.
     */
    final String MAGIC_KEY = "magic_key";
    /**
     * Entry holding the Base64 AES key in the encrypted file.
     */
    final  String MAGIC_KEY_NEW = "magic_key_new";
    /**
     * Entry holding the Base64 IV in the old plain file. It is removed once copied.
     */
    final String IV_PARAMETER_KEY = "iv_parameter_key";
    final String IV_PARAMETER_KEY_NEW = "iv_parameter_key_new";
    /**
     * Set once by init and read by getInstance. init is synchronized; getInstance is not.
     */
    private static SecureUtil sInstance;

    /**
     * Encrypted store. It stays null if creating it throws in the constructor.
     */
    private SharedPreferences sharedpreferences;

    /**
     * Plain store used only for migration. It is assigned after the encrypted store, so it also
     * stays null if that creation throws.
     */
    private SharedPreferences sharedpreferencesOld;


    /**
     * Initialize Crypto Keys
     *
     * @param context Context param
     */
    private SecureUtil(Context context) {
        // Creating the encrypted store loads or creates a master key through MasterKeys.
        // Preference names are encrypted with AES256_SIV and values with AES256_GCM. Any exception
        // is printed, and the instance is still returned to init.
        try {
            sharedpreferences = EncryptedSharedPreferences
                    .create(SECURE_PREFERNCES_NEW,
                            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                            context,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            sharedpreferencesOld = context.getSharedPreferences(SECURE_PREFERNCES, Context.MODE_PRIVATE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Method to get Utiltiy instance
     *
     * @return SecureUtil instance
     */
    public static SecureUtil getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SecureUtil is not initialised, Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * Method to initialize utility
     *
     * @param context
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // Holds the application context so the singleton does not keep an Activity alive. A
            // second init call finds the instance already set and does nothing.
            sInstance = new SecureUtil(context.getApplicationContext());
        }
    }

    /**
     * Method to return key param
     *
     * @return SecretKeySpec
     * @throws NoSuchAlgorithmException
     */
    SecretKeySpec getSecretKeySpec() throws NoSuchAlgorithmException {

       // There are three cases. If the key is already in the encrypted store, it is used as is. If
       // it exists only in the old plain file, it is copied across and removed there. If it is in
       // neither, a new one is generated. Example: the first call after an upgrade finds the old
       // entry, copies it and deletes it, so the next call takes the first case.
       if(!sharedpreferences.contains(MAGIC_KEY_NEW)) {
            if(sharedpreferencesOld.contains(MAGIC_KEY)) {
                final byte[] bytes = Base64.decode(sharedpreferencesOld.getString(MAGIC_KEY, ""), Base64.NO_WRAP);
                sharedpreferences.edit().putString(MAGIC_KEY_NEW, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
                // The old entry is removed only after the put, so a copy exists before it is
                // dropped. apply updates the in-memory values at once and writes to disk later.
                sharedpreferencesOld.edit().remove(MAGIC_KEY).apply();
            } else {
                saveValueInMagicekey();
            }
        }
        // Reads back the value written above on the same call. This works because apply has
        // already updated the in-memory map.
        byte[] encodedKey = Base64.decode(sharedpreferences.getString(MAGIC_KEY_NEW, ""), Base64.NO_WRAP);
        return new SecretKeySpec(encodedKey, AES);
    }

    /**
     * Generates a fresh 128-bit AES key (16 bytes) and stores it Base64-encoded, replacing any
     * value already under that entry.
     */
    private void saveValueInMagicekey() throws NoSuchAlgorithmException {
        SecureRandom secureRandom = new SecureRandom();
        KeyGenerator gen = KeyGenerator.getInstance(AES);
        gen.init(128, secureRandom);
        SecretKey secretKey = gen.generateKey();
        byte[] encodedKey = secretKey.getEncoded();
        sharedpreferences.edit().putString(MAGIC_KEY_NEW, Base64.encodeToString(encodedKey, Base64.NO_WRAP)).apply();
    }

    /**
     * Method to return initialization vector random parameter
     * @return IvParameterSpec
     */
    IvParameterSpec getIvParameterSpec() {
        // Follows the same create-or-migrate steps as getSecretKeySpec, but for the IV. The stored
        // IV is returned on every call, so encrypt and decrypt use the same one.
        if(!sharedpreferences.contains(IV_PARAMETER_KEY_NEW)) {
            if(sharedpreferencesOld.contains(IV_PARAMETER_KEY)) {
                byte[] valueToEncode = Base64.decode(sharedpreferencesOld.getString(IV_PARAMETER_KEY, ""), Base64.NO_WRAP);
                sharedpreferences.edit().putString(IV_PARAMETER_KEY_NEW, Base64.encodeToString(valueToEncode, Base64.NO_WRAP)).apply();
                sharedpreferencesOld.edit().remove(IV_PARAMETER_KEY).apply();
            } else {
                // 16 bytes matches the AES block size.
                byte[] valueToEncode = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(valueToEncode);
                sharedpreferences.edit().putString(IV_PARAMETER_KEY_NEW, Base64.encodeToString(valueToEncode, Base64.NO_WRAP)).apply();
            }
        }
        byte[] valueToDecode = Base64.decode(sharedpreferences.getString(IV_PARAMETER_KEY_NEW, ""), Base64.NO_WRAP);
        return new IvParameterSpec(valueToDecode);
    }


    /**
     * Returns the input unchanged when it is null or empty. Otherwise it returns the NO_WRAP
     * Base64 ciphertext of the input's bytes in the platform default charset, or null if any step
     * throws.
     */
    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "ConstantConditions"})
    public String encrypt(final String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String encrypt = null;
        try {
            // StringUbfuscateUtility turns the byte array into the transformation name. Fetching
            // the key and IV here may create or migrate them on first use.
            Cipher c = Cipher.getInstance(StringUbfuscateUtility.getString(AES_CBS_PKCS5Padding));
            c.init(Cipher.ENCRYPT_MODE, getSecretKeySpec(), getIvParameterSpec());
            encrypt = new String(Base64.encode(c.doFinal(value.getBytes()), Base64.NO_WRAP));
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return encrypt;
    }

    /**
     * Unlike encrypt, this returns null for null or empty input. Base64 DEFAULT decoding accepts
     * the NO_WRAP output of encrypt. A mismatched key or IV, or corrupted input, is caught and
     * yields null.
     */
    public String decrypt(final String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        String decrypt = null;
        try {
            Cipher cipher = Cipher.getInstance(StringUbfuscateUtility.getString(AES_CBS_PKCS5Padding));
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(), getIvParameterSpec());
            decrypt = new String(cipher.doFinal(Base64.decode(encrypted.getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            Timber.e(e);
        }

        return decrypt;
    }
}
