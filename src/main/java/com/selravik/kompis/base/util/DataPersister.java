package com.selravik.kompis.base.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Class used to persist any object that implements {@link Persistable} on the file system.
 *
 * @param <T> Type of object
 */

public class DataPersister<T extends Persistable> {
  private static final Charset FILE_ENCODING = StandardCharsets.UTF_8;
  private final String mRootPath;
  private final Class<T> mTypeArgumentClass;
  /**
   * load() returns this same list, so callers see later save and remove changes. Copy-on-write
   * lets them iterate it while it changes.
   */
  private final List<T> mList = new CopyOnWriteArrayList<>();
  private File mRootFilesDir;

  /**
   * Creates a new DataPersister.
   *
   * @param ctx the Context
   * @param relativePath the path relative to the root-files-dir of the app
   */
  public DataPersister(Context ctx, String relativePath, Class<T> typeArgumentClass) {
    Context applicationContext = ctx.getApplicationContext();

    mRootFilesDir = applicationContext.getFilesDir();
    mRootPath = relativePath;
    mTypeArgumentClass = typeArgumentClass;
  }

  /**
   * Loads all stored objects from the folder; unreadable or empty files are deleted.
   */
  public synchronized List<T> load() {
    //noinspection ConstantConditions
    File[] jsonFiles = objectFolder().listFiles();
    // The list is rebuilt from disk, so objects that were only held in memory are dropped.
    mList.clear();

    if (jsonFiles != null) {
      InputStreamReader reader = null;

      //list all the files inside folder
      for (File file : jsonFiles) {
        try {
          Gson gson = new Gson();
          reader = new InputStreamReader(new FileInputStream(file), FILE_ENCODING);
          BufferedReader bufferedReader = new BufferedReader(reader);
          StringBuilder stringBuilder = new StringBuilder();
          String line;
          // readLine drops line breaks, so the file content is joined without them before
          // decryption.
          while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
          }
          // A null parse result deletes the file. Any exception, including one from decryption,
          // also deletes the file, so unreadable files never survive a load.
          T saved = gson.fromJson(
              SecureUtil.getInstance().decrypt(stringBuilder.toString()), mTypeArgumentClass);
          Timber.d("Raw JSON from file %s: %s", file.getName(), stringBuilder.toString());
          if (saved != null) {
            mList.add(saved);
          } else {
            if (!file.delete()) {
              Timber.w("Failed to delete.");
            }
          }
        } catch (Throwable exception) {
          Timber.e(exception, "error in reading file %s", file.getName());
          try {
            if (file.exists() && !file.delete()) {
              Timber.w("Failed to delete.");
            }
          } catch (Exception e) {
            Timber.w(e, "error in closing file %s", file.getName());
          }
        } finally {
          IOUtils.closeQuietly(reader);
        }
      }
    }
    return mList;
  }

  /**
   * save or update a file
   */
  public synchronized void save(T obj) throws IOException {
    if (obj == null) {
      Timber.d("Trying to save a null object");
      return;
    }

    // Matching uses T.equals. An equal object is replaced at the same index.
    int index = mList.indexOf(obj);
    if (index >= 0) {
      Timber.d("Object found lets update %s", obj.getPersistableId());
      mList.set(index, obj);
    } else {
      Timber.d("Object not found lets save %s", obj.getPersistableId());
      mList.add(obj);
    }

    FileOutputStream outputStream = null;
    try {
      Gson gson = new Gson();
      String encrypt = Objects.requireNonNull(SecureUtil.getInstance()).encrypt(gson.toJson(obj));
      if (encrypt != null) {
        // This deletes any existing file for the id and returns its path. If encryption returns
        // null, the existing file is kept; if writing fails, the object stays in memory without a
        // file.
        File file = resetFileForObject(obj);
        if (!file.createNewFile()) {
          Timber.w("Problem to create file.");
        }
        outputStream = new FileOutputStream(file);
        outputStream.write(encrypt.getBytes(FILE_ENCODING));
        outputStream.flush();
      }
    } catch (Exception e) {
      Timber.d("Exception Occurred %s", e.getMessage());
      throw new IOException(e);
    } finally {
      IOUtils.closeQuietly(outputStream);
    }
  }

  /**
   * Removes the object from memory and deletes its file. The argument is returned unchanged.
   */
  public synchronized T remove(T content) {
    mList.remove(content);
    resetFileForObject(content);
    return content;
  }

  public synchronized List<T> remove(List<T> values) {
    mList.removeAll(values);
    for (T value : values) {
      resetFileForObject(value);
    }
    return values;
  }

  /**
   * Removes the files of all objects currently in the list.
   */
  public synchronized void reset() {
    // Only files are deleted; mList keeps its contents.
    List<T> listCopy = new ArrayList<>(mList);
    for (T t : listCopy) {
      if (t != null) {
        resetFileForObject(t);
      }
    }
    listCopy.clear();
  }

  /**
   * Remove a file describing the specified object. If no such file exists, it has no effect.
   */
  private File resetFileForObject(T description) {
    File folder = objectFolder();

    // getPersistableId is used directly as the file name inside the folder.
    File existing = new File(folder, description.getPersistableId());
    if (existing.exists() && !existing.delete()) {
      Timber.w("Failed to delete.");
    }
    return existing;
  }

  /**
   * Creates the folder on demand. A failed mkdirs is only logged, so listFiles in load may return
   * null.
   */
  private File objectFolder() {
    File path = new File(mRootFilesDir, mRootPath);
    if (!path.exists()) {
      if (!path.mkdirs()) {
        Timber.w("Problem creating dirs.");
      }
    }
    return path;
  }
}
