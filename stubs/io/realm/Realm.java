// Stand-in for Realm (its AAR needs native libraries built for Android devices, which the JVM
// can't load). An object store that keeps every stored object in memory, finds them through
// RealmQuery, and writes them all to the configured file under the app's files dir on each
// committed transaction; setDefaultConfiguration reads that file back, so data survives a restart.
// As in Realm, getDefaultInstance hands out one shared instance that counts its holders; the last
// close closes it, and a closed instance refuses queries and transactions.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static File filesDir;
    private static File file;
    private static ArrayList<Object> objects = new ArrayList<>();
    private static Realm shared;
    private int holders;
    private boolean closed;

    private Realm() {
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    /**
     * Opens the configured file. One that no longer reads (a stored class changed) is deleted
     * when the configuration allows it, and the store starts empty.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        file = new File(filesDir, configuration.name);
        objects = new ArrayList<>();
        shared = null;
        if (!file.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            objects.addAll((List<?>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            if (!configuration.deleteIfMigrationNeeded) {
                throw new IllegalStateException("Realm file " + file + " needs a migration", e);
            }
            objects.clear();
            file.delete();
        }
    }

    public static Realm getDefaultInstance() {
        if (file == null) throw new IllegalStateException("Call Realm.init and setDefaultConfiguration first");
        if (shared == null) shared = new Realm();
        shared.holders++;
        return shared;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    static List<Object> store() {
        return objects;
    }

    public void beginTransaction() {
        checkOpen();
    }

    public void commitTransaction() {
        checkOpen();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    public void close() {
        if (!closed && --holders == 0) {
            closed = true;
            shared = null;
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        List<E> candidates = new ArrayList<>();
        for (Object object : objects) {
            if (clazz.isInstance(object)) candidates.add(clazz.cast(object));
        }
        return new RealmQuery<>(candidates);
    }
}
