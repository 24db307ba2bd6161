/*
 * Deep-copies an object by serializing it into an in-memory byte array, then reading a fresh
 * object graph back from those bytes. Every failure is logged and returned as null, so callers
 * must cast the result and check for null.
 */
package com.selravik.kompis.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import timber.log.Timber;

public class ObjectCloner {

    // so that nobody can accidentally create an ObjectCloner object
    private ObjectCloner() {
    }

    public static Object deepCopy(Object oldObj) {
        byte[] bytes;

        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream)) {
            objectOutputStream.writeObject(oldObj);
            // Flushing first pushes buffered block data into the byte array; otherwise the bytes
            // read back could be truncated.
            objectOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Timber.e(e, "Problem creating byte array for deep copy");
            // A non-serializable object ends up here, because NotSerializableException is an
            // IOException.
            return null;
        }

        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
             ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream)) {
            return objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Timber.e(e, "Problem creating deep copy from byte array");
            return null;
        }
    }
}
